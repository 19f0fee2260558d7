/*
 * Bundles three boolean StateFlows, three boolean callbacks and one no-argument action into an
 * immutable holder that a screen can read from and call back through. It is built once through the
 * constructor. Its equals, hashCode and toString cover all seven fields, so two holders match only
 * when every flow and every callback matches.
 */
package app.accessibility;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.StateFlow;

public final class AccessibilityUiState {

    public final StateFlow<Boolean> isHapticEnabled;

    public final StateFlow<Boolean> isToolsTabAnimationsEnabled;

    public final StateFlow<Boolean> isItalicTextEnabled;

    public final Function1<Boolean, Unit> onToggleHaptics;

    public final Function1<Boolean, Unit> onToggleToolsTabAnimations;

    public final Function1<Boolean, Unit> onToggleItalicText;

    public final Function0<Unit> onNavigateBack;

    /**
     * Arguments are stored strictly by position. The three flows go to haptics, tools-tab
     * animations and italic text, the three toggles follow in the same order, and the back action
     * comes last. Swapping two arguments of the same type still compiles.
     */
    public AccessibilityUiState(StateFlow<Boolean> flow2, StateFlow<Boolean> flow22, StateFlow<Boolean> flow23, Function1<Boolean, Unit> callbackReference, Function1<Boolean, Unit> callbackReference2, Function1<Boolean, Unit> italicTextToggleReference, Function0<Unit> accessibilityViewModelAction) {
        this.isHapticEnabled = flow2;
        this.isToolsTabAnimationsEnabled = flow22;
        this.isItalicTextEnabled = flow23;
        this.onToggleHaptics = callbackReference;
        this.onToggleToolsTabAnimations = callbackReference2;
        this.onToggleItalicText = italicTextToggleReference;
        this.onNavigateBack = accessibilityViewModelAction;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccessibilityUiState)) {
            return false;
        }
        AccessibilityUiState accessibilityUiState = (AccessibilityUiState) obj;
        // Each field is compared with its own equals. Holders built from different flow or
        // callback objects are therefore unequal unless those objects define equality among
        // themselves.
        if (!this.isHapticEnabled.equals(accessibilityUiState.isHapticEnabled) || !this.isToolsTabAnimationsEnabled.equals(accessibilityUiState.isToolsTabAnimationsEnabled) || !this.isItalicTextEnabled.equals(accessibilityUiState.isItalicTextEnabled) || !this.onToggleHaptics.equals(accessibilityUiState.onToggleHaptics) || !this.onToggleToolsTabAnimations.equals(accessibilityUiState.onToggleToolsTabAnimations) || !this.onToggleItalicText.equals(accessibilityUiState.onToggleItalicText) || !this.onNavigateBack.equals(accessibilityUiState.onNavigateBack)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the seven hashes in declaration order with multiplier 31, starting from
        // isHapticEnabled. For example, if the first two hashes are 1 and 2, the partial value is
        // 1 * 31 + 2 = 33.
        return this.onNavigateBack.hashCode() + ((this.onToggleItalicText.hashCode() + ((this.onToggleToolsTabAnimations.hashCode() + ((this.onToggleHaptics.hashCode() + ((this.isItalicTextEnabled.hashCode() + ((this.isToolsTabAnimationsEnabled.hashCode() + (this.isHapticEnabled.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    public String toString() {
        StateFlow flow2 = this.isHapticEnabled;
        StateFlow flow22 = this.isToolsTabAnimationsEnabled;
        StateFlow flow23 = this.isItalicTextEnabled;
        Function1<Boolean, Unit> callbackReference = this.onToggleHaptics;
        Function1<Boolean, Unit> callbackReference2 = this.onToggleToolsTabAnimations;
        Function1<Boolean, Unit> italicTextToggleReference = this.onToggleItalicText;
        Function0<Unit> accessibilityViewModelAction = this.onNavigateBack;
        return "AccessibilityUiState(isHapticEnabled=" + flow2 + ", isToolsTabAnimationsEnabled=" + flow22 + ", isItalicTextEnabled=" + flow23 + ", onToggleHaptics=" + callbackReference + ", onToggleToolsTabAnimations=" + callbackReference2 + ", onToggleItalicText=" + italicTextToggleReference + ", onNavigateBack=" + accessibilityViewModelAction + ")";
    }
}
