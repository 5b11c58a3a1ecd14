/*
 * Turns web-app URLs into DeepLink targets: a route link gives Route, a climbing-gym link gives
 * ClimbingGym, and anything else gives null. The route pattern is tried first.
 */
package app.deeplink

class DeepLinkRouter(
    webAppRoot: String = "https://app.bouldering.example"
) {
    private val routeRegex by lazy { createRouteRegex(webAppRoot) }
    private val gymRegex by lazy { createGymRegex(webAppRoot) }

    fun resolve(uri : String) : DeepLink? =
        extractId(routeRegex, uri)?.let { DeepLink.Route(it) } ?:
        extractId(gymRegex, uri)?.let { DeepLink.ClimbingGym(it) }

    // Returns the positive numeric "id" group of the first match, or null
    private fun extractId(regex: Regex, s: String) : Int? {
        val result = regex.find(s) ?: return null
        val groupId = result.groups["id"]?.value ?: return null
        val id = groupId.toIntOrNull()
        return if (id != null && id > 0) id else null
    }

    private fun createRouteRegex(base: String) : Regex {
        // The base is escaped so its dots match literally. At most nine digits keeps the id within
        // Int range, and an optional query may follow. For example, base + "/route/42?x=1"
        // resolves to 42, while "/route/0" yields null through the id > 0 check.
        return Regex("^" + Regex.escape(base) + "/route/(?<id>\\d{1,9})(\\?\\S*)?$")
    }

    private fun createGymRegex(base: String) : Regex {
        return Regex("^" + Regex.escape(base) + "/climbing-gym/(?<id>\\d{1,9})(\\?\\S*)?$")
    }
}
