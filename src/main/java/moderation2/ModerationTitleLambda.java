/*
 * Renders the moderation-center title string as a text element, serving as the title slot of the
 * top app bar that BottomBarLambda builds, with the usual skip check and trace events.
 */
package moderation2;

import b2.Composer;
import b2.ComposerKt;

import hk.Unit;

import p3.StringResources_androidKt;

import tk.welbezo.R;

import vk.Function2;

import x1.TextKt;

final class ModerationTitleLambda implements Function2 {
    public static final ModerationTitleLambda INSTANCE = new ModerationTitleLambda();

    ModerationTitleLambda() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Casts the composer, unboxes the boxed flags and returns Unit.
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer $composer, int $changed) {
        // With $changed 2 the mask gives 2 & 3 = 2, so the group is skipped when the composer
        // allows; 3 gives 3 and renders.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // The key equals the one ModerationCenterComposables uses for titleLabel.
            ComposerKt.traceEventStart(-1254762824, $changed, -1, "ru.welbezo.feature.moderation.ui.moderationcenter.ComposableSingletons$ModerationCenterScreenKt.lambda-1.<anonymous> (ModerationCenterScreen.kt:55)");
        }
        // The resource lookup goes through the composer, and the resulting string is passed to
        // TextKt.b.
        TextKt.b(StringResources_androidKt.stringResource(R.string.moderation_center, $composer, 6), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
