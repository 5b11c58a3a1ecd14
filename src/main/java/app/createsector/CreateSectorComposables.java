/*
 * Holds two composable lambdas as static fields, each built once when the class loads by wrapping
 * a singleton renderer with a fixed key; getters on the shared INSTANCE hand them out.
 */
package app.createsector;

import j2.ComposableLambdaKt;

import vk.Function2;

public final class CreateSectorComposables {
    public static final CreateSectorComposables INSTANCE = new CreateSectorComposables();
    /**
     * This key equals the one SectorScreenSlotLambda passes to traceEventStart, so trace events
     * line up with this instance.
     */
    public static Function2 sectorScreenSlot = ComposableLambdaKt.composableLambdaInstance(504795979, false, SectorScreenSlotLambda.INSTANCE);
    public static Function2 sectorNameLabel = ComposableLambdaKt.composableLambdaInstance(-686184686, false, SectorNameLabelLambda.INSTANCE);

    public final Function2 getSectorScreenSlot() {
        return sectorScreenSlot;
    }

    public final Function2 getSectorNameLabel() {
        return sectorNameLabel;
    }
}
