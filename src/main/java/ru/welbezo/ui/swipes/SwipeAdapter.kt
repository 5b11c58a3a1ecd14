package ru.welbezo.ui.swipes

import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.cbrt

import app.swipe.SwipeButton

abstract class SwipeAdapter : RecyclerView.Adapter<SwipeAdapter.SwipeViewHolder>() {

    enum class SwipeState { LEFT, MIDDLE, RIGHT }
    enum class FastActionType { LEFT, RIGHT }

    data class SwipeConfig(
            val mainContainerBackground: Int = Color.parseColor("#bdbdbd"),
            val leftFastactionEnabled: Boolean = false,
            val rightFastactionEnabled: Boolean = false,
            val fastActionThreshold: Float = 180f,
            val reduceTransitionFactor: Float = 0.25f,
            val leftMenuWidth: Float = 0f,
            val rightMenuWidth: Float = 0f,
            val leftMenuBasedOnSwipeButtons: Boolean = true,
            val rightMenuBasedOnSwipeButtons: Boolean = true
    )

    abstract val config: SwipeConfig

    private var recyclerView: RecyclerView? = null

    private var openedPosition: Int = RecyclerView.NO_POSITION
    private var swipeState: SwipeState = SwipeState.MIDDLE

    /**
     * Keeps at most one item open. A report for openedPosition is stored even when it is MIDDLE. A
     * non-MIDDLE report from another position closes the old item and takes its place. MIDDLE
     * reports from other positions are ignored.
     */
    private val onSwipeStateChangeListener: (SwipeState, Int) -> Unit = { swipeState_, position ->

        if (position == openedPosition) {
            // Юзер видел открытую плитку, после чего закрыл
            swipeState = swipeState_
        } else {

            if (swipeState_ != SwipeState.MIDDLE) {
                // Юзер потянул какую-то плитку,
                // и это не предыдущая открытая плитка
                // Закрой предыдущую плитку плавно и перезапиши (openedPosition)
                (recyclerView?.findViewHolderForAdapterPosition(openedPosition) as? SwipeViewHolder)
                        ?.setSwipeState(SwipeState.MIDDLE, true)

                // This must follow the close above. That close reports MIDDLE for the old
                // position, which still equals openedPosition at that point. The new state then
                // overwrites it. If the old position has no bound holder, nothing is closed here,
                // and attach later restores that item to MIDDLE.
                openedPosition = position
                swipeState = swipeState_
            }
        }
    }

    private val doFastactionListener: (SwipeViewHolder, FastActionType) -> Unit = { vh, type ->
        onDoFastaction(vh, type)
    }

    private val highlightBeforeFastactionListener: (SwipeViewHolder, FastActionType) -> Unit = { vh, type ->
        onHighlightBeforeFastaction(vh, type)
    }

    private val removeHighlightAfterFastactionListener: (SwipeViewHolder) -> Unit = { vh ->
        onRemoveHighlightAfterFastaction(vh)
    }

    protected abstract fun onButtonClicked(viewHolder: SwipeViewHolder, id: String)

    protected open fun onHighlightBeforeFastaction(vh: SwipeViewHolder, fastactionType: FastActionType) {}
    protected open fun onDoFastaction(vh: SwipeViewHolder, fastactionType: FastActionType) {}
    protected open fun onRemoveHighlightAfterFastaction(vh: SwipeViewHolder) {}

    override fun onViewAttachedToWindow(holder: SwipeViewHolder) {
        super.onViewAttachedToWindow(holder)

        // При перевыкладывании списка (например, при удалении элемента списка)
        // вернуть ему то состояние, которое имеет подвязанная под него позиция
        val startSwipeState = if (holder.bindingAdapterPosition == openedPosition) {
            swipeState
        } else {
            SwipeState.MIDDLE
        }
        holder.setSwipeState(startSwipeState, false)
    }

