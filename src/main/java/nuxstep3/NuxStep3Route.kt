/*
 * Navigation route of NUX step 3, registered as nux/step3.
 */
package nuxstep3

import app.navigation.NavRoute

object NuxStep3Route : NavRoute("nux/step3")
