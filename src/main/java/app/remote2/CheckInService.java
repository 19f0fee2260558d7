package app.remote2;

import checkin.FeedbackReason;

import java.util.List;

import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;
import kotlin.coroutines.Continuation;

public interface CheckInService {
	/**
	 * The final parameter is the Continuation of this suspend function, as in the other services.
	 */
	Object saveCheckIn(FeedbackReason uiState, List<OpenAiMessage> freebies, String mcId, CheckInAndDetails details, String userId, Continuation<? super kotlin.Unit> continuation);
}
