package app.quotes2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Immutable holder for the quote-creation form: flows for the quote and author text, and callbacks
 * for saving, editing both fields and navigating back. equals, hashCode and toString cover all six
 * fields in declaration order.
 */
public final class CreateQuoteUiState {

    public final MutableStateFlow<String> quote;
    public final MutableStateFlow<String> author;
    public final Function0<Unit> onSaveQuote;
    public final Function1<String, Unit> onSetQuoteText;
    public final Function1<String, Unit> onSetAuthor;
    public final Function0<Unit> onNavBack;

    /**
     * References are stored as given, with no copying or null checks.
     */
    public CreateQuoteUiState(MutableStateFlow<String> quote, MutableStateFlow<String> author, Function0<Unit> onSaveQuote, Function1<String, Unit> onSetQuoteText, Function1<String, Unit> onSetAuthor, Function0<Unit> onNavBack) {
        this.quote = quote;
        this.author = author;
        this.onSaveQuote = onSaveQuote;
        this.onSetQuoteText = onSetQuoteText;
        this.onSetAuthor = onSetAuthor;
        this.onNavBack = onNavBack;
    }

    @Override
    public final String toString() {
        return "CreateQuoteUiState(quote=" + this.quote + ", author=" + this.author + ", onSaveQuote=" + this.onSaveQuote + ", onSetQuoteText=" + this.onSetQuoteText + ", onSetAuthor=" + this.onSetAuthor + ", onNavBack=" + this.onNavBack + ")";
    }

    @Override
    public final int hashCode() {
        // The hash uses Horner form, multiplying each step by 31. For example, a quote hash of 1
        // with every other hash 0 gives 31^5 = 28629151.
        int result = this.quote.hashCode() * 31;
        // A null author contributes 0 through Objects.hashCode, while the other fields are
        // dereferenced directly.
        result = (java.util.Objects.hashCode(this.author) + result) * 31;
        result = (this.onSaveQuote.hashCode() + result) * 31;
        result = (this.onSetQuoteText.hashCode() + result) * 31;
        result = (this.onSetAuthor.hashCode() + result) * 31;
        return this.onNavBack.hashCode() + result;
    }

    @Override
    public final boolean equals(Object other) {
        // Same-reference shortcut that skips the field checks.
        if (this == other) {
            return true;
        }
        // Returns false for null and for any other class.
        if (!(other instanceof CreateQuoteUiState)) {
            return false;
        }
        CreateQuoteUiState createQuoteUiState = (CreateQuoteUiState) other;
        // Compares all six fields with equals, in declaration order, and stops at the first
        // mismatch.
        return this.quote.equals(createQuoteUiState.quote) && this.author.equals(createQuoteUiState.author) && this.onSaveQuote.equals(createQuoteUiState.onSaveQuote) && this.onSetQuoteText.equals(createQuoteUiState.onSetQuoteText) && this.onSetAuthor.equals(createQuoteUiState.onSetAuthor) && this.onNavBack.equals(createQuoteUiState.onNavBack);
    }
}
