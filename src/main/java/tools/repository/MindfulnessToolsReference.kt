/*
 * Invoking it passes nine fixed strategy identifiers, together with the mindfulness theme, to the
 * repository's getAllowedStrategies and returns whatever that suspending call produces.
 */
package tools.repository

import org.lanmenia.telviren.screens.home.tools.home.ToolTheme

class MindfulnessToolsReference(private val receiver: ToolsRepositoryImp) {
    suspend operator fun invoke() = receiver.getAllowedStrategies(
        listOf(
            "2358B3F8-4FEFF051",
            "7464CB97-36F634FC",
            "BB409F27-0F801245",
            "C7765774-2904FB85",
            "C94735E3-59C0F208",
            "E1E73A59-2D950BFC",
            "F53D0ECD-45AA3B9E",
            "C980491A-A904B530",
            "8A87AE12-FDF76D81"
        ), ToolTheme.MINDFULNESS
    )
}
