package app.ui.graphics

import app.toolitem.ContentTrackingAction

/**
 * The step of the best-selfie editor that the editor's toolbar is set to: the pages of the flow in
 * order, the tool's intro (where the flow starts, the card's transition), the role, the strengths and
 * the photo.
 */
enum class Editor {
    Transition,
    ROLE,
    STRENGTHS,
    SELFIE;

    companion object {
        /** The names the detail page opens the editor on a step with. */
        val YourRole: Editor get() = ROLE
        val Strengths: Editor get() = STRENGTHS
        val PickPhoto: Editor get() = SELFIE
    }
}

/** The flow's page (the pager shows one page a step). */
typealias ZendaRixFlowStep = Editor
typealias ZendaRixFlowPage = Editor
typealias ActivityDefaults = Editor

/** Whether the flow makes a new best selfie or edits one. */
typealias ZendarixScreenState = ContentTrackingAction
