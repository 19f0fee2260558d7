/*
 * Route type with one shared instance, BEST_SELFIE, on the path "tools/quaraVia/selfie", and two
 * argument key names.
 */
package app.ui.graphics;

import app.navigation2.ToolRoute;

public final class ZendaRixRoute extends ToolRoute {
    public static final ZendaRixRoute BEST_SELFIE = new ZendaRixRoute("tools/quaraVia/selfie");

    /** The route's argument names (ToolRoute's placeholders). */
    public static final String toolIdKey = "toolId";
    public static final String originKey = "origin";

    public ZendaRixRoute(String route) {
        super(route);
    }
}
