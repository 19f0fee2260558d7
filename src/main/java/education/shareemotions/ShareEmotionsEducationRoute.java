/*
 * Declares the share-emotions education screen's navigation route as one shared constant built
 * from the string education/shareEmotions.
 */
package education.shareemotions;

import app.navigation.NavRoute;

/** @noinspection ALL*/
public final class ShareEmotionsEducationRoute extends NavRoute {
    public ShareEmotionsEducationRoute(String route) {
        super(route);
    }
    public static final ShareEmotionsEducationRoute SHARE_EMOTIONS_ROUTE = new ShareEmotionsEducationRoute("education/shareEmotions");
}
