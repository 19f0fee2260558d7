/*
 * Holds the state an about screen reads: two mutable string flows for the privacy and terms links,
 * and a back-navigation callback. It gives value-style equality, hashing and a text form over all
 * three fields. Equality compares the flow objects through their own equals, not the strings they
 * currently hold.
 */
package about;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class AboutUiState {
    public final Function0<Unit> onNavBackClick;
    public final MutableStateFlow<String> privacyLink;
    public final MutableStateFlow<String> termsLink;

    public AboutUiState(MutableStateFlow<String> privacyLink, MutableStateFlow<String> termsLink, Function0<Unit> onNavBackClick) {
        this.privacyLink = privacyLink;
        this.termsLink = termsLink;
        this.onNavBackClick = onNavBackClick;
    }

    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof AboutUiState)) {
            return false;
        }
        AboutUiState other = (AboutUiState)object;
        if(!this.privacyLink.equals(other.privacyLink)) {
            return false;
        }
        if(!this.termsLink.equals(other.termsLink)) {
            return false;
        }
        // Fields are compared in declaration order and the first mismatch returns false, so the
        // callback is checked only when both links match.
        return this.onNavBackClick.equals(other.onNavBackClick);
    }

    public final int hashCode() {
        // Scales privacyLink's hash by 31, combines it with termsLink through ObjectHashCombiner,
        // and adds the callback's hash.
        return this.onNavBackClick.hashCode() + hashing.ObjectHashCombiner.combine(this.termsLink, this.privacyLink.hashCode() * 0x1F, 0x1F);
    }

    public final String toString() {
        return "AboutUiState(privacyLink=" + this.privacyLink + ", termsLink=" + this.termsLink + ", onNavBackClick=" + this.onNavBackClick + ')';
    }
}
