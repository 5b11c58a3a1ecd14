package app.drawer

/**
 * One-shot actions of the photo editor's drawing panel.
 */
enum class ToolbarAction {
    Revert,
    Rotate,
    Done,
}
