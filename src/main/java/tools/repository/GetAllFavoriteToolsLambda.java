/*
 * A suspend lambda that turns a list of CustomBookmarkToolEntity rows into HomeTool objects, given
 * a list of known HomeTools. Known tools are indexed by id in a LinkedHashMap. Each entity then
 * either reuses the indexed tool with its toolId or is converted by toQuaraViaModel. It runs
 * without suspending and returns the result list directly.
 */
package tools.repository;

import kotlin.Unit;

import kotlin.collections.MapsKt;

import app.screens.toolbox.HomeTool;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.lanmenia.telviren.data.local.entity.CustomBookmarkToolEntity;
import org.lanmenia.telviren.data.local.entity.CustomBookmarkToolEntityKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;
import kotlin.collections.CollectionsKt;

@DebugMetadata(c = "org.lanmenia.telviren.repository.tools.ToolsRepositoryImp$getAllFavoriteTools$1", f = "ToolsRepositoryImp.kt", l = {}, m = "invokeSuspend")
public final class GetAllFavoriteToolsLambda extends SuspendLambda implements Function3 {
    public List bookmarks;
    public List tools;

    public GetAllFavoriteToolsLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object entities, Object homeTools, Object continuation) {
        GetAllFavoriteToolsLambda getAllFavoriteToolsLambda = new GetAllFavoriteToolsLambda(3, (Continuation) continuation);
        // The first argument, the entities, goes into tools and the second, the HomeTools, into
        // bookmarks; invokeSuspend reads them with that pairing.
        getAllFavoriteToolsLambda.tools = (List) entities;
        getAllFavoriteToolsLambda.bookmarks = (List) homeTools;
        return getAllFavoriteToolsLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List<CustomBookmarkToolEntity> list = this.tools;
        List<HomeTool> list2 = this.bookmarks;
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list2, 10));
        // The capacity comes from mapCapacity of the tool count (10 if the count is unknown), with
        // a floor of 16. For 3 tools, the floor applies.
        Map<String, HomeTool> linkedHashMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        Collection<HomeTool> list3 = list2;
        for (HomeTool tool : list3) {
            // A later tool with the same id overwrites an earlier one, so the last duplicate wins.
            linkedHashMap.put(tool.getId(), tool);
        }
        Collection collection = new ArrayList();
        // Output follows entity order. A known id reuses the matching HomeTool; otherwise the
        // entity is converted with toQuaraViaModel.
        for (CustomBookmarkToolEntity customBookmarkToolEntity : list) {
            HomeTool tool;
            if (linkedHashMap.get(customBookmarkToolEntity.getToolId()) != null) {
                tool = linkedHashMap.get(customBookmarkToolEntity.getToolId());
            } else {
                tool = CustomBookmarkToolEntityKt.toQuaraViaModel(customBookmarkToolEntity);
            }
            // A null from toQuaraViaModel drops that entity from the output instead of adding
            // null.
            if (tool != null) {
                collection.add(tool);
            }
        }
        return collection;
    }
}
