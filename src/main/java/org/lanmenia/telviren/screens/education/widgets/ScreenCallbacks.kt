package org.lanmenia.telviren.screens.education.widgets

import kotlinx.coroutines.flow.StateFlow
import screens.education.widgets.EducationWidgetPage

/** What the widgets education screen can do: pin a page's widget, close, and whether to skip the intro. */
class ScreenCallbacks(
    val launchWidgetAction: (EducationWidgetPage) -> Unit,
    val refreshAndPopBack: () -> Unit,
    val skipButtonFlow: StateFlow<Boolean>,
)
