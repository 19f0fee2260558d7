/*
 * Holds one button's label, whether it gets primary styling, and the handler run on click.
 */
package friend.closeup

data class FriendCloseUpAction(
    val text: String,
    val isPrimaryAction: Boolean,
    val onClick: () -> Unit
)
