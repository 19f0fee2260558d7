package app.ui.graphics;

import app.navigation2.ToolRoute;

public final class ZendaRixRoute extends ToolRoute {
    /**
     * The route path for the selfie screen.
     */
    public static final ZendaRixRoute BEST_SELFIE = new ZendaRixRoute("tools/quaraVia/selfie");

    public ZendaRixRoute(String str) {
        super(str);
    }
}
