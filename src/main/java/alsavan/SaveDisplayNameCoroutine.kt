/*
 * Writes the entered display name onto the current tool data through the repository, or clears the
 * shared repository when the view model's name is blank, then always pops the back stack.
 */
package alsavan

import app.navigation.NavigationHost
import org.lanmenia.telviren.screens.home.tools.quaravia.burn.addname.CyvaToAddNameViewModel
import toolbox.PackageTool

internal suspend fun saveDisplayName(
    cyvaToAddNameViewModel: CyvaToAddNameViewModel,
    displayName: String
) {
    // Blankness is tested on the view model's own displayName, not on the displayName argument.
    val isBlank = cyvaToAddNameViewModel.displayName.isBlank()
    val cyvaToRepository = cyvaToAddNameViewModel.cyvaToRepository
    if (!isBlank) {
        val data = cyvaToAddNameViewModel.toolStore.nameState.value as PackageTool.Data?
        if (data != null) {
            val copy = data.copy(
                displayName = displayName
            )
            cyvaToRepository.saveName(copy)
        }
    } else {
        val sharedCyvaToRepository =
            cyvaToAddNameViewModel.sharedCyvaToRepository
        sharedCyvaToRepository.clear(displayName)
    }
    cyvaToAddNameViewModel.popBackStack()
}
