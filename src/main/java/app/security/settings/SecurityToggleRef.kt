package app.security.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.settings.securitydata.SecurityDataViewModel

/** Function reference that launches the biometric toggle in the view model's scope. */
    class SecurityToggleRef(private val viewModel: SecurityDataViewModel) {
        /**
         * Returns at once; the write runs in viewModelScope and is cancelled if the view model is
         * cleared first.
         */
        operator fun invoke(enabled: Boolean) {
            viewModel.viewModelScope.launch {
                viewModel.setBiometricEnabled( enabled )
            }
        }
    }
