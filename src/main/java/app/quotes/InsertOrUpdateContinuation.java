/*
 * Carries the suspended state of the owner repository's insertOrUpdate call between suspension
 * points. The repository, quote, entry and timestamp fields hold its working values, and result
 * takes whatever the call is resumed with.
 */
package app.quotes;

import app.data.dao.YourQuotesDao;

import org.lanmenia.telviren.data.local.entity.YourQuotesEntity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.repository.quotes.QuotesRepositoryImp", f = "QuotesRepositoryImp.kt", l = {
		189,
		191},
		m = "insertOrUpdate")
public final
class InsertOrUpdateContinuation extends ContinuationImpl
{
	public final QuotesRepositoryImp owner;
	
	public int state;
	public QuotesRepositoryImp repository;
	public YourQuotesEntity quote;
	public YourQuotesDao entry;
	public long timestamp;
	public Object result;
	
	public InsertOrUpdateContinuation(QuotesRepositoryImp owner, Continuation continuation)
	{
		super(continuation);
		this.owner = owner;
	}
	
	@Override
	public final
	Object invokeSuspend(Object $result)
	{
		this.result = $result;
		state |= Integer.MIN_VALUE;
		// Re-enters insertOrUpdate with a null quote and this frame, after the sign bit above has
		// flagged the call as resuming.
		return owner.insertOrUpdate(null, this);
	}
}
