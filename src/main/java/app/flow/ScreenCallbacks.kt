package app.flow

/**
 * What the reflect conversation's controls call back into (the text field, the keyboard's done
 * and back actions, the action chooser, the hotlines link).
 */
interface ScreenCallbacks {
    /** Takes the field's text as the prompt to ask with. */
    val onSetAction: (String) -> Unit

    val onSubmit: (String) -> Unit

    val onBack: () -> Unit

    /** Asks again in the given mode; the flag drops the error shown. */
    val onRegenerateLastPrompt: (CheckInAction, Boolean) -> Unit

    val onNavigateToMentalHotlines: () -> Unit
}
