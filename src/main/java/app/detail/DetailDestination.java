/*
 * Declares a navigation route whose path is a fixed string handed to the ToolRoute constructor.
 */
package app.detail;

import app.navigation2.ToolRoute;

public final class DetailDestination extends ToolRoute {
    public static final DetailDestination DETAIL_ROUTE = new DetailDestination("tools/quaraVia/grateful/detail");
    public DetailDestination(String route) {
        super(route);
    }
}
