package app.content.list;

import java.util.ArrayList;

import app.data.converter.Strategy;

import uc.u0_2;

public interface ContentListView {
    void showEntry(Strategy strategy);

    u0_2 getSecondaryAction();

    u0_2 getPrimaryAction();

    /**
     * A raw ArrayList, so this interface fixes no element type.
     */
    void showList(ArrayList list);
}
