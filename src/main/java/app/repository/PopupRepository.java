/*
 * Declares popup access: fetching a popup by id and marking one as seen, both as suspend
 * functions.
 */
package app.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import org.lanmenia.telviren.data.local.entity.Popup;

public interface PopupRepository {
    Object getPopup(String popupId, Continuation<? super Popup> continuation);

    Object markSeen(String popupId, Continuation<? super Unit> continuation);
}
