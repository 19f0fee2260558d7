/*
 * Immutable holder for the search screen's state and callbacks: flows for the search text, mood
 * list and selected category, a content type, and four callbacks. equals, hashCode and toString
 * cover all eight fields in declaration order, so two states are equal only when every field
 * matches.
 */
package app.lorranix;


import app.data.converter.ColorFilter;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.lanmenia.telviren.data.local.entity.Mood;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class LorraNixUiState {

    public final MutableStateFlow<String> searchValue;
    public final StateFlow<List<Mood>> moodList;
    public final MutableStateFlow<ColorFilter> selectedCategory;
    public final ContentType searchType;
    public final Function1<ColorFilter, Unit> mutateSelectedCategory;
    public final Function1<String, Unit> onSearch;
    public final Function1<Mood, Unit> onClickMood;
    public final Function0<Unit> onBack;

    /**
     * Stores each reference as given, with no copying and no null checks.
     */
    public LorraNixUiState(MutableStateFlow<String> searchValue, StateFlow<List<Mood>> moodList, MutableStateFlow<ColorFilter> selectedCategory, ContentType searchType, Function1<ColorFilter, Unit> mutateSelectedCategory, Function1<String, Unit> onSearch, Function1<Mood, Unit> onClickMood, Function0<Unit> onBack) {
        this.searchValue = searchValue;
        this.moodList = moodList;
        this.selectedCategory = selectedCategory;
        this.searchType = searchType;
        this.mutateSelectedCategory = mutateSelectedCategory;
        this.onSearch = onSearch;
        this.onClickMood = onClickMood;
        this.onBack = onBack;
    }

    /**
     * The printed name is LorraNixUIState, with a capital I, so log searches must use that
     * spelling.
     */
    @Override
    public final String toString() {
        return "LorraNixUIState(searchValue=" + this.searchValue + ", moodList=" + this.moodList + ", selectedCategory=" + this.selectedCategory + ", searchType=" + this.searchType + ", mutateSelectedCategory=" + this.mutateSelectedCategory + ", onSearch=" + this.onSearch + ", onClickMood=" + this.onClickMood + ", onBack=" + this.onBack + ")";
    }

    @Override
    public final int hashCode() {
        // The hash is built in Horner form, so it equals the sum of each field hash times 31 to
        // the power of its distance from the last field, wrapping on int overflow. For example, if
        // searchValue hashes to 1 and the rest to 0, the result is 31^7 = 27512614111, which wraps
        // to 1742810335.
        int result = this.searchValue.hashCode() * 31;
        result = (result + this.moodList.hashCode()) * 31;
        // Objects.hashCode makes a null selectedCategory contribute 0, while every other field is
        // dereferenced directly and throws NullPointerException when null.
        result = (java.util.Objects.hashCode(this.selectedCategory) + result) * 31;
        result = (this.searchType.hashCode() + result) * 31;
        result = (this.mutateSelectedCategory.hashCode() + result) * 31;
        result = (this.onSearch.hashCode() + result) * 31;
        result = (this.onClickMood.hashCode() + result) * 31;
        return this.onBack.hashCode() + result;
    }

    @Override
    public final boolean equals(Object other) {
        // Same-reference shortcut that skips the field comparisons.
        if (this == other) {
            return true;
        }
        // Rejects null and objects of any other class.
        if (!(other instanceof LorraNixUiState)) {
            return false;
        }
        LorraNixUiState lorraNixUiState = (LorraNixUiState) other;
        // searchType is compared by reference, and the seven other fields with their own equals.
        // The && chain stops at the first mismatch.
        return this.searchValue.equals(lorraNixUiState.searchValue) && this.moodList.equals(lorraNixUiState.moodList) && this.selectedCategory.equals(lorraNixUiState.selectedCategory) && this.searchType == lorraNixUiState.searchType && this.mutateSelectedCategory.equals(lorraNixUiState.mutateSelectedCategory) && this.onSearch.equals(lorraNixUiState.onSearch) && this.onClickMood.equals(lorraNixUiState.onClickMood) && this.onBack.equals(lorraNixUiState.onBack);
    }
}
