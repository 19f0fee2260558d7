/*
 * Navigation route "biometric", shared through the single BIOMETRIC constant and passed straight
 * to NavRoute.
 */
package biometric;

import app.navigation.NavRoute;

public final class BiometricAuthType extends NavRoute {
	public static final BiometricAuthType BIOMETRIC = new BiometricAuthType("biometric");

	public BiometricAuthType(String route) {
		super(route);
	}
}
