/*
 * Invoking it passes a fixed list of seven strategy identifiers, tagged with the connections
 * theme, to the repository's getAllowedStrategies and returns that result.
 */
package tools.repository

import org.lanmenia.telviren.screens.home.tools.home.ToolTheme

class ConnectionsToolsReference(private val receiver: ToolsRepositoryImp) {
    suspend operator fun invoke() = receiver.getAllowedStrategies(
        listOf(
            "7FD4F776-900EAD1F",
            "1834E1F7-73D30E0A",
            "2A16F1A0-BEE7E5F3",
            "2A39482D-D7AE3BF9",
            "6A45D264-F55CD153",
            "91FD6D07-94247726",
            "93AD7BEC-0ACCCEFF"
        ), ToolTheme.CONNECTIONS
    )
}
