package app.drawer

/**
 * The tools of the photo editor's drawing panel; one is active at a time.
 */
enum class DrawingPanelSelectableButton {
    HandCircle,
    Circle,
    Line,
    GreyCircle,
    DashedCircle,
    Move,
}
