package app.quotes;

import app.quotes.nav.QuoteCategory;
import app.screens.toolbox.HomeTool;

import kotlin.Unit;
import java.util.List;

import com.google.firebase.firestore.Source;

import app.remote2.Resource;

import org.lanmenia.telviren.data.local.entity.YourQuotesEntity;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Repository abstraction for quote management.
 *
 * Provides access to local, remote, and user-curated quotes.
 */
public interface QuotesRepository
{
	Flow<List<HomeTool.QuoteTool>> getLocalQuotesSource();
	
	/**
	 * Takes the category as a plain int id, unlike observeQuotes, which takes a DataSource.
	 */
	Flow<HomeTool.QuoteTool> getCategory2(int category);
	
	/**
	 * Fetches quotes from the remote source.
	 */
	Object getRemoteQuotesAsync(Source category, Continuation<? super List<HomeTool.QuoteTool>> continuation);
	
	/**
	 * Fetches user-created quotes.
	 */
	Object getYourQuotesAsync(Continuation<? super List<HomeTool.QuoteTool>> continuation);
	
	/**
	 * Untyped counterpart to observeQuotes that takes no category argument.
	 */
	Flow<List<QuoteCategory>> observeQuotesFlow();
	
	/**
	 * Observes quotes as a resource stream.
	 */
	Flow<Resource<List<HomeTool.QuoteTool>>> observeQuotes(Source category);
	
	/**
	 * Returns the untyped Flow2 rather than a typed Flow.
	 */
	StateFlow<List<QuoteCategory>> observeLocalCategories();
	
	/**
	 * Observes the number of quotes.
	 */
	Flow<Integer> observeQuotesCount();
	
	/**
	 * Inserts or updates a user-created quote.
	 */
	Object insertOrUpdate(YourQuotesEntity quote, Continuation<? super Unit> continuation);
	
	/**
	 * Deletes a user-created quote by ID.
	 */
	Object deleteQuote(int id, Continuation<? super Unit> continuation);
}
