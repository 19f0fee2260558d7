/*
 * Declares a navigation route whose one shared instance, ANALYZE_ROUTE, carries the route string
 * "analyzeRoute".
 */
package app.analyze;

import app.navigation.NavRoute;

public final class AnalyzeRoute extends NavRoute {
    public static final AnalyzeRoute ANALYZE_ROUTE = new AnalyzeRoute("analyzeRoute");

    public AnalyzeRoute(String route) {
        super(route);
    }
}
