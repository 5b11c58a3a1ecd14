/*
 * Renders a top app bar for the moderation center, filling its title and leading-icon slots from
 * the lambdas stored in ModerationCenterComposables, with the usual skip check and trace
 * bracketing.
 */
package moderation2;

import b2.Composer;
import b2.ComposerKt;

import hk.Unit;

import topappbar.TopAppBar;

import vk.Function2;

final class BottomBarLambda implements Function2 {
    public static final BottomBarLambda INSTANCE = new BottomBarLambda();

    BottomBarLambda() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Casts and unboxes the two arguments, then returns Unit.
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer $composer, int $changed) {
        // Renders unless the low two flag bits equal 2 and the composer says skipping is allowed.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(728537896, $changed, -1, "ru.welbezo.feature.moderation.ui.moderationcenter.ComposableSingletons$ModerationCenterScreenKt.lambda-3.<anonymous> (ModerationCenterScreen.kt:53)");
        }
        // Reads the title and leading-icon lambdas from the holder when rendering, so the bar
        // reuses the very instances stored there rather than building new ones.
        TopAppBar.topAppBar(ModerationCenterComposables.INSTANCE.getTitleLabel(), null, null, ModerationCenterComposables.INSTANCE.getLeadingIconSlot(), null, false, $composer, 3078, 54);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
