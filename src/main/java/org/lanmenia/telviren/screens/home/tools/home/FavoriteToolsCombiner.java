/*
 * Combines a favorites list and a tools list, passing the tools list through unchanged while
 * asking the view model to scroll the tool box when favorites hold at least one entry but fewer
 * entries than the tools. Each invoke builds a fresh instance, stores both lists and runs
 * invokeSuspend at once, so the event is sent as a side effect before the list is returned.
 */
package org.lanmenia.telviren.screens.home.tools.home;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.tools.home.ToolsViewModel$favoriteTools$1", f = "ToolsViewModel.kt", l = {}, m = "invokeSuspend")
public final class FavoriteToolsCombiner extends SuspendLambda implements Function3<List<?>, List<?>, Continuation<?>, Object> {
    public List favorites;
    public List tools;
    public final ToolsViewModel viewModel;

    public FavoriteToolsCombiner(ToolsViewModel toolsViewModel, Continuation<? super FavoriteToolsCombiner> continuation) {
        super(3, (Continuation) continuation);
        this.viewModel = toolsViewModel;
    }

    @Override
    public final Object invoke(List<?> list, List<?> list2, Continuation<?> continuation) {
        // Function3 has no create step here, so invoke itself builds the instance and assigns both
        // lists.
        FavoriteToolsCombiner favoriteToolsCombiner = new FavoriteToolsCombiner(this.viewModel, (Continuation) continuation);
        favoriteToolsCombiner.favorites = list;
        favoriteToolsCombiner.tools = list2;
        return favoriteToolsCombiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        List list = this.favorites;
        List list2 = this.tools;
        // A null list in either field throws NullPointerException at these size calls, before any
        // event is sent.
        int size = list.size();
        int size2 = list2.size();
        // With 2 favorites and 5 tools the event is sent; with 0 favorites, or with 5 favorites
        // and 5 tools, it is not.
        if (1 <= size && size < size2) {
            this.viewModel.sendEvent(ToolsViewModel.ToolsEvent.ScrollToolBox.INSTANCE);
        }
        // The favorites list only steers the event; the caller receives the tools list exactly as
        // given.
        return list2;
    }
}
