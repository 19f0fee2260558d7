package app.grateful.addname;

import app.navigation2.ToolRoute;

public final class GratefulAddNameRoute extends ToolRoute {
    /**
     * A single shared instance holds this screen's route path.
     */
    /** The route argument with the name given so far (absent: empty). */
    public static final String displayNameKey = "displayName";

    public static final GratefulAddNameRoute addNameRoute = new GratefulAddNameRoute("tools/quaraVia/grateful/addName");


    public GratefulAddNameRoute(String route) {
        super(route);
    }
}
