/*
 * Holds the state of the mental health screen: flows for the list of countries, the selected
 * country and that country's hotlines, plus callbacks for choosing a country by string and for
 * going back. equals, hashCode and toString all use the five fields in declaration order.
 */
package app.mentalhealth;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.lanmenia.telviren.data.models.HotlineModel;

import kotlinx.coroutines.flow.StateFlow;

public final class MentalHealthUiState {
    public final StateFlow<List<CountryData>> countries;
    public final StateFlow<CountryData> selectedCountry;
    public final StateFlow<HotlineModel> countryHotlines;
    public final Function1<String, Unit> onSelectCountry;
    public final Function0<Unit> onNavBackClick;

    public MentalHealthUiState(StateFlow<List<CountryData>> countries, StateFlow<CountryData> selectedCountry, StateFlow<HotlineModel> countryHotlines, Function1<String, Unit> onSelectCountry, Function0<Unit> onNavBackClick) {
        this.countries = countries;
        this.selectedCountry = selectedCountry;
        this.countryHotlines = countryHotlines;
        this.onSelectCountry = onSelectCountry;
        this.onNavBackClick = onNavBackClick;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MentalHealthUiState)) {
            return false;
        } else {
            MentalHealthUiState state = (MentalHealthUiState)other;
            // Fields are compared in declaration order, and the first mismatch returns false. Each
            // comparison uses that field's own equals, so a null field would throw here.
            if (!this.countries.equals(state.countries)) {
                return false;
            } else if (!this.selectedCountry.equals(state.selectedCountry)) {
                return false;
            } else if (!this.countryHotlines.equals(state.countryHotlines)) {
                return false;
            } else if (!this.onSelectCountry.equals(state.onSelectCountry)) {
                return false;
            } else if (!this.onNavBackClick.equals(state.onNavBackClick)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // The steps below build c*31^4 + s*31^3 + h*31^2 + o*31 + n, where c, s, h, o and n are
        // the field hashes and overflow wraps as int. If every field hash is 1, the result is
        // 923521 + 29791 + 961 + 31 + 1 = 954305.
        int countriesHash = this.countries.hashCode() * 31;
        int selectedHash = (this.selectedCountry.hashCode() + countriesHash) * 31;
        int hotlinesHash = (this.countryHotlines.hashCode() + selectedHash) * 31;
        int selectHash = (this.onSelectCountry.hashCode() + hotlinesHash) * 31;
        // The back callback's hash is added last without a multiplier, so it is the
        // lowest-weighted term.
        return this.onNavBackClick.hashCode() + selectHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The output looks like MentalHealthUiState(countries=…, selectedCountry=…,
        // countryHotlines=…, onSelectCountry=…, onNavBackClick=…), and each value is that field's
        // toString.
        return builder.append("MentalHealthUiState(countries=").append(this.countries).append(", selectedCountry=").append(this.selectedCountry).append(", countryHotlines=").append(this.countryHotlines).append(", onSelectCountry=").append(this.onSelectCountry).append(", onNavBackClick=").append(this.onNavBackClick).append(')').toString();
    }
}
