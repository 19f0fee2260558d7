package app.remote2;

import com.google.android.gms.tasks.Task;
import kotlin.coroutines.Continuation;

public interface RemoteConfigSource {
	Object fetchAndActivate(Continuation continuation);

	String getUid();

	String getDisplayName();

	String getEmail();

	String getPhotoUrl();

	String getRegion();

	String getLocale();

	String getTimezone();

	boolean isVerified();

	boolean isPremium();

	boolean isEnabled();

	String getToken();

	String getPrivacyPolicyText();

	/** The date (ISO-8601, e.g. 2022-12-04) the terms of use were last updated. */
	String termsUpdateDate();

	/** The date (ISO-8601) the privacy policy was last updated. */
	String privacyUpdateDate();

	/**
	 * fetchRemoteFlags and setDataCollection return Play services Tasks, while fetchAndActivate
	 * takes a continuation instead.
	 */
	Task<Boolean> fetchRemoteFlags();

	Task<Void> setDataCollection(boolean enabled);
}
