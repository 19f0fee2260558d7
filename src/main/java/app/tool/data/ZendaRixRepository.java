package app.tool.data;

import app.screens.toolbox.HomeTool;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

/**
 * Async methods take a trailing continuation argument and return Object.
 */
public interface ZendaRixRepository {
    Flow getLocalSource();

    Object getToolDetailAsync(String str, Continuation continuation);

    Flow getToolDetailFlow(String str);

    List<String> getToolIds();

    Object delete(HomeTool.ZendaRix zendaRix, Continuation continuation);

    Object insertOrUpdate(HomeTool.ZendaRix zendaRix, Continuation continuation);
}
