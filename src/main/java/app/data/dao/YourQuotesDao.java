package app.data.dao;

import org.lanmenia.telviren.data.local.entity.YourQuotesEntity;
import app.quotes.DeleteQuoteContinuation;
import app.quotes.YourQuotesContinuation;

/**
 * Quotes are keyed by int ids. Inserts also follow the shared GenericInsertDao contract.
 */
public interface YourQuotesDao extends GenericInsertDao<YourQuotesEntity> {
    Object insertQuote(YourQuotesContinuation yourQuotesContinuation);

    Object deleteQuote(int i, DeleteQuoteContinuation deleteQuoteContinuation);

    YourQuotesEntity getQuote(int i);

    uc.i0_2 getAllQuotes();

    uc.i0_2 observeQuote(int i);
}
