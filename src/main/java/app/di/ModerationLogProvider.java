/*
 * Returns the ClipboardFeedback that KoinLookup finds in the given AppGraph, passed through
 * dh.c_2.d and cast.
 */
package app.di;

import app.graph.AppGraph;
import feedback.ClipboardFeedback;

public abstract class ModerationLogProvider implements dh.d_2 {
    public static ClipboardFeedback getModerationLog(AppGraph graph) {
        return (ClipboardFeedback) dh.c_2.d(KoinLookup.INSTANCE.clipboardFeedback(graph));
    }
}
