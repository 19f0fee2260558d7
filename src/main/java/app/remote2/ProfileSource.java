/*
 * Exposes an untyped profile Flow and a setter for a profile id.
 */
package app.remote2;

import kotlinx.coroutines.flow.Flow;

public interface ProfileSource {
	Flow getProfileFlow();

	void setProfileId(String id);
}
