/*
 * Defines a NavRoute subtype whose shared CHECK_IN_SETTINGS instance carries the route string
 * "checkInSettings".
 */
package app.checkin3;

import app.navigation.NavRoute;

public final class CheckInSettingsRoute extends NavRoute {
    public static final CheckInSettingsRoute CHECK_IN_SETTINGS = new CheckInSettingsRoute("checkInSettings");

    public CheckInSettingsRoute(String route) {
        super(route);
    }
}
