/*
 * Inserts one Popup through PopupDao_Impl's insertionAdapter inside a transaction and returns the
 * new row id as a Long.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.entity.Popup;

public final class PopupInsertCallable implements Callable {
    public final PopupDao_Impl popupDao;
    public final Popup popup;

    public PopupInsertCallable(PopupDao_Impl popupDao_Impl, Popup popup2) {
        this.popupDao = popupDao_Impl;
        this.popup = popup2;
    }

    @Override
    public final Object call() {
        PopupDao_Impl popupDao = this.popupDao;
        RoomDatabase db = popupDao.database;
        db.beginTransaction();
        Long id;
        try {
            id = popupDao.insertionAdapter.insertAndReturnId(this.popup);
            // If insertAndReturnId throws, this is skipped and endTransaction rolls back, so the
            // exception propagates and nothing is stored.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return id;
    }
}
