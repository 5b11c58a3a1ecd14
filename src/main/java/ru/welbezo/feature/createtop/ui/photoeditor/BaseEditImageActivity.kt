package ru.welbezo.feature.createtop.ui.photoeditor

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import org.koin.core.context.GlobalContext

/**
 * Base of EditImageActivity: fills its @Inject fields from the app's graph before the activity is
 * created, so they are ready in onCreate.
 */
abstract class BaseEditImageActivity(@LayoutRes contentLayoutId: Int) : AppCompatActivity(contentLayoutId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
    }

    private fun inject() {
        val activity = this as EditImageActivity
        activity.notificationInteractor = GlobalContext.get().get()
    }
}
