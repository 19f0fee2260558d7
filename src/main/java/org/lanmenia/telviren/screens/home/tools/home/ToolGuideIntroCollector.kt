package org.lanmenia.telviren.screens.home.tools.home

// The first time the intro may be shown and was not shown yet, the bubble tip
// event is sent and the repository is updated; the first value is passed on.
internal fun toolGuideIntroCollector(model: ToolsViewModel): suspend (Boolean, Boolean) -> Boolean =
    { canDisplay, wasDisplayed ->
        if (canDisplay && !wasDisplayed) {
            // Sent before the repository update, so the event has already gone out if that update
            // fails.
            model.sendEvent(ToolsViewModel.ToolsEvent.DisplayToolboxBubbleTip)
            model.settingsRepository.updateToolboxBubbleTip()
        }
        canDisplay
    }
