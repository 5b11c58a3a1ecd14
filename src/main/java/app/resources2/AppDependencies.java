/*
 * Holds three drawable resources from ComposeDrawableResourcesKt in static Kotlin Lazy holders on
 * a singleton, so each factory runs on the first successful request and later calls return the
 * cached DrawableResource. getDependencyB and getDependencyC read their holders, and the lambdas
 * reach the private factories through INSTANCE, which class initialization assigns before any
 * getter can run.
 */
package app.resources2;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.compose.resources.DrawableResource;

final class AppDependencies {

    public static final AppDependencies INSTANCE = new AppDependencies();
    private AppDependencies() {
    }

    private static final Lazy<DrawableResource> dependencyA = LazyKt.lazy(() -> {
        return INSTANCE.createDependencyA();
    });

    private static final Lazy<DrawableResource> dependencyB = LazyKt.lazy(() -> {
        return INSTANCE.createDependencyB();
    });

    private static final Lazy<DrawableResource> dependencyC = LazyKt.lazy(() -> {
        return INSTANCE.createDependencyC();
    });

    /**
     * Each factory only delegates to ComposeDrawableResourcesKt. The getters cast the holder's
     * getValue result back to DrawableResource.
     */
    private final DrawableResource createDependencyA() {
        return ComposeDrawableResourcesKt.backgroundDrawable();
    }

    private final DrawableResource createDependencyB() {
        return ComposeDrawableResourcesKt.icCircleDashedDrawable();
    }

    private final DrawableResource createDependencyC() {
        return ComposeDrawableResourcesKt.icQuestionDrawable();
    }

    /**
     * Returns the icCircleDashedDrawable resource; getDependencyC likewise returns
     * icQuestionDrawable.
     */
    public final DrawableResource getDependencyB() {
        return (DrawableResource) dependencyB.getValue();
    }

    public final DrawableResource getDependencyC() {
        return (DrawableResource) dependencyC.getValue();
    }

}
