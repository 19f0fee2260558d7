/*
 * Navigation route for the research project screen, exposed as the single shared RESEARCH_PROJECT
 * instance with route string researchProject.
 */
package app.research;

import app.navigation.NavRoute;

public final class ResearchProjectRoute extends NavRoute {

    public static final ResearchProjectRoute RESEARCH_PROJECT;

    static {
        RESEARCH_PROJECT = new ResearchProjectRoute("researchProject");
    }

    public ResearchProjectRoute(String route) {
        super(route);
    }
}
