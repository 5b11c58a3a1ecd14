/*
 * Renders the app-bar back button as the leading-icon lambda of the moderation center, skipping
 * when allowed and tracing while tracing is active.
 */
package moderation2;

import b2.Composer;
import b2.ComposerKt;

import hk.Unit;

import app.ui.components.AppBarBackButtonKt;

import vk.Function2;

final class LeadingIconLambda implements Function2 {
    public static final LeadingIconLambda INSTANCE = new LeadingIconLambda();

    LeadingIconLambda() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The boxed flags are unboxed through Number before rendering; Unit is always returned.
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer $composer, int $changed) {
        // Example: $changed 2 yields 2 & 3 = 2, so the group ends early if the composer is
        // skipping.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // The key matches the one ModerationCenterComposables uses for leadingIconSlot.
            ComposerKt.traceEventStart(1366252283, $changed, -1, "ru.welbezo.feature.moderation.ui.moderationcenter.ComposableSingletons$ModerationCenterScreenKt.lambda-2.<anonymous> (ModerationCenterScreen.kt:54)");
        }
        AppBarBackButtonKt.AppBarBackButton($composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
