/*
 * Navigation route for the security data settings screen; ROUTE is the shared instance, with the
 * path securityData.
 */
package app.security.settings;

import app.navigation.NavRoute;

public final class SecurityDataRoute extends NavRoute {
    public static final SecurityDataRoute ROUTE = new SecurityDataRoute("securityData");

    public SecurityDataRoute(String path) {
        super(path);
    }
}
