/*
 * Returns the AppGraph from AppModule.provideKoinApp, which takes no input, after dh.c_2.d.
 */
package app.di;

import app.graph.AppGraph;

public abstract class CoreProvider implements dh.d_2 {
    public static AppGraph getCore() {
        return (AppGraph) dh.c_2.d(AppModule.INSTANCE.provideKoinApp());
    }
}
