/*
 * Holds the add-name title as a reusable composable lambda for slot parameters.
 */
package alsavan

import androidx.compose.runtime.Composable

object AddNameComposables {
    val addNameTitleLambda: @Composable () -> Unit = { AddNameTitleLambda() }
}
