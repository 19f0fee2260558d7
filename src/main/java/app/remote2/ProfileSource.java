package app.remote2;

public interface ProfileSource {
	/**
	 * The profile id is set separately through setProfileId, and read through getProfileFlow.
	 */
	jh.q_2 getProfileFlow();

	void setProfileId(String id);
}
