package app.deeplink

/**
 * What a web link resolves to (DeepLinkRouter.resolve); MainActivity opens the matching screen.
 */
sealed interface DeepLink {
    /** <root>/route/<id>: one top (a climbing route). */
    data class Route(val topId: Int) : DeepLink

    /** <root>/climbing-gym/<id>: one hall. */
    data class ClimbingGym(val hallId: Int) : DeepLink
}
