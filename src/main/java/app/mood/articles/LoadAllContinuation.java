/*
 * Suspension frame for NorvoLixRepositoryImp.loadAll. Its fields keep the method's collections,
 * iterators, current remote article and cursor strings alive across its suspension points.
 * Resuming it re-enters loadAll with this frame.
 */
package app.mood.articles;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.Collection;
import java.util.Iterator;

import org.lanmenia.telviren.data.remote.model.NorvoLixRemote;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "org.lanmenia.telviren.repository.norvolix.NorvoLixRepositoryImp", f = "NorvoLixRepositoryImp.kt", l = {
        17,
        23
}, m = "loadAll")
public final class LoadAllContinuation extends ContinuationImpl {
    public NorvoLixRepositoryImp repository;
    public Collection items;
    public Iterator iterator;
    public NorvoLixRemote remoteArticle;
    public String cursorId;
    public String nextCursor;
    public String lastCursor;
    public Collection pending;
    public Iterator pendingIterator;
    public Collection results;
    public Object result;
    public int label;
    // Receiver fixed at construction and used to resume; the mutable repository field is not set
    // here.
    public final NorvoLixRepositoryImp repositoryRef;

    public LoadAllContinuation(NorvoLixRepositoryImp norvoLixRepositoryImp, ContinuationImpl continuation) {
        super(continuation);
        this.repositoryRef = norvoLixRepositoryImp;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the result, mark the continuation as resumed and re-enter the suspend function.
        this.result = obj;
        // OR with Integer.MIN_VALUE sets just the sign bit, so label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.repositoryRef.loadAll(this);
    }
}
