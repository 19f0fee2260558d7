/*
 * Requests focus for the given target node and returns FocusTransactions' result unchanged.
 */
package focus

import androidx.compose.ui.focus.FocusTargetNode

internal val FocusNodeLambda: (FocusTargetNode) -> Any? = { FocusTransactions.requestFocus(it) }
