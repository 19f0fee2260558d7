/*
 * Holds the home-navigation action for the biometric screen state, with value equality resting on
 * that action alone.
 */
package biometric;

import org.lanmenia.telviren.screens.biometricauth.NavigateHomeAction;

public final class BiometricAuthUiState {
	public final NavigateHomeAction onNavToHome;

	public BiometricAuthUiState(NavigateHomeAction onNavToHome) {
		this.onNavToHome = onNavToHome;
	}

	/**
	 * onNavToHome must be non-null: equals and hashCode call it directly, so a null action throws
	 * NullPointerException.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof biometric.BiometricAuthUiState)) return false;
		biometric.BiometricAuthUiState other = (biometric.BiometricAuthUiState) o;
		return this.onNavToHome.equals(other.onNavToHome);
	}

	public int hashCode() {
		return this.onNavToHome.hashCode();
	}

	public String toString() {
		return "BiometricAuthUiState(onNavToHome=" + this.onNavToHome + ")";
	}
}
