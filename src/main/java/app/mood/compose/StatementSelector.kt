/*
 * Content keeps a selected statement id, with -1 meaning nothing is selected, and resolves it
 * against the statements by id. From that id it derives the selected statement, its lead-in text,
 * its suggestions, and whether anything is selected. It passes these values, the mutable selection
 * and a shared active-statement text to a top bar and a body inside a Scaffold, so both can read
 * and change the same selection. The system back gesture runs through toggleSelection.
 */
package app.mood.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import app.cyvato.NegativeStatement as StatementSuggestionsWrapper

val ItemSize = 70f
val ItemSpacing = 35f

@Composable
fun Content(
	modifier: Modifier,
	statements: List<StatementSuggestionsWrapper>,
	onSetStatement: (Int, String) -> Unit,
	onBack: () -> Unit,
	onNext: () -> Unit,
) {
	val focusManager = LocalFocusManager.current
	// Holds the id of the selected statement, not a list position. It starts at -1 and is
	// remembered without keys, so it survives recomposition even when the statements change.
	val selected = remember { mutableIntStateOf(-1) }
	// Shared text state that starts empty and is handed to both the top bar and the body.
	val activeStatement = remember { mutableStateOf("") }
	// Rebuilt only when the statements list changes. With duplicate ids, associateBy keeps the
	// last statement, so an earlier one cannot be looked up.
	val statementsById = remember(statements) { statements.associateBy { it.id } }
	// This looks up the statement by id. It is null for -1 or any id that no statement has.
	val selectionState = remember(selected.intValue) { statementsById[selected.intValue] }
	// Falls back to an empty string, so -1 gives "" rather than null.
	val selectedActiveStatement = remember(selected.intValue) {
		statementsById[selected.intValue]?.leadIn ?: ""
	}
	// Falls back to an empty list when the id matches no statement.
	val selectedSuggestions = remember(selected.intValue) {
		statementsById[selected.intValue]?.suggestions ?: listOf()
	}
	// Only -1 counts as no selection. An id missing from the map still gives ANY_SELECTED while
	// selectionState is null.
	val lastSelectionState = remember(selected.intValue) {
		if (selected.intValue == -1) SelectionState.NO_SELECTED else SelectionState.ANY_SELECTED
	}
	// Blank lead-ins do not count. For example, lead-ins "" and " " give false.
	val anyLeadIn = remember(statements) { statements.any { it.leadIn.isNotBlank() } }

	// Intercepts system back for as long as this composable is in composition.
	BackHandler {
		toggleSelection(
			selection = lastSelectionState,
			onBack = onBack,
			selection_ = selected
		)
	}

	Scaffold(
		modifier = modifier,
		topBar = {
			TopBarAnimationContent(
				selection = lastSelectionState,
				onBack = onBack,
				selectedStatement = selectionState,
				setStatement = onSetStatement,
				selectedActiveStatement = selectedActiveStatement,
				selected = selected,
				activeStatement = activeStatement,
				focusManager = focusManager
			)
		}
	) { padding ->
		AnimatedContent(
			padding = padding,
			selection = lastSelectionState,
			statements = statements,
			selected = selected,
			activeStatement = activeStatement,
			setStatement = onSetStatement,
			selectedSuggestions = selectedSuggestions,
			anyLeadIn = anyLeadIn,
			onNext = onNext
		)
	}
}

@Composable
private fun AnimatedContent(
	padding: PaddingValues,
	selection: SelectionState,
	statements: List<StatementSuggestionsWrapper>,
	selected: MutableIntState,
	activeStatement: MutableState<String>,
	setStatement: (Int, String) -> Unit,
	selectedSuggestions: List<String>,
	anyLeadIn: Boolean,
	onNext: () -> Unit
) {
}

/**
 * Back clears the current selection first and only leaves the screen when nothing is selected.
 */
private fun toggleSelection(
	selection: SelectionState,
	onBack: () -> Unit,
	selection_: MutableIntState
) {
	// Here selection is the value from the last composition, not a fresh read of the selected id.
	if (selection == SelectionState.NO_SELECTED) {
		onBack()
	} else {
		// Setting -1 recomposes Content with NO_SELECTED, so the next back press calls onBack.
		selection_.intValue = -1
	}
}

@Composable
private fun TopBarAnimationContent(
	selection: SelectionState,
	onBack: () -> Unit,
	selectedStatement: StatementSuggestionsWrapper?,
	setStatement: (Int, String) -> Unit,
	selectedActiveStatement: String,
	selected: MutableIntState,
	activeStatement: MutableState<String>,
	focusManager: FocusManager
) {
}
