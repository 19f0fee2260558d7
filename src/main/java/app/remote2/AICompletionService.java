/*
 * Two ways to get an AI reply: a Flow of Resource-wrapped messages, or a suspend-style call that
 * also takes a model and returns Object.
 */
package app.remote2;

import java.util.ArrayList;

import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;
import java.util.List;

public interface AICompletionService {
	Flow<Resource<OpenAiMessage>> getOpenAIResponse(ArrayList<OpenAiMessage> messages, CheckInAction checkInAction, String sessionID);

	Object getOpenAIResponseSync(ChatModel model, List<OpenAiMessage> messageList, CheckInAction checkInAction, String sessionID, Continuation<? super OpenAiMessage> continuation);
}
