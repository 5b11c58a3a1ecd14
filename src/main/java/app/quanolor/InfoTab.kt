package app.quanolor

/** The tabs under a top, in the order they are shown. */
enum class InfoTab {
    Finishers,
    Comments,
    Estimated,
}
