/*
 * Single activity whose content is a code-built FrameLayout. On first creation it adds a
 * NotificationFragment, then one root NavStackFragment tagged "ROOT_NAVIGATION_STACK_FRAGMENT"
 * whose start screen depends on an optional "deeplink" string extra. DeepLinkRouter turns that
 * extra into an action. The companion builds the intents that carry the extra. On recreation the
 * fragment manager restores the fragments, and nothing is added again.
 */
package ru.welbezo.ui.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import app.composefragment.ComposeFragment
import app.composefragment.Route
import app.deeplink.DeepLinkRouter
import app.deeplink.DeepLink
import javax.inject.Inject
import app.nav.NavStackFragment
import app.error.ui.NotificationFragment
import app.tabs.TabBarFragment
import quanolor.TopFragment
import tk.welbezo.R

class MainActivity : BaseActivity() {
    companion object {
        /**
         * The raw deeplink string is stored unparsed under "deeplink"; getDeeplink reads it back
         * and onCreate resolves it.
         */
        fun createDeeplinkIntent(context: Context, deeplink: String): Intent {
            return createIntent(context)
                .apply {
                    putExtra("deeplink", deeplink)
                }
        }

        fun createIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }

        /**
         * A resource id, the same in every process and shared by every MainActivity instance.
         */
        private val ROOT_VIEW_ID = R.id.main_root
    }

    /**
     * Must be injected before onCreate resolves a deeplink.
     */
    @Inject lateinit var parseDeeplinkAction: DeepLinkRouter

    /**
     * Null when the intent has no extras or no string under "deeplink".
     */
    private fun getDeeplink() = intent.extras?.getString("deeplink")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FrameLayout(this)
            .apply {
                // A fixed id lets the fragment manager find this container again when it restores
                // fragments after recreation.
                id = ROOT_VIEW_ID
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                setContentView(this)
            }

        // savedInstanceState is null only on a fresh start; adding again after recreation would
        // duplicate the restored fragments.
        if (savedInstanceState == null) {
            // The NotificationFragment is added regardless of whether or how a deeplink resolves.
            supportFragmentManager.beginTransaction()
                .add(ROOT_VIEW_ID, NotificationFragment())
                .commit()

            val deeplink = getDeeplink()
            if (deeplink == null) {
                supportFragmentManager.beginTransaction()
                    .add(ROOT_VIEW_ID, NavStackFragment.newInstance(TabBarFragment()), "ROOT_NAVIGATION_STACK_FRAGMENT")
                    .commit()
            } else {
                // An unresolved deeplink finishes the activity without adding a navigation stack.
                when (val action = parseDeeplinkAction.resolve(deeplink)) {
                    null -> finish()

                    is DeepLink.Route -> {
                        // A Route deeplink starts the stack at the TopFragment for topId instead
                        // of the tab bar.
                        val fragment = NavStackFragment.newInstance(
                            TopFragment.newInstanceWithTopId(action.topId),
                        )

                        supportFragmentManager.beginTransaction()
                            .add(ROOT_VIEW_ID, fragment, "ROOT_NAVIGATION_STACK_FRAGMENT")
                            .commit()
                    }

                    is DeepLink.ClimbingGym -> {
                        // A ClimbingGym deeplink starts the stack on the Compose hall screen for
                        // hallId.
                        val fragment = NavStackFragment.newInstance(
                            ComposeFragment
                                .newInstance(
                                    variant = Route.Hall(hallId = action.hallId),
                                ),
                        )

                        supportFragmentManager.beginTransaction()
                            .add(ROOT_VIEW_ID, fragment, "ROOT_NAVIGATION_STACK_FRAGMENT")
                            .commit()
                    }
                }
            }
        }
    }
}
