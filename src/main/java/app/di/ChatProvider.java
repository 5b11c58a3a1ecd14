/*
 * Looks up the BadResponseHandler in the given AppGraph through KoinLookup and returns it after
 * dh.c_2.d.
 */
package app.di;

import app.core.state.BadResponseHandler;
import app.graph.AppGraph;

public abstract class ChatProvider implements dh.d_2 {
    public static BadResponseHandler getChat(AppGraph graph) {
        return (BadResponseHandler) dh.c_2.d(KoinLookup.INSTANCE.badResponseHandler(graph));
    }
}
