package valralin

/** The three actions of the demographic survey invitation: close, cancel (ask later) and confirm. */
interface ValraLinInterface {
    val onClose: () -> Unit
    val onCancel: () -> Unit
    val onConfirm: () -> Unit
}
