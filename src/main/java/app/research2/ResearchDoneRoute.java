/*
 * Route type whose preset instance, DONE, carries the path research/wellbeing/done.
 */
package app.research2;

import app.navigation.NavRoute;

public final class ResearchDoneRoute extends NavRoute {

    public ResearchDoneRoute(String route) {
        super(route);
    }

    public static final ResearchDoneRoute DONE = new ResearchDoneRoute("research/wellbeing/done");
}
