/*
 * Navigation route type whose one shared instance, ABOUT, carries the route string "about".
 */
package about;

import app.navigation.NavRoute;

public final class AboutRoute extends NavRoute {
    public static final AboutRoute ABOUT = new AboutRoute("about");

    public AboutRoute(String route) {
        super(route);
    }
}
