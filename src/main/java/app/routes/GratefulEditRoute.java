/*
 * A single shared route object for "tools/quaraVia/grateful/edit", with the names of its two
 * arguments kept as constants.
 */
package app.routes;

import app.navigation2.ToolRoute;

public final class GratefulEditRoute extends ToolRoute {
    public static final GratefulEditRoute INSTANCE = new GratefulEditRoute("tools/quaraVia/grateful/edit");

    /** The route's argument names (ToolRoute's placeholders). */
    public static final String toolIdKey = "toolId";
    public static final String originKey = "origin";

    public GratefulEditRoute(String route) {
        super(route);
    }
}
