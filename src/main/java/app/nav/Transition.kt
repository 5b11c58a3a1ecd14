package app.nav

import tk.welbezo.R

/**
 * The four animation resources that NavStackFragment.pushFragment hands to
 * FragmentTransaction.setCustomAnimations (0 means no animation).
 */
class Transition(val enter: Int, val exit: Int, val popEnter: Int, val popExit: Int)

object Transitions {
    /** The pushed fragment slides in from the right over the outgoing one, and slides back out on pop. */
    fun default() = Transition(R.anim.nav_slide_in_right, R.anim.nav_hold, R.anim.nav_hold, R.anim.nav_slide_out_right)
}
