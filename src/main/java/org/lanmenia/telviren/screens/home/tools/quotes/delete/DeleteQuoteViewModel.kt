/*
 * Backs a delete-quote confirmation: it reads quoteId from the navigation arguments and exposes
 * DeleteQuoteActions. The delete callback runs DeleteQuoteOnDeleteCoroutine on the IO dispatcher,
 * and the dismiss callback pops the back stack. Navigation calls are forwarded to a private
 * NavEventSender.
 */
package org.lanmenia.telviren.screens.home.tools.quotes.delete

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.net.URLDecoder
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.quotes.delete.DeleteQuoteActions
import app.quotes.delete.DeleteQuoteOnDeleteCoroutine
import app.quotes.QuotesRepository
import app.util.BaseViewModel

class DeleteQuoteViewModel(
    internal val quotesRepository: QuotesRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<Unit>(), NavigationHost {

    private val navigator = NavEventSender()

    // Navigation arguments may arrive as strings; convert them to the expected type.
    val quoteId: Int = run {
        // argumentType is fixed to Int, so only the Int branch runs and the argument is turned
        // into a string and parsed. For example, 42 or "42" give 42, while null (read as "null")
        // or "abc" give null, so the result falls back to 0.
        var argument: Any? = savedStateHandle.get<Any?>("quoteId")
        val argumentType: KClass<*> = Int::class
        when (argumentType) {
            Int::class -> argument = argument.toString().toIntOrNull()
            Long::class -> argument = argument.toString().toLongOrNull()
            Boolean::class -> argument = argument.toString().toBoolean()
            String::class -> argument = argument?.let { URLDecoder.decode(it.toString(), "utf-8") }
        }
        (argument as Int?) ?: 0
    }

    override fun popBackStack(route: String?, inclusive: Boolean) {
        navigator.popBackStack(route, inclusive)
    }

    override val navigationEvents: StateFlow<NavigationEvent?> get() {
        return navigator.navigationEvents
    }

    override fun onNavigationHandled(event: NavigationEvent) {
        navigator.onNavigationHandled(event)
    }

    override fun navigateTo(route: String, popUpToStart: Boolean) = navigator.navigateTo(route, popUpToStart)

    val actions = DeleteQuoteActions(
        onDelete = {
            viewModelScope.launch(Dispatchers.IO) { DeleteQuoteOnDeleteCoroutine(this@DeleteQuoteViewModel)(this) }
        },
        onDismiss = { popBackStack() }
    )

}
