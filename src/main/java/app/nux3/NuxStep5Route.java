/*
 * Defines the nux/step5 navigation route, exposed as the shared step5 instance.
 */
package app.nux3;

import app.navigation.NavRoute;

public final class NuxStep5Route extends NavRoute {
    public static final NuxStep5Route step5 = new NuxStep5Route("nux/step5");

    public NuxStep5Route(String route) {
        super(route);
    }
}
