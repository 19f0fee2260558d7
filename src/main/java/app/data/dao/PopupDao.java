/*
 * Popup DAO that adds a lookup by string id to the shared inserts.
 */
package app.data.dao;

import kotlin.coroutines.Continuation;

import org.lanmenia.telviren.data.local.entity.Popup;

public interface PopupDao extends GenericInsertDao<Popup> {
  public abstract Object getPopupById(String id, Continuation<? super Popup> $completion);
}
