/*
 * Navigation route for the rethink tools screen; ROUTE is the shared instance, with the path
 * tools/rethink.
 */
package app.rethink;

import app.navigation.NavRoute;

public final class RethinkRoute extends NavRoute {
    public static final RethinkRoute ROUTE = new RethinkRoute("tools/rethink");

    public RethinkRoute(String path) {
        super(path);
    }
}
