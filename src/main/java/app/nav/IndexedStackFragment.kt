package app.nav

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import tk.welbezo.R

/**
 * A basic nav-stack in which each fragment is attached to a container. Only one fragment can be visible at a time. Each fragment is identified by an index.
 */
class IndexedStackFragment : Fragment() {

    /**
     * Makes the fragment at the given index visible. The previously visible fragment will be detached.
     */
    fun selectIndex(index: Int) {
        // Tags are the index strings assigned in onCreate; an unknown index throws.
        val toShow = childFragmentManager.findFragmentByTag(index.toString())
            ?: error("Fragment for index '$index' not found")
        // The last fragment the manager lists is treated as the visible one.
        val toHide = childFragmentManager.fragments.lastOrNull()
        if (toHide == toShow) return
        childFragmentManager.commit {
            toHide?.let { detach(it) }
            // On the first call every fragment is still detached from onCreate.
            if (toShow.isDetached)
                attach(toShow)
        }
    }

    /**
     * The fragment that is currently visible.
     */
    val topFragment get() = childFragmentManager.fragments.last()

    /**
     * The index of the currently visible fragment.
     */
    val currentIndex get() = topFragment.tag!!.toInt()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation. With no saved fragments, selectIndex(0) below finds no tag
        // "0" and throws.
        if (savedInstanceState == null) {
            val fragments = restoreFragments(arguments ?: bundleOf())
            if (fragments.isNotEmpty()) {
                with(childFragmentManager) {
                    // commitNow so the tagged fragments exist before selectIndex(0) looks them up.
                    commitNow {
                        fragments.forEachIndexed { index, fragment ->
                            add(containerId, fragment, index.toString())
                            // Adding and then detaching registers the tag without creating a view
                            // until the fragment is selected.
                            detach(fragment)
                        }
                    }
                }
            }
            // Select the first fragment
            selectIndex(0)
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
        private val containerId = R.id.indexed_stack_container

        /**
         * Creates a new [IndexedStackFragment] with the given [fragments] as the indexed stack. The first fragment will be the default selected fragment.
         */
        fun create(fragments: List<Fragment>): IndexedStackFragment =
            IndexedStackFragment().apply {
                arguments = saveFragments(fragments)
            }
    }
}
