/*
 * Navigation route "certificate1001", shared through the CERTIFICATE constant and passed straight
 * to NavRoute.
 */
package certificate;

import app.navigation.NavRoute;

public final class CertificateType extends NavRoute {
	public static final CertificateType CERTIFICATE = new CertificateType("certificate1001");

	public CertificateType(String route) {
		super(route);
	}
}