    protected fun createViewHolder(parent: ViewGroup, container: View,
                                   leftMenuView: View?, rightMenuView: View?): SwipeViewHolder {


        val mainContainer = FrameLayout(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            setBackgroundColor(config.mainContainerBackground)

            leftMenuView?.let {
                addView(it,
                        FrameLayout.LayoutParams(
                                it.layoutParams.width,
                                it.layoutParams.height,
                                Gravity.CENTER_VERTICAL or Gravity.START)
                )
            }

            rightMenuView?.let {
                addView(it,
                        FrameLayout.LayoutParams(
                                it.layoutParams.width,
                                it.layoutParams.height,
                                Gravity.CENTER_VERTICAL or Gravity.END)
                )
            }

            // A spec of 0 is UNSPECIFIED with size 0, so each menu reports its natural width. Both
            // menus must already have layout params, since their width and height are read above.
            measure(0, 0)
        }

        // меню измеряются до того, как добавляется container
        val rightBackgroundWidth = leftMenuView?.measuredWidth?.toFloat() ?: 0f
        val leftBackgroundWidth = rightMenuView?.measuredWidth?.toFloat() ?: 0f

        mainContainer.addView(container)

        return SwipeViewHolder(
                config.copy(leftMenuWidth = rightBackgroundWidth, rightMenuWidth = leftBackgroundWidth),
                mainContainer,
                container,
                leftMenuView,
                rightMenuView
        )
    }

