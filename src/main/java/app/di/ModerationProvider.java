package app.di;

import app.graph.AppGraph;

public abstract class ModerationProvider implements dh.d_2 {
    /**
     * Returns provideJson's result for the graph, cast to vo.c_2.
     */
    public static vo.c_2 getModeration(AppGraph graph) {
        return (vo.c_2) dh.c_2.d(AppModule.INSTANCE.provideJson(graph));
    }
}
