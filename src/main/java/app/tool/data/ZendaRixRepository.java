package app.tool.data;

import app.screens.toolbox.HomeTool;

import java.util.List;

import uc.j_2;

import flow.emissions.l_2;

/**
 * Async methods take a trailing continuation argument and return Object.
 */
public interface ZendaRixRepository {
    j_2 getLocalSource();

    Object getToolDetailAsync(String str, Ra.c_2 continuation);

    l_2 getToolDetailFlow(String str);

    List<String> getToolIds();

    Object delete(HomeTool.ZendaRix zendaRix, Ra.c_2 continuation);

    Object insertOrUpdate(HomeTool.ZendaRix zendaRix, Ra.c_2 continuation);
}
