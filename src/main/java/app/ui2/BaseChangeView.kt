package app.ui2

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Base of [TopChangeView]: a vertical row that fills the view's @Inject fields from the app's
 * Koin graph when it is built, before the view's own initializers run.
 */
abstract class BaseChangeView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs), KoinComponent {

    init {
        orientation = VERTICAL
        (this as? TopChangeView)?.let { view ->
            view.json = get()
            view.errorReporter = get()
            view.gradeRepository = get()
        }
    }
}

/**
 * Base of [TopChangesGroupView]: a vertical group that fills the view's @Inject fields from the
 * app's Koin graph when it is built.
 */
abstract class BaseChangesGroupView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs), KoinComponent {

    init {
        orientation = VERTICAL
        (this as? TopChangesGroupView)?.let { view ->
            view.dateFormatter = get()
        }
    }
}
