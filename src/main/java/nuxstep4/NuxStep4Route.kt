/*
 * Navigation route of NUX step 4, registered as nux/step4.
 */
package nuxstep4

import app.navigation.NavRoute

object NuxStep4Route : NavRoute("nux/step4")
