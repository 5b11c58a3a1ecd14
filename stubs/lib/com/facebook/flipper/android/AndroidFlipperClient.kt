// Stand-in for Flipper's AndroidFlipperClient (com.facebook.flipper), which no registry here serves.
// A no-op: no Flipper client is ever started, so there is no instance to hand out.
package com.facebook.flipper.android

import com.facebook.flipper.core.FlipperClient

object AndroidFlipperClient {
    /** The running client, or null when Flipper was never initialised (always, in this stand-in). */
    @JvmStatic
    fun getInstanceIfInitialized(): FlipperClient? = null
}
