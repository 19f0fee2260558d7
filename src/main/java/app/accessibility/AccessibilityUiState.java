package app.accessibility;

import kotlinx.coroutines.flow.StateFlow;

/**
 * All seven fields must be non-null, because equals, hashCode and toString call methods on every
 * one of them without checks. A new field must be added to the constructor and to all three
 * methods.
 */
public final class AccessibilityUiState {

    public final StateFlow isHapticEnabled;

    public final StateFlow isToolsTabAnimationsEnabled;

    public final StateFlow isItalicTextEnabled;

    public final AccessibilityCallbackReference onToggleHaptics;

    public final SettingsCallbackReference onToggleToolsTabAnimations;

    public final ItalicTextToggleReference onToggleItalicText;

    public final AccessibilityViewModelAction onNavigateBack;

    public AccessibilityUiState(StateFlow flow2, StateFlow flow22, StateFlow flow23, AccessibilityCallbackReference callbackReference, SettingsCallbackReference callbackReference2, ItalicTextToggleReference italicTextToggleReference, AccessibilityViewModelAction accessibilityViewModelAction) {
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
        // Compares the fields in declaration order and stops at the first mismatch. Callback
        // references count as equal only through their own equals.
        if (!this.isHapticEnabled.equals(accessibilityUiState.isHapticEnabled) || !this.isToolsTabAnimationsEnabled.equals(accessibilityUiState.isToolsTabAnimationsEnabled) || !this.isItalicTextEnabled.equals(accessibilityUiState.isItalicTextEnabled) || !this.onToggleHaptics.equals(accessibilityUiState.onToggleHaptics) || !this.onToggleToolsTabAnimations.equals(accessibilityUiState.onToggleToolsTabAnimations) || !this.onToggleItalicText.equals(accessibilityUiState.onToggleItalicText) || !this.onNavigateBack.equals(accessibilityUiState.onNavigateBack)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the field hashes with a multiplier of 31, in declaration order. For hashes h1 to
        // h7 the result is ((h1*31+h2)*31+…)*31+h7, wrapping on int overflow.
        return this.onNavigateBack.hashCode() + ((this.onToggleItalicText.hashCode() + ((this.onToggleToolsTabAnimations.hashCode() + ((this.onToggleHaptics.hashCode() + ((this.isItalicTextEnabled.hashCode() + ((this.isToolsTabAnimationsEnabled.hashCode() + (this.isHapticEnabled.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    public String toString() {
        StateFlow flow2 = this.isHapticEnabled;
        StateFlow flow22 = this.isToolsTabAnimationsEnabled;
        StateFlow flow23 = this.isItalicTextEnabled;
        AccessibilityCallbackReference callbackReference = this.onToggleHaptics;
        SettingsCallbackReference callbackReference2 = this.onToggleToolsTabAnimations;
        ItalicTextToggleReference italicTextToggleReference = this.onToggleItalicText;
        AccessibilityViewModelAction accessibilityViewModelAction = this.onNavigateBack;
        return "AccessibilityUiState(isHapticEnabled=" + flow2 + ", isToolsTabAnimationsEnabled=" + flow22 + ", isItalicTextEnabled=" + flow23 + ", onToggleHaptics=" + callbackReference + ", onToggleToolsTabAnimations=" + callbackReference2 + ", onToggleItalicText=" + italicTextToggleReference + ", onNavigateBack=" + accessibilityViewModelAction + ")";
    }
}
