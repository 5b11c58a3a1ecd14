/*
 * Shows tops as swipeable Compose cards in a RecyclerView, each with a left row of finish buttons
 * (Zone, Top, Flash) and a right row of favorite, edit and delete buttons. onCreateViewHolder
 * builds the ComposeView and both button rows once per holder. Each bind goes through
 * setupViewHolder, which sets the card content and refreshes the buttons' enabled and active flags
 * from the item at that position. Button taps reach onButtonClicked as string ids, are mapped back
 * to SwipeAction, and go either to dispatch as a view-model intent or to a callback with the top
 * id. Assigning items triggers no change notification here.
 */
package app.renvonex

import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.design.BaseCard
import app.design.CardBackground
import app.renvonex.SectorTopViewModel.UserIntent
import app.ui.TopViewState
import app.ui.topView
import models.entities.TopType
import models.entities.User
import ru.welbezo.ui.getColorCompat
import ru.welbezo.ui.swipes.SwipeAdapter
import ru.welbezo.ui.swipes.SwipeAdapter.SwipeConfig
import ru.welbezo.ui.swipes.SwipeAdapter.SwipeViewHolder
import app.swipe.SwipeButton
import app.swipe.SwipeButtonHelper
import tk.welbezo.R
import kotlin.math.roundToInt

/**
 * Finish taps and author-avatar taps leave as UserIntent values through dispatch. Taps on the card
 * body, favorite, edit and confirmed delete each call their own callback with the top id.
 */
