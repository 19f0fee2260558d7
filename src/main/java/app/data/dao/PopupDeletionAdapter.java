package app.data.dao;

import org.lanmenia.telviren.data.local.entity.Popup;

/**
 * Deletes a Popup by id alone; every other field of the passed object is ignored.
 */
public final class PopupDeletionAdapter extends F5.j_2 {
    @Override
    public final String b() {
        return "DELETE FROM `Popup` WHERE `id` = ?";
    }

    @Override
    public final void d(J5.f_2 statement, Object obj) {
        statement.w(1, ((Popup) obj).getId());
    }

    public PopupDeletionAdapter(F5.p_2 roomDatabase) {
        super(roomDatabase);
    }
}
