/*
 * Returns the ErrorResponseHandler that KoinLookup finds in the given AppGraph, passed through
 * dh.c_2.d and cast back.
 */
package app.di;

import app.graph.AppGraph;
import app.network.ErrorResponseHandler;

public abstract class NotificationProvider implements dh.d_2 {
    public static ErrorResponseHandler getNotifications(AppGraph graph) {
        return (ErrorResponseHandler) dh.c_2.d(KoinLookup.INSTANCE.errorResponseHandler(graph));
    }
}
