/*
 * A navigation route for the mental health screen, exposed as the static MENTAL_HEALTH with the
 * route string mentalHealth.
 */
package app.mentalhealth;

import app.navigation.NavRoute;

public final class MentalHealthRoute extends NavRoute {
    public static final MentalHealthRoute MENTAL_HEALTH;

    /**
     * The constructor is public, so other routes of this type can be created with any route
     * string.
     */
    public MentalHealthRoute(String route) {
        super(route);
    }

    static {
        MentalHealthRoute instance = new MentalHealthRoute("mentalHealth");
        MENTAL_HEALTH = instance;
    }
}
