/*
 * Returns the NotificationBus that KoinLookup finds in the given AppGraph, passed through dh.c_2.d
 * and cast.
 */
package app.di;

import app.core.state.NotificationBus;
import app.graph.AppGraph;

public abstract class UserProfileProvider implements dh.d_2 {
    public static NotificationBus getUserProfile(AppGraph graph) {
        return (NotificationBus) dh.c_2.d(KoinLookup.INSTANCE.notificationBus(graph));
    }
}
