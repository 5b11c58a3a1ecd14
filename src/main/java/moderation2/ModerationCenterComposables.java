/*
 * Keeps five composable lambdas as static fields, each created once when the class loads by
 * wrapping a singleton renderer with a fixed key, and hands them out through getters on INSTANCE.
 * The bottom-bar renderer reads the title and leading-icon fields back through these getters when
 * it runs, so those two instances are shared.
 */
package moderation2;

import j2.ComposableLambdaKt;

import vk.Function2;

public final class ModerationCenterComposables {
    public static final ModerationCenterComposables INSTANCE = new ModerationCenterComposables();
    /**
     * Each key equals the trace key its renderer reports, for example -1254762824 for the title.
     */
    public static Function2 titleLabel = ComposableLambdaKt.composableLambdaInstance(-1254762824, false, ModerationTitleLambda.INSTANCE);
    public static Function2 leadingIconSlot = ComposableLambdaKt.composableLambdaInstance(1366252283, false, LeadingIconLambda.INSTANCE);
    /**
     * Its renderer reads titleLabel and leadingIconSlot only at render time, after class loading
     * has set both fields.
     */
    public static Function2 bottomBarSlot = ComposableLambdaKt.composableLambdaInstance(728537896, false, BottomBarLambda.INSTANCE);
    public static Function2 moderatorsLabel = ComposableLambdaKt.composableLambdaInstance(-1658353491, false, ModeratorsLabelLambda.INSTANCE);
    public static Function2 blackListLabel = ComposableLambdaKt.composableLambdaInstance(1315702244, false, BlackListLabelLambda.INSTANCE);

    public final Function2 getTitleLabel() {
        return titleLabel;
    }

    public final Function2 getLeadingIconSlot() {
        return leadingIconSlot;
    }

    public final Function2 getBottomBarSlot() {
        return bottomBarSlot;
    }

    public final Function2 getModeratorsLabel() {
        return moderatorsLabel;
    }

    public final Function2 getBlackListLabel() {
        return blackListLabel;
    }
}
