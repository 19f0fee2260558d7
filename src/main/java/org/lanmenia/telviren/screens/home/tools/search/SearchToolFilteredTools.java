/*
 * Filters a list of HomeTool entries by a search query. A blank query returns the incoming list as
 * is; otherwise only tools whose combined title and description contain the trimmed query,
 * ignoring case, are kept. invoke builds a new instance for each query and list pair and runs it
 * at once, so no state carries over between calls.
 */
package org.lanmenia.telviren.screens.home.tools.search;

import firebase.HashCombiner;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;
import app.screens.toolbox.HomeTool;

import java.util.ArrayList;
import java.util.List;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.tools.search.SearchToolViewModel$filteredTools$1", f = "SearchToolViewModel.kt", l = {}, m = "invokeSuspend")
public final class SearchToolFilteredTools extends SuspendLambda implements Function3<String, List<? extends HomeTool>, Continuation<? super List<? extends HomeTool>>, Object> {
    public String query;
    public List<? extends HomeTool> tools;

    public SearchToolFilteredTools(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(String query, List<? extends HomeTool> list, Continuation<? super List<? extends HomeTool>> continuation) {
        SearchToolFilteredTools searchToolFilteredTools = new SearchToolFilteredTools(3, continuation);
        searchToolFilteredTools.query = query;
        searchToolFilteredTools.tools = list;
        return searchToolFilteredTools.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        String query = this.query;
        List<? extends HomeTool> list = this.tools;
        // isBlank covers empty and whitespace-only text, so "" or "   " skip filtering and return
        // the same list object.
        if (!StringsKt.isBlank(query)) {
            ArrayList<HomeTool> filtered = new ArrayList<>();
            for (HomeTool tool : list) {
                // The query is trimmed again for each tool and matched ignoring case. Example: "
                // Sleep " becomes "Sleep" and keeps a tool whose value from HashCombiner.combine
                // holds "sleep". An empty input list gives an empty result.
                if (StringsKt.contains(HashCombiner.combine(tool.getTitle(), tool.getDescription()), StringsKt.trim(query).toString(), true)) {
                    filtered.add(tool);
                }
            }
            list = filtered;
        }
        return list;
    }
}
