package app.quotes;

import app.flow.LaunchingFlow;
import app.flow.MappingFlow;
import app.screens.toolbox.HomeTool;

import java.io.Serializable;
import java.util.List;

import source.DataSource;

import app.remote2.Resource;

import org.lanmenia.telviren.data.local.entity.YourQuotesEntity;

import continuations.Continuation2;

import flow.Flow;
import flow.Flow2;
import flow.ObservableFlow;

/**
 * Repository abstraction for quote management.
 *
 * Provides access to local, remote, and user-curated quotes.
 */
public interface QuotesRepository
{
	LaunchingFlow getLocalQuotesSource();
	
	/**
	 * Takes the category as a plain int id, unlike observeQuotes, which takes a DataSource.
	 */
	MappingFlow getCategory2(int category);
	
	/**
	 * Fetches quotes from the remote source.
	 */
	Object getRemoteQuotesAsync(DataSource category, Continuation2 continuation);
	
	/**
	 * Fetches user-created quotes.
	 */
	Serializable getYourQuotesAsync(Continuation2 continuation);
	
	/**
	 * Untyped counterpart to observeQuotes that takes no category argument.
	 */
	ObservableFlow observeQuotesFlow();
	
	/**
	 * Observes quotes as a resource stream.
	 */
	Flow<Resource<List<HomeTool.QuoteTool>>> observeQuotes(DataSource category);
	
	/**
	 * Returns the untyped Flow2 rather than a typed Flow.
	 */
	Flow2 observeLocalCategories();
	
	/**
	 * Observes the number of quotes.
	 */
	Flow<Integer> observeQuotesCount();
	
	/**
	 * Inserts or updates a user-created quote.
	 */
	Object insertOrUpdate(YourQuotesEntity quote, Continuation2 continuation);
	
	/**
	 * Deletes a user-created quote by ID.
	 */
	Object deleteQuote(int id, Continuation2 continuation);
}
