/*
 * Defines a navigation route type plus one shared instance, accountSettings, whose route string is
 * friend/account/settings.
 */
package app.navigation.routes;

import app.navigation.NavRoute;

public final class FriendAccountSettingsRoute extends NavRoute {
    public static final FriendAccountSettingsRoute accountSettings = new FriendAccountSettingsRoute("friend/account/settings");

    public FriendAccountSettingsRoute(String route) {
        super(route);
    }
}
