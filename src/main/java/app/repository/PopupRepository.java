package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface PopupRepository {
    /**
     * Both calls suspend and identify the popup by the same popupId string.
     */
    Object getPopup(String popupId, ContinuationImpl continuation);

    Object markSeen(String popupId, ContinuationImpl continuation);
}
