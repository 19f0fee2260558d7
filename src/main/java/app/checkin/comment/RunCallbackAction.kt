/*
 * Function wrapper whose invoke delegates straight to the wrapped action.
 */
package app.checkin.comment

class RunCallbackAction(
    val action: () -> Unit,
) : () -> Unit by action
