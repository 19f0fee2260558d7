/*
 * Builds the unique-feelings screen: the route composable hands the view model's UI state to the
 * content and links the model's navigation to the controller. The content collects the feelings
 * list from that state and keeps the current selection in local remembered state. The selection
 * starts as null and is set through the grid's onSelect callback. It feeds both the header card
 * and the description label, so tapping a grid cell switches the card from the count layout to the
 * details layout.
 */
package app.streaks.uniquegrid

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.navigation.handleNavigation
import app.share.capitalizeWords
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.UniqueFeeling
import org.lanmenia.telviren.screens.streaks.unique.UniqueFeelingsViewModel

@Composable
fun UniqueFeelingsScreen(
    navController: NavHostController,
    model: UniqueFeelingsViewModel = hiltViewModel(),
) {
    UniqueFeelingsContent(model.uiState)
    model.handleNavigation(navController)
}

@Composable
fun UniqueFeelingsContent(
    uiState: UniqueFeelingsUiState
){
    val uniqueFeelings by uiState.uniqueFeelings.collectAsState()
    // The count is recomputed only when the collected list changes; for example, a list of 12
    // feelings makes the card show 12.
    val unique = remember(uniqueFeelings) { uniqueFeelings.size }
    // Not keyed on the list, so the selection survives list updates; because it uses remember
    // rather than rememberSaveable, it is lost when the screen leaves composition.
    val selected = remember { mutableStateOf<UniqueFeeling?>(null) }

    // Only the top value of innerPadding is applied below; the scaffold's bottom inset is not
    // used.
    Scaffold(
        Modifier
            .fillMaxWidth()
    ) { innerPadding ->
        Box (
            Modifier
                .padding(top = innerPadding.calculateTopPadding())
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ){
            UniqueFeelingCard(
                index = unique,
                selected = selected.value,
                onNavBack = uiState.onNavBack
            )
            // Card and column are both Box children: card at top start, this column pinned to the
            // bottom of the screen, the grid leaving the card its room.
            Column(
                modifier = Modifier.align(Alignment.BottomCenter),
                horizontalAlignment = Alignment.Start,
            ) {
                // Falls back to the prompt string when nothing is selected or when the selected
                // mood's description is null.
                Text(
                    text = selected.value?.mood?.description?.capitalizeWords()
                        ?: stringResource(R.string.tap_to_see_mood_description),
                    modifier = Modifier.padding(horizontal = LocalAppDimensions.current.horizontalPadding),
                    style = LocalTypography.current.monoLabel,
                )
                // Each tap replaces the selection with the tapped feeling; nothing in this code
                // sets it back to null.
                UniqueFeelingGrid(
                    uniqueFeelings = uniqueFeelings,
                    onSelect = { selected.value = it }
                )
            }
        }
    }
}
