/*
 * Shows the user's draft tops in a swipeable list and routes each row's swipe buttons to edit,
 * delete or publish. onViewCreated builds the adapter and collects three view-model flows for as
 * long as the fragment's lifecycle allows. The drafts flow is diffed against the adapter's current
 * list, and the result is used to swap the empty-state view and the list. The refreshing flow
 * drives the toolbar's loading state. The loading flow shows or dismisses a single progress
 * dialog. The adapter reports swipe-button presses back to the fragment through a listener, and
 * onSwipeAction dispatches them by button id.
 */
package app.drafts

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.createtop.CreateTopScreenFragment
import app.deleteconfirm.DeleteConfirmDialog
import app.valrera.DraftTopFragment
import app.di2.collectIn as collectWithLifecycle
import app.injection.InjectedFragment
import app.nav.findNavStack
import app.nav.findRootNavStack
import theme.AppTheme
import theme.ColorsProvider
import app.ui.topView
import app.ui.TopViewState
import app.swipe.SwipeButton
import app.swipe.SwipeButtonHelper
import kotlinx.coroutines.flow.onEach
import kotlin.math.roundToInt
import ru.welbezo.databinding.FragDraftTopsBinding
import ru.welbezo.ui.getColorCompat
import ru.welbezo.ui.postMessage
import ru.welbezo.ui.swipes.SwipeAdapter
import ru.welbezo.ui.swipes.SwipeAdapter.FastActionType
import ru.welbezo.ui.swipes.SwipeAdapter.SwipeConfig
import ru.welbezo.ui.swipes.SwipeAdapter.SwipeViewHolder
import tk.welbezo.R
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * Drafts are matched by id, and their content is compared by full equality. A draft that keeps its
 * id but changes a field is therefore dispatched as a change, not as a removal followed by an
 * insert.
 */
class TopsDiffCallback(
    private val oldList: List<TopViewState>,
    private val newList: List<TopViewState>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}

/**
 * Fragment showing the list of draft tops. */
class DraftTopsFragment : InjectedFragment(R.layout.frag_draft_tops) {

    private val binding: FragDraftTopsBinding by viewBinding(FragDraftTopsBinding::bind)
    private val viewModel: DraftTopsViewModel by viewModels()
    private lateinit var adapter: DraftTopsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.helpButton.setOnClickListener {
            showHelpDialog()
        }
        // The adapter starts with an empty list, and the first drafts emission fills it through
        // the diff below.
        adapter = DraftTopsAdapter(emptyList()) { id ->
            openTopDetails(id)
        }
        binding.defferedTopsList.layoutManager = LinearLayoutManager(context)
        binding.defferedTopsList.addItemDecoration(
            DividerItemDecoration(context, RecyclerView.VERTICAL)
        )
        binding.defferedTopsList.adapter = adapter
        // Without this listener the adapter's onButtonClicked finds it null and swipe-button
        // presses are dropped.
        adapter.setOnSwipeAction { viewHolder, menuId ->
            onSwipeAction(viewHolder, menuId)
        }

        viewModel.drafts.onEach { drafts ->
            val diffResult = DiffUtil.calculateDiff(TopsDiffCallback(adapter.topViewStates, drafts))
            adapter.topViewStates = drafts
            diffResult.dispatchUpdatesTo(adapter)
            // Exactly one of the empty-state view and the list is visible: an empty list shows
            // only emptyStatus.
            binding.emptyStatus.isGone = drafts.isNotEmpty()
            binding.defferedTopsList.isGone = drafts.isEmpty()
        }.collectWithLifecycle(this)

        viewModel.refreshing.onEach { refreshing ->
            binding.toolbar.setLoading(refreshing)
        }.collectWithLifecycle(this)

