/*
 * Suspension frame for bookmarkTakeAway in ReflectSummaryRepositoryImp. It holds that call's state
 * between suspensions, and when resumed it calls bookmarkTakeAway again with itself as the
 * continuation.
 */
package app.repository;

import app.remote2.CheckInAction;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.repository.ReflectSummaryRepositoryImp", f = "ReflectSummaryRepositoryImp.kt", l = {133, 143, 150}, m = "bookmarkTakeAway")
public final class BookmarkTakeawayContinuation extends ContinuationImpl {
    public boolean bookmarked;
    public ReflectSummaryRepositoryImp repository;
    public CheckInAction takeaway;
    public Object result;
    public int label;
    public final ReflectSummaryRepositoryImp outer;

    public BookmarkTakeawayContinuation(ReflectSummaryRepositoryImp reflectSummaryRepositoryImp, ContinuationImpl continuation) {
        super(continuation);
        this.outer = reflectSummaryRepositoryImp;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells bookmarkTakeAway that this is a resume of an existing frame
        // rather than a fresh call, so it continues with this frame.
        this.label |= Integer.MIN_VALUE;
        return this.outer.bookmarkTakeAway(0L, null, false, this);
    }
}
