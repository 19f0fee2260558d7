/*
 * Navigation route of NUX step 2, registered as nux/step2.
 */
package nuxstep2

import app.navigation.NavRoute

object NuxStep2Route : NavRoute("nux/step2")