        // The dialog reference lives in this local variable, which the collector captures.
        // Repeated true emissions reuse the open dialog instead of stacking new ones. A false
        // emission dismisses the dialog and clears the reference, so the next true emission shows
        // a fresh one.
        var loader: ProgressDialog? = null
        viewModel.loading.onEach { loading ->
            if (loading) {
                if (loader == null) {
                    loader = ProgressDialog.show(
                        context,
                        null,
                        getString(R.string.publishing)
                    )
                }
            } else {
                loader?.dismiss()
                loader = null
            }
        }.collectWithLifecycle(this)
    }

    private fun onSwipeAction(viewHolder: SwipeViewHolder, menuId: String) {
        // The draft is looked up by the row's current adapter position, which relies on
        // topViewStates matching what the adapter last dispatched.
        val top = adapter.topViewStates[viewHolder.bindingAdapterPosition]
        // These ids are the ones given to the SwipeButtons in onCreateViewHolder, and any other id
        // does nothing.
        when (menuId) {
            "edit" -> {
                viewHolder.close()
                findRootNavStack()?.pushFragment(CreateTopScreenFragment.newDraft(top.id))
            }

            "delete" -> {
                // The row is closed only when the user confirms. Cancelling the dialog leaves the
                // row swiped open.
                DeleteConfirmDialog.createDeleteDialog(
                    requireContext(),
                    top.title
                ) {
                    viewModel.deleteDraft(top.id)
                    viewHolder.close()
                }.show()
            }

            "publish" -> {
                viewHolder.close()
                viewModel.publishDraft(top.id)
            }
        }
    }

    private fun openTopDetails(id: Long) {
        // Details go onto the nearest navigation stack, while editing goes onto the root stack. If
        // no stack is found, the safe call makes the action do nothing.
        findNavStack()?.pushFragment(DraftTopFragment.newInstance(id))
    }

    /** Отображает сообщение о помощи */
    private fun showHelpDialog() {
        postMessage(
            getString(R.string.postponed_routes),
            getString(R.string.help_deferred_tops)
        )
    }

    /** Адаптер для отображения списка "отложенных" трасс*/
    private class DraftTopsAdapter(
        var topViewStates: List<TopViewState>,
        private val onClickTop: (Long) -> Unit
    ) : SwipeAdapter() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwipeViewHolder {
            // Each row's content is a ComposeView whose composition is set again on every bind.
            // The left menu holds publish, and the right menu holds edit and delete.
            val view = ComposeView(parent.context)
            return createViewHolder(
                parent = parent,
                container = view,
                leftMenuView = SwipeButtonHelper.createButtonRow(
                    parent.context,
                    *arrayOf<View>(
                        SwipeButton(
                            context = parent.context,
                            id = "publish",
                            title = parent.context.getString(R.string.publish),
                            backgroundColor = getColorCompat(R.color.green_700),
                            width = 100,
                        )
                    )
                ),
                rightMenuView = SwipeButtonHelper.createButtonRow(
                    parent.context,
                    *arrayOf<View>(
                        SwipeButton(
                            context = parent.context,
                            id = "edit",
                            title = parent.context.getString(R.string.edit_short),
                            backgroundColor = getColorCompat(R.color.top_submenu_edit),
                            iconPadding = (4 * parent.context.resources.displayMetrics.density).roundToInt(),
                            icon = ContextCompat.getDrawable(parent.context, R.drawable.ic_edit)
                        ),
                        SwipeButton(
                            context = parent.context,
                            id = "delete",
                            title = parent.context.getString(R.string.delete),
                            backgroundColor = getColorCompat(R.color.red_700),
                            icon = ContextCompat.getDrawable(parent.context, R.drawable.ic_trash)
                        ),
                    )
                )
            )
        }

        override fun onBindViewHolder(
            vh: SwipeViewHolder,
            position: Int
        ) {
            setupViewHolder(
                vh,
                position
            )
            // The row's state is captured at bind time, so the click handler opens the draft this
            // row was last bound to.
            val top = topViewStates[position]
            val view = vh.container as ComposeView
            // Calling setContent on a recycled ComposeView replaces its previous composition with
            // the one for the newly bound draft.
            view.setContent {
                AppTheme(false) {
                    topView(
                        modifier = Modifier.background(ColorsProvider.colors.surface).clickable {
                            // Ignore clicks while the row is swiped aside
                            if (view.translationX == 0f) {
                                onClickTop(top.id.toLong())
                            }
                        },
                        state = top
                    )
                }
            }
        }

        override fun getItemCount(): Int {
            return topViewStates.size
        }

        /**
         * The listener is held by the adapter and set by the fragment after construction.
         */
        private var onSwipeAction: ((SwipeViewHolder, String) -> Unit)? = null

        fun setOnSwipeAction(listener: ((SwipeViewHolder, String) -> Unit)?) {
            this.onSwipeAction = listener
        }

        override fun onButtonClicked(
            vh: SwipeViewHolder,
            id: String
        ) {
            // The button id is passed on unchanged to the fragment's handler.
            onSwipeAction?.invoke(vh, id)
        }

        /**
         * Fast actions, along with their highlight hooks below, are handled as no-ops for this
         * list.
         */
        override fun onDoFastaction(
            vh: SwipeViewHolder,
            fastactionType: FastActionType
        ) {
        }

        override fun onHighlightBeforeFastaction(
            vh: SwipeViewHolder,
            fastactionType: FastActionType
        ) {
        }

        override fun onRemoveHighlightAfterFastaction(vh: SwipeViewHolder) {
        }

        /**
         * Every read returns the same SwipeConfig instance, which is built once per adapter with
         * default arguments.
         */
        override val config: SwipeConfig get() {
            return swipeConfig
        }

        private var swipeConfig = SwipeConfig(
        )
    }
}
