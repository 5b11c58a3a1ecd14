package ru.welbezo.ui.swipes

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SwipeRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {

    /** Ось Х начального нажатия */
    private var downX = 0f

    /** Ось У начального нажатия */
    private var downY = 0f

    /**
     * Насколько далеко от границ первоначального положения view
     * находится точка первоначального нажатия по оси Х
     */
    private var offsetX = 0f

    /**
     * Насколько далеко от границ первоначального положения view
     * находится точка первоначального нажатия по оси У
     */
    private var offsetY = 0f

    /** Значение насколько сильно нажатие переместило указатель по оси Х */
    private var deltaX = 0f

    /** Значение насколько сильно нажатие переместило указатель по оси У */
    private var deltaY = 0f

    /** Самое первое view, которое попало на нажатие */
    private var touchedView: View? = null

    /** ViewHolder самого первого view, которое попало на нажатие */
    private var touchedHolder: SwipeAdapter.SwipeViewHolder? = null

    /** Если true, то значит действие было распознано как swipe */
    private var isSwiping = false

    /**
     * Если true, то значит touched view не был проглочен и действие должно пойти дальше,
     * но если  оно было первоначальным и пользователь точно не сделал клик,
     * то скорее всего происходил скролл
     * */
    private var hasMoved = false

    /**
     * Thresholds are in dp scaled to pixels. At density 3 they are 24px horizontally and 30px
     * vertically.
     */
    private val horizontalThreshold: Float = 8f * context.resources.displayMetrics.density
    private val verticalThreshold: Float = 10f * context.resources.displayMetrics.density

    /** Index of item which was touched during first down event in this swipe */
    private var touchedPosition = -1

    /** Если false, то свайп в текущем жесте запрещен (вертикальное движение или нажатие мимо элементов) */
    private var swipeAllowed = true

    /** True while onInterceptTouchEvent is running the state machine */
    private var intercepting = false

    /**
     * Runs after every UP or CANCEL, so each gesture starts with swiping allowed and no holder.
     */
    private fun resetTouchState() {
        downX = 0f
        downY = 0f
        offsetX = 0f
        offsetY = 0f
        deltaX = 0f
        deltaY = 0f
        touchedPosition = -1
        touchedView = null
        touchedHolder = null
        isSwiping = false
        swipeAllowed = true
        hasMoved = false
    }

    /**
     * Interception runs the same state machine as touch handling. A move past either threshold
     * makes this list take the gesture away from the child. A plain tap returns false here, so it
     * still reaches the child.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        intercepting = true
        val result = onTouchEvent(ev)
        intercepting = false
        return result
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y

                touchedView = findChildViewUnder((e.x), (e.y))

                // With no child under the finger, swiping stays disabled, so the null holder is
                // never used in this gesture.
                if (touchedView == null) {
                    Log.d("TEST", "return null")
                    swipeAllowed = false
                } else {
                    // The press point is stored relative to the item's own left and top, which is
                    // the frame startSwipe compares against.
                    offsetX = e.x - touchedView!!.left
                    offsetY = e.y - touchedView!!.top
                    touchedPosition = getChildAdapterPosition(touchedView!!)
                    touchedHolder = getChildViewHolder(touchedView!!) as SwipeAdapter.SwipeViewHolder
                }
            }
            MotionEvent.ACTION_MOVE -> {
                deltaX = e.x - downX
                deltaY = e.y - downY

                // Vertical drift past the threshold before a swipe starts disables swiping for the
                // rest of the gesture. Once swiping, vertical motion is ignored.
                if (!isSwiping && Math.abs(deltaY) > verticalThreshold) {
                    swipeAllowed = false
                }

                if (swipeAllowed) {
                    if (isSwiping) {
                        touchedHolder!!.translateBy(deltaX)

                        // return true, чтобы не перехватывал другой touch и дал мне доделать свайп
                        return true
                    } else if (Math.abs(deltaX) > horizontalThreshold) {
                        // вот это И пошло мое начало свайпа (нажатие + сдвиг)

                        isSwiping = true
                        touchedHolder!!.startSwipe(offsetX, offsetY)

                        // return true, чтобы не перехватывал другой touch и дал мне доделать свайп
                        return true
                    }
                }

                // This is reached only when the move did not start or continue a swipe.
                hasMoved = Math.abs(deltaX) > horizontalThreshold || Math.abs(deltaY) > verticalThreshold

                // не происходит ни то ни то, значит свайпа нет - унинтерпретируем (ничего не делаем)
                // и передадим далее, чтобы если он точно не был начальный (hasMoved)
                // то дать возможность нажатию свершиться
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                deltaX = e.x - downX

                if (isSwiping) {
                    touchedHolder!!.finishSwipe(deltaX)
                } else if (swipeAllowed) {

                    touchedHolder!!.closeIfPointInside(offsetX, offsetY)
                }

                resetTouchState()
            }

        }

        // While a swipe is running the base class gets no events, so the list cannot scroll during
        // a swipe. UP and CANCEL clear isSwiping first, so the base class still receives the final
        // event.
        if (!isSwiping) {
            super.onTouchEvent(e)
        }

        // This is both the intercept and the touch result. It is true once the finger has moved
        // past a threshold, so a moved finger is not delivered as a click. UP and CANCEL reset the
        // state, so they always return false. A DOWN that reaches touch handling returns true, so
        // the list keeps receiving the rest of the gesture.
        return hasMoved || (!intercepting && e.action == MotionEvent.ACTION_DOWN)
    }
}
