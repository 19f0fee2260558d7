/*
 * Contract for a view of strategies: it shows one entry or a whole list and exposes primary and
 * secondary action flows.
 */
package app.content.list;

import java.util.ArrayList;
import java.util.List;

import app.data.converter.Strategy;

import kotlinx.coroutines.flow.MutableStateFlow;

public interface ContentListView {
    void showEntry(Strategy strategy);

    MutableStateFlow<List<Strategy>> getSecondaryAction();

    MutableStateFlow<Strategy> getPrimaryAction();

    void showList(ArrayList<Strategy> list);
}
