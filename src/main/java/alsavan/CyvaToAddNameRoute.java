package alsavan;

import app.navigation2.ToolRoute;

/** @noinspection ALL*/
public final class CyvaToAddNameRoute extends ToolRoute {
    public CyvaToAddNameRoute(String route) {
        super(route);
    }
    /**
     * Shared instance. The public constructor still allows instances with other paths.
     */
    /** The route argument with the name shown while editing (absent: empty). */
    public static final String displayName = "displayName";

    public static final CyvaToAddNameRoute BURN_ADD_NAME_ROUTE = new CyvaToAddNameRoute("tools/quaraVia/burn/addName");
}
