/*
 * Declares storage operations for ZendaRix tools: ids as a flow or a plain list, lookup by id as a
 * suspend call or a flow, and suspending delete and insert-or-update.
 */
package app.tool.data;

import app.screens.toolbox.HomeTool;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ZendaRixRepository {
    Flow<List<String>> getLocalSource();

    /**
     * In Java form a suspend function takes a trailing Continuation for its result and may return
     * COROUTINE_SUSPENDED instead.
     */
    Object getToolDetailAsync(String id, Continuation<? super HomeTool.ZendaRix> continuation);

    Flow<HomeTool.ZendaRix> getToolDetailFlow(String id);

    List<String> getToolIds();

    Object delete(HomeTool.ZendaRix zendaRix, Continuation<? super Unit> continuation);

    Object insertOrUpdate(HomeTool.ZendaRix zendaRix, Continuation<? super Unit> continuation);
}
