/*
 * Shows the privacy policy screen by giving setContent the shared PrivacyScreens.privacyScaffold
 * composable as the activity's whole UI.
 */
package org.lanmenia.telviren.screens.privacypolicy

import android.os.Bundle
import androidx.activity.compose.setContent
import app.privacy.InjectedActivity
import app.privacy.PrivacyScreens

class PrivacyPolicyActivity : InjectedActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContent(content = PrivacyScreens.privacyScaffold)
	}
}
