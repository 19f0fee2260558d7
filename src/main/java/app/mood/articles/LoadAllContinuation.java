package app.mood.articles;

import Ra.e_2;

import java.util.Collection;
import java.util.Iterator;

import org.lanmenia.telviren.data.remote.model.NorvoLixRemote;

/**
 * Holds loadAll's locals, both iterators included, across its suspension points, so the loop
 * continues where it stopped after resuming.
 */
@e_2(c = "org.lanmenia.telviren.repository.norvolix.NorvoLixRepositoryImp", f = "NorvoLixRepositoryImp.kt", l = {
        17,
        23
}, m = "loadAll")
public final class LoadAllContinuation extends Ra.c_2 {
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
    // invokeSuspend re-enters through this reference; the repository field above is saved loop
    // state.
    public final NorvoLixRepositoryImp repositoryRef;

    public LoadAllContinuation(NorvoLixRepositoryImp norvoLixRepositoryImp, Ra.c_2 continuation) {
        super(continuation);
        this.repositoryRef = norvoLixRepositoryImp;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the result, mark the continuation as resumed and re-enter the suspend function.
        this.result = obj;
        // The sign bit marks this as a resumption rather than a new call.
        this.label |= Integer.MIN_VALUE;
        return this.repositoryRef.loadAll(this);
    }
}
