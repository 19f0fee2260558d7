/*
 * Saves the state of the owner repository's getRemoteQuotesAsync call across its suspension,
 * keeping the repository reference and the value the call is resumed with.
 */
package app.quotes;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.repository.quotes.QuotesRepositoryImp", f = "QuotesRepositoryImp.kt", l = 90, m = "getRemoteQuotesAsync")
public final
class RemoteQuotesContinuation extends ContinuationImpl
{
	public final QuotesRepositoryImp owner;
	
	public int state;
	public QuotesRepositoryImp repository;
	public Object result;
	
	public RemoteQuotesContinuation(QuotesRepositoryImp owner, Continuation continuation)
	{
		super(continuation);
		this.owner = owner;
	}
	
	@Override
	public final
	Object invokeSuspend(Object $result)
	{
		this.result = $result;
		// The sign bit flags the coming call as a resumption, and the source argument is passed as
		// null.
		state |= Integer.MIN_VALUE;
		return owner.getRemoteQuotesAsync(null, this);
	}
}
