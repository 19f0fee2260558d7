/*
 * Navigation route whose shared ROUTE instance carries the path settings/reflect.
 */
package app.settings2;

import app.navigation.NavRoute;

public final class SettingsReflectRoute extends NavRoute
{
	public static final SettingsReflectRoute ROUTE=new SettingsReflectRoute("settings/reflect");
	
	public SettingsReflectRoute(String route)
	{
		super(route);
	}
}
