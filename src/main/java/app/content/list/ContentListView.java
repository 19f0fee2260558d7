package app.content.list;

import java.util.ArrayList;

import app.data.converter.Strategy;

import kotlinx.coroutines.flow.MutableStateFlow;

public interface ContentListView {
    void showEntry(Strategy strategy);

    MutableStateFlow getSecondaryAction();

    MutableStateFlow getPrimaryAction();

    /**
     * A raw ArrayList, so this interface fixes no element type.
     */
    void showList(ArrayList list);
}
