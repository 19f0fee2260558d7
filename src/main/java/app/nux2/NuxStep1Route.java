/*
 * Navigation route for the nux step 1 screen, shared through INSTANCE as "nux/step1".
 */
package app.nux2;

import app.navigation.NavRoute;

public final class NuxStep1Route extends NavRoute {
    public static final NuxStep1Route INSTANCE = new NuxStep1Route("nux/step1");

    public NuxStep1Route(String route) {
        super(route);
    }
}
