package app.remote2;

import java.util.ArrayList;

import uc.i0_2;

public interface AICompletionService {
	i0_2 saveCompletion(ArrayList messages, CheckInAction checkInAction, String sessionID);

	/**
	 * getOpenAIResponseSync takes a continuation as its last argument and returns a plain Object.
	 */
	Object getOpenAIResponseSync(ChatModel model, Na.b_2 messageList, CheckInAction checkInAction, String sessionID, Ra.c_2 continuation);
}
