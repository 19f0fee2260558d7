package quotes;

import java.io.Serializable;

import continuations.Continuation2;

import datasource.DataSource;

import flows.Flow3;

/**
 * Source of quotes. Both methods take the DataSource in a parameter named date.
 */
public interface QuotesService {

    public Flow3 getQuotes (

            DataSource date

    );

    /**
     * GetRemoteQuotesAsyncContinuation calls this method again, passing itself as continuation2.
     */
    public Serializable getRemoteQuotesAsync (

            DataSource date,

            Continuation2 continuation2

    );

}
