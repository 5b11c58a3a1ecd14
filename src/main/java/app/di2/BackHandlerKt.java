/*
 * Provides a composable helper returning a back-press callback, remembered across recompositions,
 * that forwards each call to the OnBackPressedDispatcher of the current
 * LocalOnBackPressedDispatcherOwner, if any.
 */
package app.di2;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherOwner;

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public abstract class BackHandlerKt {

    /**
     * Replace groups must stay paired, outer opened first and closed last, or the composer's slot
     * table falls out of step; trace calls run only while a trace is recorded.
     */
    public static final OnBackCallback rememberBackPressedDispatcher(Composer composer, int changed) {
        composer.startReplaceGroup(66197623);
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(66197623, changed, -1, "ru.welbezo.ui.getBackPressedDispatcher (BackHandler.android.kt:7)");
        }

        // When no owner is provided, the dispatcher stays null and the callback does nothing.
        OnBackPressedDispatcherOwner backPressedDispatcherOwner = LocalOnBackPressedDispatcherOwner.INSTANCE.getCurrent(composer, 6);
        OnBackPressedDispatcher backPressedDispatcher = backPressedDispatcherOwner != null ? backPressedDispatcherOwner.getOnBackPressedDispatcher() : null;
        composer.startReplaceGroup(-649191773);
        Object remembered = composer.rememberedValue();
        // Built only on the first composition; later compositions reuse this object, which keeps
        // the dispatcher captured then.
        if(remembered == Composer.Companion.getEmpty()) {
            final OnBackPressedDispatcher dispatcher = backPressedDispatcher;
            remembered = (OnBackCallback) (new OnBackCallback() {
                @Override
                public void onBack() {
                    dispatchBack(dispatcher);
                }
            });
            composer.updateRememberedValue(remembered);
        }

        final OnBackCallback callback = (OnBackCallback) remembered;
        composer.endReplaceGroup();
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceGroup();
        return callback;
    }

    private static final void dispatchBack(OnBackPressedDispatcher dispatcher) {
        if(dispatcher != null) {
            dispatcher.onBackPressed();
        }

    }
}
