/*
 * On acceptance it runs a one-shot setup on the owning InjectedActivity, and it sets the injected
 * flag first so that later calls do nothing.
 */
package app.privacy;

import org.lanmenia.telviren.screens.privacypolicy.PrivacyPolicyActivity;

public final class PrivacyPolicyCallback implements activity.OnAcceptedListener {
    public final InjectedActivity owner;

    public PrivacyPolicyCallback(InjectedActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onAccepted() {
        InjectedActivity injectedActivity = this.owner;
        // Runs the injection step only once.
        if (!injectedActivity.injected) {
            injectedActivity.injected = true;
            // A component that is not SurveyActions, or an owner that is not a
            // PrivacyPolicyActivity, throws ClassCastException, and getClass throws on a null
            // component.
            SurveyActions component = (SurveyActions) injectedActivity.generatedComponent();
            PrivacyPolicyActivity privacyPolicyActivity = (PrivacyPolicyActivity) injectedActivity;
            component.getClass();
        }
    }
}
