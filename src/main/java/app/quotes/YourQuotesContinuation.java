/*
 * Keeps the state of the owner repository's getYourQuotesAsync call while it is suspended. Unlike
 * its siblings, it stores only the flag word and the resume value.
 */
package app.quotes;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.repository.quotes.QuotesRepositoryImp", f = "QuotesRepositoryImp.kt", l = 102, m = "getYourQuotesAsync")
public final
class YourQuotesContinuation extends ContinuationImpl
{
	public final QuotesRepositoryImp owner;
	
	public int state;
	public Object result;
	
	public YourQuotesContinuation(QuotesRepositoryImp owner, Continuation continuation)
	{
		super(continuation);
		this.owner = owner;
	}
	
	@Override
	public final
	Object invokeSuspend(Object $result)
	{
		this.result = $result;
		// Marks the re-entry as a resumption before calling back in.
		state |= Integer.MIN_VALUE;
		return owner.getYourQuotesAsync(this);
	}
}
