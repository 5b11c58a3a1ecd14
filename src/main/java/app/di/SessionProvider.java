/*
 * Returns the Session that KoinLookup finds in the AppGraph, after dh.c_2.d.
 */
package app.di;

import app.graph.AppGraph;
import session.Session;

public abstract class SessionProvider implements dh.d_2 {
    public static Session getSession(AppGraph graph) {
        return (Session) dh.c_2.d(KoinLookup.INSTANCE.lookupSession(graph));
    }
}
