package tools.repository;

import La.F_2;

import Ma.H_2;

import app.screens.toolbox.HomeTool;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.lanmenia.telviren.data.local.entity.CustomBookmarkToolEntity;
import org.lanmenia.telviren.data.local.entity.CustomBookmarkToolEntityKt;

@Ra.e_2(c = "org.lanmenia.telviren.repository.tools.ToolsRepositoryImp$getAllFavoriteTools$1", f = "ToolsRepositoryImp.kt", l = {}, m = "invokeSuspend")
public final class GetAllFavoriteToolsLambda extends Ra.i_2 implements Ya.q_2 {
    public List bookmarks;
    public List tools;

    public GetAllFavoriteToolsLambda(int i, Pa.d_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Object e(Object entities, Object homeTools, Object continuation) {
        GetAllFavoriteToolsLambda getAllFavoriteToolsLambda = new GetAllFavoriteToolsLambda(3, (Pa.d_2) continuation);
        // The field names are crossed: tools receives the bookmark entities and bookmarks receives
        // the HomeTool list.
        getAllFavoriteToolsLambda.tools = (List) entities;
        getAllFavoriteToolsLambda.bookmarks = (List) homeTools;
        return getAllFavoriteToolsLambda.invokeSuspend(F_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Qa.a_2 coroutineSingletons = Qa.a_2.COROUTINE_SUSPENDED;
        La.r_2.b(obj);
        List<CustomBookmarkToolEntity> list = this.tools;
        List<HomeTool> list2 = this.bookmarks;
        int capacity = H_2.k(Ma.q_2.u(list2, 10));
        // Capacity has a floor of 16 for short lists.
        Map<String, HomeTool> linkedHashMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        Collection<HomeTool> list3 = list2;
        for (HomeTool tool : list3) {
            // When ids repeat, the later tool wins.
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
            // Entities that yield no tool are dropped, so the result can be shorter than the
            // entity list.
            if (tool != null) {
                collection.add(tool);
            }
        }
        return collection;
    }
}
