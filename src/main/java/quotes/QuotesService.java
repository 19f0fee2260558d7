/*
 * Declares how quotes are read given a Firestore Source: getQuotes as a flow of Resource-wrapped
 * lists, getRemoteQuotesAsync as a suspending call yielding the list.
 */
package quotes;

import java.util.List;

import kotlin.coroutines.Continuation;

import com.google.firebase.firestore.Source;

import app.remote2.Resource;
import kotlinx.coroutines.flow.Flow;
import org.lanmenia.telviren.data.remote.model.QuotesRemote;

public interface QuotesService {

    public Flow<Resource<List<QuotesRemote>>> getQuotes (

            Source date

    );

    public Object getRemoteQuotesAsync (

            Source date,

            Continuation<? super List<QuotesRemote>> continuation2

    );

}