class TopsListAdapter(
    private val dispatch: (SectorTopViewModel.UserIntent) -> Unit,
    /**
     * Пользователь нажал на топ
     * сектора
     *
     * topId
     */
    private val onClickTop: (Int) -> Unit,
    private val onClickFavorite: (Int) -> Unit,
    private val onClickEdit: (Int) -> Unit,
    /**
     * Пользователь подтвердил
     * удаление
     *
     * topId
     */
    private val onClickDelete: (Int) -> Unit,
) : SwipeAdapter() {

    /**
     * Each id is the string key that marks a button inside its swipe row and comes back in
     * onButtonClicked. DELETE is keyed "reset", so lookups must use id and not the enum name.
     */
    enum class SwipeAction(val id: String) {
        ZONE("zone"),
        TOP("top"),
        FLASH("flash"),
        EDIT("edit"),
        DELETE("reset"),
        FAVORITE("favorite");

        companion object {
            fun fromId(id: String): SwipeAction {
                // first throws NoSuchElementException when no entry matches, so an unknown button
                // id raises an exception in onButtonClicked instead of being ignored.
                return entries.first { it.id == id }
            }
        }
    }

    /**
     * @param [finishButtonsEnabled] - Кнопки доступны
     * для нажатия
     * @param [finishType] - Текущий тип завершения
     */
    data class TopAdapterItemState(
        val topViewState: TopViewState,
        val finishButtonsEnabled: Boolean,
        val finishType: TopType?,
        val editButtonEnabled: Boolean,
        val deleteButtonEnabled: Boolean
    )

    /**
     * Bind and click handling both index this list by adapter position, so it must line up with
     * what the RecyclerView was last told.
     */
    var items: List<TopAdapterItemState> = listOf()

    /**
     * Starts as a default SwipeConfig and is never reassigned here, so config always returns the
     * same default settings.
     */
    private var viewState = SwipeConfig()

    override val config: SwipeConfig get() = viewState

    /**
     * Runs on every bind, including when a recycled holder gets a new position, so every flag is
     * set explicitly rather than relying on what the previous item left.
     */
    override fun setupViewHolder(vh: SwipeViewHolder, position: Int) {
        super.setupViewHolder(vh, position)

        val itemState = items.get(position)
        val topViewState = itemState.topViewState
        // The cast holds because onCreateViewHolder always passes a ComposeView as the container.
        val composeView = vh.container as ComposeView
        // setContent replaces whatever composition a recycled holder had, so the card always shows
        // this position's state.
        composeView.setContent {
            ItemContent(topViewState, composeView, this@TopsListAdapter).Content()
        }

        // Обновляем состояние текущих кнопок
        val leftMenu = vh.leftMenuView!!
        // The index passed matches the button's place in the row built in onCreateViewHolder: Zone
        // 0, Top 1, Flash 2. All three share finishButtonsEnabled.
        SwipeButtonHelper.findSwipeButton(leftMenu, SwipeAction.ZONE.id, 0).apply {
            isEnabled = itemState.finishButtonsEnabled
            // finishType can equal at most one type, so at most one finish button is active. When
            // it is null, none of the three is active.
            active = itemState.finishType == TopType.Zone
        }
        SwipeButtonHelper.findSwipeButton(leftMenu, SwipeAction.TOP.id, 1).apply {
            isEnabled = itemState.finishButtonsEnabled
            active = itemState.finishType == TopType.Top
        }
        SwipeButtonHelper.findSwipeButton(leftMenu, SwipeAction.FLASH.id, 2).apply {
            isEnabled = itemState.finishButtonsEnabled
            active = itemState.finishType == TopType.Flash
        }

        // The right row's favorite state comes from topViewState.favorite rather than from an
        // itemState flag. Its enabled state is never set here.
        val rightMenuView = vh.rightMenuView!!
        SwipeButtonHelper.findSwipeButton(rightMenuView, SwipeAction.FAVORITE.id, 0).apply {
            active = topViewState.favorite
        }
        SwipeButtonHelper.findSwipeButton(rightMenuView, SwipeAction.EDIT.id, 1).apply {
            isEnabled = itemState.editButtonEnabled
        }
        SwipeButtonHelper.findSwipeButton(rightMenuView, SwipeAction.DELETE.id, 2).apply {
            isEnabled = itemState.deleteButtonEnabled
        }
    }

    // id нажатой кнопки
    override fun onButtonClicked(vh: SwipeViewHolder, id: String) {
        val context = vh.itemView.context
        // The position is read at tap time, so the data matches the list as it is now, not as it
        // was when the holder was bound.
        val data = items[vh.adapterPosition]
        val topId = data.topViewState.id

        // The when covers every SwipeAction, so adding an entry forces a new branch here.
        when (SwipeAction.fromId(id)) {
            // Завершение от зоны
            SwipeAction.ZONE -> {
                // The row is collapsed before the intent is sent, so the menu does not stay open
                // while the view model reacts.
                vh.close()
                dispatch(
                    UserIntent.FinishClicked(
                        topId,
                        TopType.Zone,
                    )
                )
            }
            SwipeAction.TOP -> {
                vh.close()
                dispatch(
                    UserIntent.FinishClicked(
                        topId,
                        TopType.Top,
                    )
                )
            }
            SwipeAction.FLASH -> {
                vh.close()
                dispatch(
                    UserIntent.FinishClicked(
                        topId,
                        TopType.Flash,
                    )
                )
            }
            // Редактирование
            SwipeAction.EDIT -> {
                vh.close()
                onClickEdit.invoke(topId)
            }
            // Удаление
            SwipeAction.DELETE -> {
                // Unlike the other actions, the row is not closed here. Cancel has a null listener
                // and only dismisses the dialog, leaving the row swiped open. The message format
                // receives the top title.
                AlertDialog.Builder(vh.itemView.context)
                    .setTitle(context.getString(R.string.confirm_delete))
                    .setMessage(
                        context.getString(
                            R.string.confirm_route_delete,
                            data.topViewState.title
                        )
                    )
                    .setPositiveButton(R.string.delete) { _, _ ->
                        onDeleteConfirmed(topId = topId, vh = vh)
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
            SwipeAction.FAVORITE -> {
                vh.close()
                onClickFavorite.invoke(topId)
            }
        }
    }

    /**
     * Пользователь подтвердил
     * удаление
     *
     * topId
     */
    private fun onDeleteConfirmed(topId: Int, vh: SwipeViewHolder) {
        // This is the only place the delete row closes, and it happens after confirmation and just
        // before the callback.
        vh.close()
        onClickDelete.invoke(topId)
    }

    /**
     * Left-row titles are fixed strings, while right-row titles come from string resources. All
     * six buttons are created anew for each holder, not shared.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwipeViewHolder {
        val container = ComposeView(parent.context)

        val leftMenuBtns = SwipeButtonHelper.createButtonRow(
            parent.context,
            SwipeButton(
                parent.context,
                id = SwipeAction.ZONE.id,
                title = "Zone",
                backgroundColor = getColorCompat(R.color.zone_finish),
                icon = ContextCompat.getDrawable(parent.context, R.drawable.ic_circle_dashed),
            ),
            SwipeButton(
                parent.context,
                id = SwipeAction.TOP.id,
                title = "Top",
                backgroundColor = getColorCompat(R.color.top_finish),
                icon = ContextCompat.getDrawable(parent.context, R.drawable.ic_check_filled),
            ),
            SwipeButton(
                parent.context,
                id = SwipeAction.FLASH.id,
                title = "Flash",
                backgroundColor = getColorCompat(R.color.flash_finish),
                icon = ContextCompat.getDrawable(parent.context, R.drawable.ic_star_filled),
            ),
        )

        val rightMenuBtns = SwipeButtonHelper.createButtonRow(
            parent.context,
            SwipeButton(
                parent.context,
                id = SwipeAction.FAVORITE.id,
                title = parent.context.getString(R.string.favorite),
                backgroundColor = getColorCompat(R.color.favorite),
                icon = ContextCompat.getDrawable(parent.context, R.drawable.ic_favorite_filled),
            ),
            SwipeButton(
                parent.context,
                id = SwipeAction.EDIT.id,
                title = parent.context.getString(R.string.edit_short),
                backgroundColor = getColorCompat(R.color.top_submenu_edit),
                icon = ContextCompat.getDrawable(parent.context, R.drawable.ic_edit),
            ),
            SwipeButton(
                parent.context,
                id = SwipeAction.DELETE.id,
                title = parent.context.getString(R.string.delete),
                backgroundColor = getColorCompat(R.color.top_submenu_delete),
                icon = ContextCompat.getDrawable(parent.context, R.drawable.ic_trash),
            )
        )

        // The base class's createViewHolder joins the card container with both button rows into a
        // single SwipeViewHolder.
        return createViewHolder(
            parent,
            container,
            leftMenuBtns,
            rightMenuBtns,
        )
    }

    /**
     * Binding is delegated entirely to setupViewHolder, so that method holds all the per-position
     * logic.
     */
    override fun onBindViewHolder(holder: SwipeViewHolder, position: Int) {
        setupViewHolder(holder as SwipeViewHolder, position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Wraps the body in BaseCard(false). It holds the view and adapter so the body can read the
     * card's swipe offset and reach the adapter's callbacks.
     */
    private class ItemContent(
        private val topViewState: TopViewState,
        private val view: ComposeView,
        private val adapter: TopsListAdapter,
    ) {
        @Composable
        fun Content() {
            BaseCard(false) {
                ItemBodyContent(
                    topViewState = topViewState,
                    view = view,
                    adapter = adapter,
                ).Content()
            }
        }
    }

    private class ItemBodyContent(
        private val topViewState: TopViewState,
        private val view: ComposeView,
        private val adapter: TopsListAdapter,
    ) {
        @Composable
        fun Content() {
            val topViewState = topViewState
            topView(
                state = topViewState,
                modifier = Modifier
                    .background(CardBackground.current.color)
                    .clickable {
                        // The ComposeView passed in is the same container the swipe row uses, so
                        // its translationX shows whether the card is shifted.
                        dispatchTop(view, adapter, topViewState)
                    },
                onAuthor = { user ->
                    dispatchUser(adapter, user)
                },
            )
        }

        // Клик по топу учитывается, только если карточка не сдвинута свайпом
        private fun dispatchTop(
            view: ComposeView,
            adapter: TopsListAdapter,
            topViewState: TopViewState,
        ) {
            if (view.translationX == 0f)
                adapter.onClickTop(topViewState.id)
        }

        private fun dispatchUser(
            adapter: TopsListAdapter,
            user: User,
        ) {
            // An author tap becomes a UserAvatarClicked intent carrying only the user's id.
            adapter.dispatch(UserIntent.UserAvatarClicked(user.id))
        }
    }
}
