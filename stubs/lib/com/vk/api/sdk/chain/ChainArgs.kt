// Stand-in for the VK Android SDK (com.vk:android-sdk-core), which no registry here serves: what one
// API call's retries carry from one attempt to the next.
package com.vk.api.sdk.chain

class ChainArgs {
    var captchaSid: String? = null
    var captchaKey: String? = null
    var userConfirmed: Boolean = false

    /** True when the next attempt carries a captcha answer. */
    fun hasCaptcha(): Boolean = captchaSid != null && captchaKey != null
}
