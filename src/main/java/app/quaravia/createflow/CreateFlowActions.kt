package app.quaravia.createflow

import androidx.compose.ui.unit.dp
import org.lanmenia.telviren.screens.home.tools.quaravia.selfie.createflow.ZendaRixFlowViewModel

/** The best-selfie flow's callbacks, as its steps name them. */
typealias SetRoleFunction = ZendaRixFlowViewModel.SetRoleFunction
typealias AddStrengthFunction = ZendaRixFlowViewModel.AddStrengthFunction
typealias SelectStrengthFunction = ZendaRixFlowViewModel.SelectStrengthFunction

/** Height of the field a new strength is typed into, the height of a strength chip. */
val StrengthInputHeight = 56.dp
