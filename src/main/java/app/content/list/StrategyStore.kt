/*
 * Keeps the last list passed to showList and the last entry passed to showEntry in two state
 * flows. The getters return those same mutable flows, so any holder can observe or overwrite them.
 */
package app.content.list

import kotlinx.coroutines.flow.MutableStateFlow
import app.data.converter.Strategy

class StrategyStore : ContentListView {
    private val items = MutableStateFlow<List<Strategy>>(emptyList())
    private val strategy = MutableStateFlow(Strategy())

    override fun showList(list: ArrayList<Strategy>) {
        items.value = list
    }

    override fun showEntry(strategy: Strategy) {
        this.strategy.value = strategy
    }

    override fun getPrimaryAction(): MutableStateFlow<Strategy> = strategy
    override fun getSecondaryAction(): MutableStateFlow<List<Strategy>> = items

}
