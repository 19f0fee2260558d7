/*
 * Holds the suspended state of the owner repository's deleteQuote call so it can resume. The
 * repository and quote fields keep their values across the suspension, and result receives the
 * value the call resumes with.
 */
package app.quotes;

import org.lanmenia.telviren.data.local.entity.YourQuotesEntity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.repository.quotes.QuotesRepositoryImp", f = "QuotesRepositoryImp.kt", l = {
		141,
		142},
		m = "deleteQuote")
public final
class DeleteQuoteContinuation extends ContinuationImpl
{
	public final QuotesRepositoryImp owner;
	
	public int state;
	public QuotesRepositoryImp repository;
	public YourQuotesEntity quote;
	public Object result;
	
	public DeleteQuoteContinuation(QuotesRepositoryImp owner, Continuation continuation)
	{
		super(continuation);
		this.owner = owner;
	}
	
	@Override
	public final
	Object invokeSuspend(Object $result)
	{
		this.result = $result;
		// Sets the sign bit to mark the coming re-entry as a resumption.
		state |= Integer.MIN_VALUE;
		return owner.deleteQuote(0, this);
	}
}
