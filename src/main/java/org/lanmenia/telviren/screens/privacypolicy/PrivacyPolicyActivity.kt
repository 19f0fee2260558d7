package org.lanmenia.telviren.screens.privacypolicy

import android.os.Bundle
import e.f_2
import app.privacy.InjectedActivity
import app.privacy.PrivacyScreens

class PrivacyPolicyActivity : InjectedActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		// super.onCreate runs first, before any content is set, as Android requires.
		super.onCreate(savedInstanceState)
		f_2.a(this, PrivacyScreens.privacyScaffold)
	}
}
