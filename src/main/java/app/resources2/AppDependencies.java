package app.resources2;

import dq.d_2;

import hk.m_2;
import hk.n_2;

final class AppDependencies {

    /**
     * Declared before the holders. Static init runs in text order, so INSTANCE is set before any
     * factory lambda can read it.
     */
    public static final AppDependencies INSTANCE = new AppDependencies();
    private AppDependencies() {
    }

    private static final m_2 dependencyA = n_2.b(() -> {
        return INSTANCE.createDependencyA();
    });

    private static final m_2 dependencyB = n_2.b(() -> {
        return INSTANCE.createDependencyB();
    });

    private static final m_2 dependencyC = n_2.b(() -> {
        return INSTANCE.createDependencyC();
    });

    /**
     * Each factory only delegates to ComposeDrawableResources. The getters cast the holder's
     * getValue result back to d_2.
     */
    private final d_2 createDependencyA() {
        return ComposeDrawableResources.backgroundDrawable();
    }

    private final d_2 createDependencyB() {
        return ComposeDrawableResources.icCircleDashedDrawable();
    }

    private final d_2 createDependencyC() {
        return ComposeDrawableResources.icQuestionDrawable();
    }

    public final d_2 getDependencyB() {
        return (d_2) dependencyB.getValue();
    }

    public final d_2 getDependencyC() {
        return (d_2) dependencyC.getValue();
    }

}
