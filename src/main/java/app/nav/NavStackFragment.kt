/*
 * Hosts a stack of child fragments in a full-size FrameLayout and maps the system back button onto
 * the child back stack. On first creation the fragment list saved in the arguments is rebuilt: the
 * first fragment becomes the root through a plain replace, and each later one goes through
 * pushFragment, so it lands on the back stack. The back callback registered in onViewCreated is
 * enabled only while the child back stack has entries. This is recomputed by the listener added in
 * onCreate and after each pop, and while the callback is disabled, back presses fall through to
 * other dispatcher handlers.
 */
package app.nav

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import telemetry.ErrorReporter
import tk.welbezo.R

class NavStackFragment : Fragment() {

    /**
     * Null until the first view is created, so the isEnabled updates before that do nothing.
     */
    private var backCallback: OnBackPressedCallback? = null

    /**
     * Optional, because handleBackPress checks isInitialized before using it.
     */
    lateinit var errorReporter: ErrorReporter

    private fun handleBackPress(callback: OnBackPressedCallback) {
        try {
            // Pops synchronously, so backStackEntryCount is already updated when
            // updateBackCallback reads it below.
            childFragmentManager.popBackStackImmediate()
        } catch (e: IllegalStateException) {
            if (::errorReporter.isInitialized) {
                errorReporter.recordException(e)
            }
            // When the pop throws, the exception is reported if a reporter is set and the
            // callback's enabled state is left as it was.
            return
        }
        updateBackCallback()
    }

    private fun updateBackCallback() {
        // The root added in onCreate is not on the back stack, so back never pops it; with only
        // the root showing, the callback is off.
        backCallback?.isEnabled = childFragmentManager.backStackEntryCount > 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Remove the back pressed callback
        backCallback?.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backCallback = requireActivity().onBackPressedDispatcher.addCallback {
            handleBackPress(this)
        }
        updateBackCallback()
    }

    /**
     * The pop is asynchronous, and the back stack listener updates the callback once it runs.
     */
    fun navigateBack() = childFragmentManager.popBackStack()

    /** Pops to root. */
    fun popToRoot() {
        // The count is read before any pop executes; with 3 entries, 3 pops are queued, leaving
        // the root.
        val count = childFragmentManager.backStackEntryCount
        for (i in 0 until count) {
            childFragmentManager.popBackStack()
        }
        // Disabled right away because the listener only fires after the queued pops run.
        backCallback?.isEnabled = false
    }

    fun pushFragment(
        nextFragment: Fragment,
        transition: Transition = Transitions.default(),
    ) {
        val fm = childFragmentManager
        // The last fragment in the list is treated as the one on screen.
        val lastFrag = fm.fragments.lastOrNull()
        if (lastFrag != null) {
            // keep the outgoing fragment below the incoming one while animating
            lastFrag.view?.translationZ = -1f
        }
        fm.commit {
            setCustomAnimations(
                transition.enter,
                transition.exit,
                transition.popEnter,
                transition.popExit
            )
            if (lastFrag != null) {
                detach(lastFrag)
            }
            replace(containerId, nextFragment)
            // Recording the transaction lets a pop reverse it, bringing back the previous fragment
            // with the popEnter and popExit animations.
            addToBackStack(null)
        }
        // Enabled right away since commit is asynchronous and the listener fires later.
        backCallback?.isEnabled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the manager restores its own back stack, and this listener keeps the
        // callback in step with it.
        childFragmentManager.addOnBackStackChangedListener { updateBackCallback() }
        if (savedInstanceState == null) {
            val fragments = restoreFragments(arguments ?: bundleOf())
            if (fragments.isNotEmpty()) {
                val first = fragments.first()
                with(childFragmentManager) {
                    // The root is committed without addToBackStack and executed at once, so
                    // pushFragment finds it as lastFrag.
                    commit { replace(containerId, first) }
                    executePendingTransactions()
                    fragments.drop(1).forEach {
                        pushFragment(it)
                        // Each push is run immediately so the next one sees it as the top; for [A,
                        // B, C] this gives root A and a back stack count of 2.
                        executePendingTransactions()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FrameLayout(requireContext()).apply {
        id = containerId
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    companion object {
        /** The container view id used for showing fragments in this container, the same in every process. */
        private val containerId = R.id.nav_stack_container

        fun ofFragment(fragment: Fragment) = ofFragments(listOf(fragment))

        fun newInstance(fragment: Fragment) = ofFragment(fragment)

        /**
         * @param fragments the first element becomes the root of the stack, the following ones are pushed on top of it
         */
        fun ofFragments(fragments: List<Fragment>): NavStackFragment =
            NavStackFragment().apply {
                // Only class names and argument bundles are stored, and new instances are built
                // from them in onCreate.
                arguments = saveFragments(fragments)
            }
    }
}
