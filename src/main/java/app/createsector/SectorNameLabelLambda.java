/*
 * Renders the sector-name string resource as the body of a composable lambda that takes only the
 * composer and change flags, skipping work when nothing needs redrawing and wrapping the render in
 * trace events while tracing runs.
 */
package app.createsector;

import b2.Composer;
import b2.ComposerKt;

import hk.Unit;

import p3.StringResources_androidKt;

import tk.welbezo.R;

import vk.Function2;

import x1.TextKt;

final class SectorNameLabelLambda implements Function2 {
    public static final SectorNameLabelLambda INSTANCE = new SectorNameLabelLambda();

    SectorNameLabelLambda() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The flags arrive boxed, so they are read as a Number and unboxed; the call always
        // returns Unit.
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer $composer, int $changed) {
        // Skips only when the low two flag bits equal 2 and the composer permits it: $changed 2
        // gives 2 & 3 = 2 and may skip, while 3 gives 3 and renders.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-686184686, $changed, -1, "ru.welbezo.feature.createsector.ui.ComposableSingletons$CreateSectorScreenKt.lambda-2.<anonymous> (CreateSectorScreen.kt:91)");
        }
        // The resource is resolved through the composer before being handed to TextKt.b.
        TextKt.b(StringResources_androidKt.stringResource(R.string.sector_name, $composer, 6), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