    /**
     * Must run for every bound holder before it is attached or touched. When a BasedOnSwipeButtons
     * flag is true (the default), that menu must be a non-null LinearLayout whose children are all
     * SwipeButton, otherwise the casts throw.
     */
    open fun setupViewHolder(vh: SwipeViewHolder, position: Int) {

        vh.onSwipeStateChangeListener = onSwipeStateChangeListener
        vh.doFastactionListener = doFastactionListener
        vh.highlightBeforeFastactionListener = highlightBeforeFastactionListener
        vh.removeHighlightAfterFastactionListener = removeHighlightAfterFastactionListener

        if (config.leftMenuBasedOnSwipeButtons) {
            for (i in 0 until (vh.leftMenuView as LinearLayout).childCount) {
                val swipeButton = (vh.leftMenuView as LinearLayout).getChildAt(i) as SwipeButton
                swipeButton.setOnClickListener { onButtonClicked(vh, swipeButton.swipeId) }
            }
        }

        if (config.rightMenuBasedOnSwipeButtons) {
            for (i in 0 until (vh.rightMenuView as LinearLayout).childCount) {
                val swipeButton = (vh.rightMenuView as LinearLayout).getChildAt(i) as SwipeButton
                swipeButton.setOnClickListener { onButtonClicked(vh, swipeButton.swipeId) }
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    /**
     * ViewHolder со свайпером между основным View [container] и меню
     *
     * Левое меню [leftMenuView] скрыто по умолчанию,
     * можно будет потянуть и оно отобразится
     *
     * Правое меню [rightMenuView] скрыто по умолчанию,
     * можно будет потянуть и оно отобразится
     */
    open class SwipeViewHolder(
            private val config: SwipeConfig,
            private val mainContainer: View,
            /** Plate available to swipe out menus */
            val container: View,
            /** Optional */
            val leftMenuView: View?,
            /** Optional */
            val rightMenuView: View?
    ) : RecyclerView.ViewHolder(mainContainer) {

        lateinit var doFastactionListener: (SwipeViewHolder, FastActionType) -> Unit
        lateinit var highlightBeforeFastactionListener: (SwipeViewHolder, FastActionType) -> Unit
        lateinit var removeHighlightAfterFastactionListener: (SwipeViewHolder) -> Unit
        lateinit var onSwipeStateChangeListener: (SwipeState, Int) -> Unit

        /** Значение котором находилось container в момент нажатия
         * (то есть не обязательно оно было 0, если был свайп в самом начале) */
        private var startTranslation: Float = 0F

        /** Если пользователь совершил свайп, но не на том View,
         * то нет смысла усложнять алгоритм свайпов */
        private var swipeBlocked: Boolean = false

        /** Подсвечен ли элемент перед быстрым действием */
        private var highlighted = false

        /** Есть три положения: существует левая часть, её нет, и есть правая часть
         */
        private var swipeState: SwipeState = SwipeState.MIDDLE

        /**
         * Вызывается когда свайп закончен
         * Например когда отпустили палец
         */
        fun finishSwipe(deltaX: Float) {

            // A press that started outside the container's shifted bounds leaves translation and
            // state unchanged.
            if (swipeBlocked) {
                return
            }

            // Если элемент подсвечен, то выполняем быстрое действие
            if (highlighted) {
                // The highlight is removed, firing its listener, before the fast action runs. The
                // action's side is read from the current translation sign.
                setSwipeState(SwipeState.MIDDLE, true)
                setHighlighted(false)
                doFastactionListener.invoke(
                        this,
                        if (container.translationX > 0) FastActionType.LEFT else FastActionType.RIGHT
                )
            } else {
                // Сдвигаем состояние на один шаг в сторону свайпа
                if (deltaX > 0) {
                    // Moves one step toward the finger. A deltaX of exactly 0 counts as leftward.
                    moveStateRight()
                } else {
                    moveStateLeft()
                }
            }
        }

        /**
         * Плавно выезжает из-за рамок экрана или убирает под границу экрана
         */
        private fun animateTranslation(endTranslation: Float) {
            ObjectAnimator.ofFloat(container, "translationX", endTranslation).apply {
                duration = 200L
                interpolator = FastOutSlowInInterpolator()
            }.start()
        }

        fun translateBy(deltaX: Float) {

            /**
             * Вызывается когда мы двигаем указателем во время свайпа
             * Например когда мы поставили палец и начали двигать. Даже оочень
             * медленно, можно сделать, в каждом движении будем вызывать меня
             */
            if (swipeBlocked) {
                return
            }

            // deltaX is the total distance from the press, not a per-event step. For example,
            // starting at -120 with deltaX 50 gives -70.
            val endTranslation = startTranslation + deltaX

            // A translation of exactly 0 is treated as the right-menu side.
            if (endTranslation > 0) {
                // Хочет увидеть left menu

                rightMenuView?.let {
                    if (it.visibility != View.GONE) {
                        it.visibility = View.GONE
                    }
                }

                leftMenuView?.let {
                    if (it.visibility != View.VISIBLE) {
                        it.visibility = View.VISIBLE
                    }
                }

                if (!config.leftFastactionEnabled) {
                    setHighlighted(false)
                }

                if (config.leftFastactionEnabled) {

                    if (swipeState == SwipeState.MIDDLE) {
                        // Надо более сильный акцент, так как вспомогательное меню между (он будет двигаться + оно растет)
                        setHighlighted(deltaX > config.leftMenuWidth + config.fastActionThreshold)

                    } else if (swipeState == SwipeState.RIGHT) {
                        setHighlighted(deltaX > config.fastActionThreshold)
                    }

                    // With fast actions on, the container follows the finger past the menu without
                    // resistance.
                    container.translationX = startTranslation + deltaX

                } else if (startTranslation + deltaX > config.leftMenuWidth) {

                    // Уходит за границу меню

                    // нужно узнать насколько оно вышло за границы
                    var difference = startTranslation + deltaX - config.leftMenuWidth

                    // чем меньше, тем больше сопротивление
                    difference *= config.reduceTransitionFactor

                    // Придать сопротивление свайпу
                    container.translationX = config.leftMenuWidth + cbrt(difference)
                } else {
                    container.translationX = startTranslation + deltaX
                }
            } else {
                // Хочет увидеть right menu

                leftMenuView?.let {
                    if (it.visibility != View.GONE) {
                        it.visibility = View.GONE
                    }
                }

                rightMenuView?.let {
                    if (it.visibility != View.VISIBLE) {
                        it.visibility = View.VISIBLE
                    }
                }

                if (!config.rightFastactionEnabled) {
                    setHighlighted(false)
                }

                if (config.rightFastactionEnabled) {

                    if (swipeState == SwipeState.MIDDLE) {
                        // Надо более сильный акцент, так как вспомогательное меню между (он будет двигаться + оно растет)
                        setHighlighted(deltaX < -(config.rightMenuWidth + config.fastActionThreshold))

                    } else if (swipeState == SwipeState.LEFT) {
                        setHighlighted(deltaX < -config.fastActionThreshold)
                    }

                    container.translationX = startTranslation + deltaX

                } else if (startTranslation + deltaX < -config.rightMenuWidth) {

                    // Уходит за границу меню

                    // нужно узнать насколько оно вышло за границы
                    var difference = startTranslation + deltaX + config.rightMenuWidth

                    // чем меньше, тем больше сопротивление
                    difference *= config.reduceTransitionFactor

                    // Придать сопротивление свайпу
                    container.translationX = -config.rightMenuWidth + cbrt(difference)
                } else {
                    container.translationX = startTranslation + deltaX
                }
            }
        }

        /**
         * Вызывается при отпускании пальца без свайпа:
         * если точка [x] попала в container и меню открыто, то меню закрывается
         */
        fun closeIfPointInside(x: Float, y: Float) {
            // границы container с учетом текущего сдвига
            val leftEdge = container.left + container.translationX
            val rightEdge = container.right + container.translationX

            if (x <= rightEdge && leftEdge <= x) {
                // в пределах полей
                if (swipeState != SwipeState.MIDDLE) {
                    setSwipeState(SwipeState.MIDDLE, true)
                }
            }
        }

        /**
         * Вызывается в начале свайпа
         *
         * Если точка [x] не попала в container, то свайп блокируется
         */
        fun startSwipe(x: Float, y: Float) {

            // границы container с учетом текущего сдвига
            val leftEdge = container.left + container.translationX
            val rightEdge = container.right + container.translationX

            if (x <= rightEdge && leftEdge <= x) {
                // This is the base for every later translateBy, so a drag can start from an open
                // menu.
                startTranslation = container.translationX
                setHighlighted(false)
                swipeBlocked = false

            } else {
                swipeBlocked = true
            }
        }

        private fun moveStateRight() {
            if (swipeState == SwipeState.LEFT) {
                // left scrolled -> middle
                setSwipeState(SwipeState.MIDDLE, true)
            } else {
                // middle -> right scrolled
                setSwipeState(
                        SwipeState.RIGHT, true)
            }
        }

        private fun moveStateLeft() {
            if (swipeState == SwipeState.RIGHT) {
                // right scrolled -> middle
                setSwipeState(
                        SwipeState.MIDDLE, true)
            } else {
                // middle -> left scrolled
                setSwipeState(
                        SwipeState.LEFT, true)
            }
        }

        fun close() {
            setSwipeState(SwipeState.MIDDLE, true)
        }

        fun setSwipeState(value: SwipeState, withAnimation: Boolean) {
            this.swipeState = value

            if (withAnimation) {
                when (value) {
                    SwipeState.LEFT -> animateTranslation(
                            // to show the right menu, the container moves to the left
                            -config.rightMenuWidth
                    )
                    SwipeState.MIDDLE -> animateTranslation(0.0f)
                    SwipeState.RIGHT -> animateTranslation(
                            // to show the left menu, the container moves to the right
                            config.leftMenuWidth
                    )
                }
            } else {
                when (value) {
                    SwipeState.LEFT -> container.translationX = -config.rightMenuWidth
                    SwipeState.MIDDLE -> container.translationX = 0.0f
                    SwipeState.RIGHT -> container.translationX = config.leftMenuWidth
                }
            }

            // Reporting after moving means the adapter may immediately close another holder.
            onSwipeStateChangeListener.invoke(value, bindingAdapterPosition)
        }

        private fun setHighlighted(highlighted: Boolean) {
            // Listeners fire only on a change, so repeated moves past the threshold highlight
            // once.
            if (this.highlighted != highlighted) {
                this.highlighted = highlighted

                if (highlighted) {
                    // A translation of 0 counts as RIGHT.
                    highlightBeforeFastactionListener.invoke(
                            this,
                            if (container.translationX > 0) FastActionType.LEFT else FastActionType.RIGHT
                    )
                } else {
                    removeHighlightAfterFastactionListener.invoke(
                            this
                    )
                }
            }
        }
    }
}
