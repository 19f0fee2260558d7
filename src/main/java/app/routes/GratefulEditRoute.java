package app.routes;

import app.navigation2.ToolRoute;

public final class GratefulEditRoute extends ToolRoute {
    /**
     * This single shared instance carries the grateful edit tool route path.
     */
    public static final GratefulEditRoute INSTANCE = new GratefulEditRoute("tools/quaraVia/grateful/edit");

    public GratefulEditRoute(String route) {
        super(route);
    }
}
