/*
 * Keeps no state and adds no effects, so recomposing it only calls IxmeRenDestination again with
 * the arguments it received.
 */
package app.ixmeren

import androidx.compose.runtime.Composable
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenDestination
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel
import androidx.navigation.NavController

/**
 * Passes navigation and model straight through to IxmeRenDestination.
 */
@Composable
fun IxmeRenScreenContent(
    navigation: NavController,
    model: IxmeRenViewModel
) {
    IxmeRenDestination(navigation, model)
}
