/*
 * Forwards the navigation controller and both view models, unchanged and in order, to
 * CreateCheckInScreen, and adds no layout or state of its own.
 */
package app.checkin2

import androidx.compose.runtime.Composable
import org.lanmenia.telviren.screens.home.checkin.create.CreateCheckInScreen
import org.lanmenia.telviren.screens.home.checkin.create.CreateCheckInViewModel
import org.lanmenia.telviren.screens.main.MainViewModel
import androidx.navigation.NavController

@Composable
fun CreateCheckInScreenWrapper(
    navController: NavController,
    createViewModel: CreateCheckInViewModel,
    mainViewModel: MainViewModel,
) {
    CreateCheckInScreen(
        navController,
        createViewModel,
        mainViewModel,
    )

}
