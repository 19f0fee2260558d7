/*
 * Pop-up options that also remove the popUpTo target itself from the back stack.
 */
package app.fendano

import androidx.navigation.PopUpToBuilder

val popUpToInclusiveLambda: PopUpToBuilder.() -> Unit = { inclusive = true }
