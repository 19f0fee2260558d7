/*
 * Keeps the progress of CustomBookmarkToolStore.insertOrUpdate between resumptions. Besides the
 * state label and result, it holds an entity, the store and a tool. invokeSuspend stores the
 * result, marks the state and re-enters insertOrUpdate with itself and a null tool.
 */
package app.tool.data;

import app.screens.toolbox.HomeTool;

import org.lanmenia.telviren.data.local.entity.CustomBookmarkToolEntity;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "org.lanmenia.telviren.repository.tools.quaravia.selfie.ZendaRixRepositoryImp", f = "ZendaRixRepositoryImp.kt", l = {51, 53}, m = "insertOrUpdate")
public final class InsertOrUpdateContinuation extends ContinuationImpl {
    public CustomBookmarkToolEntity entity;

    public CustomBookmarkToolStore repo;

    public HomeTool.ZendaRix tool;

    public int state;
    public Object result;
    public final CustomBookmarkToolStore outer;

    // The outer store receives the re-entry call, and the given continuation is resumed when
    // insertOrUpdate finishes.
    public InsertOrUpdateContinuation(CustomBookmarkToolStore zendaRixRepositoryImp, ContinuationImpl continuation) {
        super(continuation);
        this.outer = zendaRixRepositoryImp;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit tells the suspend function it is being resumed
        this.state |= Integer.MIN_VALUE;
        return this.outer.insertOrUpdate(null, this);
    }
}
