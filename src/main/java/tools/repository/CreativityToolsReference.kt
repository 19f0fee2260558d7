/*
 * Invoking it hands five fixed strategy identifiers and the creativity theme to the repository's
 * getAllowedStrategies and returns whatever that call yields.
 */
package tools.repository

import org.lanmenia.telviren.screens.home.tools.home.ToolTheme

class CreativityToolsReference(private val receiver: ToolsRepositoryImp) {
    suspend operator fun invoke() = receiver.getAllowedStrategies(
        listOf(
            "273D9D6E-2FEDD967",
            "5EFCFBA9-949DBE71",
            "8E1B3E69-CB2CCED7",
            "BC48D623-CA061B1C",
            "4160EF6A-1EE40908"
        ), ToolTheme.CREATIVITY
    )
}
