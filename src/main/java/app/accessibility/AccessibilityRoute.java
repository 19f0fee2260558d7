/*
 * Defines a NavRoute subtype whose shared ACCESSIBILITY instance carries the route string
 * "settings/accessibility".
 */
package app.accessibility;

import app.navigation.NavRoute;

public final class AccessibilityRoute extends NavRoute {
    public static final AccessibilityRoute ACCESSIBILITY = new AccessibilityRoute("settings/accessibility");

    public AccessibilityRoute(String route) {
        super(route);
    }
}
