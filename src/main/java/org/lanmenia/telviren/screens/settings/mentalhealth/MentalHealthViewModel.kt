/*
 * Builds the hotline screen state from one hotline map keyed by country code. The map feeds a
 * country list sorted by name. The selected country comes from combining that list with the chosen
 * code, and the hotline shown is looked up in the map by that country's code. The choice starts at
 * the device locale's country and changes only through onSelectCountry.
 */
package org.lanmenia.telviren.screens.settings.mentalhealth

import androidx.lifecycle.viewModelScope
import app.hotline.HotlineRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import app.mentalhealth.CountryData
import app.mentalhealth.MentalHealthUiState
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import org.lanmenia.telviren.data.models.HotlineModel
import app.share.stateInWhileSubscribed
import app.util.BaseViewModel
import java.util.Locale

class MentalHealthViewModel(
  mentalHealthRepository: HotlineRepository
) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {

  /**
   * Used whenever the chosen code matches no listed country, including while the list is still
   * empty.
   */
  private val defaultCountry = CountryData("United States", "US", "\uD83C\uDDFA\uD83C\uDDF8")
  private val selectedCountry: MutableStateFlow<String> =
    MutableStateFlow(Locale.getDefault().country)

  val uiState: MentalHealthUiState

  init {
    uiState = mentalHealthRepository.getHotlines()
      .stateInWhileSubscribed(
        viewModelScope,
        emptyMap()
      ).let { hotlines ->
        val countries =
          hotlines.map {
            it.map { entry -> CountryData(entry.value.name, entry.key, entry.value.flag) }
              .sortedBy { country -> country.name }
          }.stateInWhileSubscribed(
            viewModelScope,
            emptyList()
          )
        val selectedCountryState = combine(
          countries, selectedCountry
        ) { countries, selectedCountry ->
          countries.firstOrNull { it.code == selectedCountry } ?: defaultCountry
        }.stateInWhileSubscribed(
          viewModelScope,
          defaultCountry
        )
        MentalHealthUiState(
          countries,
          selectedCountryState,
          combine(
            hotlines, selectedCountryState
          ) { hotlines, selectedCountry ->
            hotlines[selectedCountry.code] ?: HotlineModel()
          }.stateInWhileSubscribed(
            viewModelScope,
            HotlineModel()
          ),
          ::onSelectCountry,
          ::popBackStack
        )
      }

  }

  private fun onSelectCountry(countryCode: String) {
    // A new code re-runs both combines, so the selected country and its hotline update together.
    selectedCountry.value = countryCode
  }


}
