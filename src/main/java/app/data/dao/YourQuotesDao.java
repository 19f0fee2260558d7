/*
 * Declares the quote operations: one-shot calls that report through a Continuation, and Flows for
 * watching all quotes or a single quote by id.
 */
package app.data.dao;

import java.util.List;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.lanmenia.telviren.data.local.entity.YourQuotesEntity;

public interface YourQuotesDao extends GenericInsertDao<YourQuotesEntity> {
    Object insertQuote(Object entity, Continuation<? super Long> yourQuotesContinuation);

    Object updateQuote(Object entity, Continuation<? super Unit> continuation);

    Object deleteQuote(int i, Continuation<? super Integer> deleteQuoteContinuation);

    /**
     * The only member without a Continuation or Flow, so it hands the entity straight back to its
     * caller.
     */
    YourQuotesEntity getQuote(int i);

    Object getAllQuotes(Continuation<? super List<YourQuotesEntity>> continuation);

    Flow<List<YourQuotesEntity>> observeQuotes();

    Flow<YourQuotesEntity> observeQuote(int i);
}
