/*
 * Renders the app-bar back button as the body of the screen-slot lambda, skipping when the
 * composer allows and bracketing the call with trace events.
 */
package app.createsector;

import b2.Composer;
import b2.ComposerKt;

import hk.Unit;

import app.ui.components.AppBarBackButtonKt;

import vk.Function2;

final class SectorScreenSlotLambda implements Function2 {
    public static final SectorScreenSlotLambda INSTANCE = new SectorScreenSlotLambda();

    SectorScreenSlotLambda() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Casts the composer, unboxes the change flags and returns Unit.
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer $composer, int $changed) {
        // The skip needs both the low flag bits equal to 2 and the composer reporting that
        // skipping is allowed.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // The trace key equals the one CreateSectorComposables uses when wrapping this
            // renderer.
            ComposerKt.traceEventStart(504795979, $changed, -1, "ru.welbezo.feature.createsector.ui.ComposableSingletons$CreateSectorScreenKt.lambda-1.<anonymous> (CreateSectorScreen.kt:70)");
        }
        AppBarBackButtonKt.AppBarBackButton($composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
