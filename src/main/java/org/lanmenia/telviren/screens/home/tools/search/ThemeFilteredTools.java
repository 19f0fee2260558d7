/*
 * Filters HomeTool entries by a selected ToolTheme and returns the list unchanged when no theme is
 * selected. Before comparing, each tool's theme is folded: themes with ordinals 0 to 3 count as
 * BEST_SELF, and all others compare as themselves. invoke creates a fresh instance for each list
 * and theme pair and evaluates it immediately.
 */
package org.lanmenia.telviren.screens.home.tools.search;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme;
import app.screens.toolbox.HomeTool;

import java.util.ArrayList;
import java.util.List;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.tools.search.SearchToolViewModel$toolsFilteredByTheme$1", f = "SearchToolViewModel.kt", l = {}, m = "invokeSuspend")
public final class ThemeFilteredTools extends SuspendLambda implements Function3<List<? extends HomeTool>, ToolTheme, Continuation<? super List<? extends HomeTool>>, Object> {
    public List<? extends HomeTool> tools;
    public ToolTheme theme;

    public ThemeFilteredTools(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(List<? extends HomeTool> list, ToolTheme toolTheme, Continuation<? super List<? extends HomeTool>> continuation) {
        ThemeFilteredTools themeFilteredTools = new ThemeFilteredTools(3, continuation);
        themeFilteredTools.tools = list;
        themeFilteredTools.theme = toolTheme;
        return themeFilteredTools.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        List<? extends HomeTool> list = this.tools;
        ToolTheme toolTheme = this.theme;
        // A null theme means no filter, so the incoming list object itself is returned.
        if (toolTheme != null) {
            ArrayList<HomeTool> filtered = new ArrayList<>();
            for (HomeTool tool : list) {
                ToolTheme toolTheme2 = tool.getTheme();
                // The folding depends on the declaration order of ToolTheme, so reordering the
                // enum changes which themes are grouped.
                int ordinal = toolTheme2.ordinal();
                // The first four themes are grouped under BEST_SELF
                if (ordinal == 0 || ordinal == 1 || ordinal == 2 || ordinal == 3) {
                    toolTheme2 = ToolTheme.BEST_SELF;
                }
                // Identity comparison works because enum constants are singletons. Example: a tool
                // whose theme has ordinal 2 is kept when BEST_SELF is selected. Because every
                // theme with ordinal 0 to 3 is folded, selecting one of those other than BEST_SELF
                // keeps no tool.
                if (toolTheme2 == toolTheme) {
                    filtered.add(tool);
                }
            }
            list = filtered;
        }
        return list;
    }
}
