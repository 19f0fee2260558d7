package app.ixmeren

import androidx.compose.runtime.Composable
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenDestination
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel

/**
 * Passes navigation and model straight through to IxmeRenDestination.
 */
@Composable
fun IxmeRenScreenContent(
    navigation: x5.k,
    model: IxmeRenViewModel
) {
    IxmeRenDestination(navigation, model)
}
