package app.fendano;

import app.navigation.NavRoute;

// Defines the route for the Step 10 Recommendation screen.
public final class FendaNo extends NavRoute {
    /**
     * Shared instance built once with the route string used for navigation.
     */
    public static final FendaNo INSTANCE = new FendaNo("step10Recommendation");

    public FendaNo(String route) {
        super(route);
    }
}
