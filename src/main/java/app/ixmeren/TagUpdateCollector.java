/*
 * Reacts to each new list of custom tags by rebuilding three tag lists in the view model:
 * searchState from WHERE tags, descriptionState from WHAT tags and tagsState from WHO tags. The
 * incoming list is first grouped by type. Each state is then updated in its own compare-and-set
 * loop, which keeps the items currently marked selected and passes them, with that type's custom
 * tags, to mergeCustomTags. Each list gets a fresh instance that holds it in L$0, and the body
 * never suspends.
 */
package app.ixmeren;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;
import moodlist.TagItem;
import org.lanmenia.telviren.data.local.entity.CustomTagEntity;
import org.lanmenia.telviren.data.local.entity.TagTypeEnum;
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel$listenTagUpdates$1", f = "IxmeRenViewModel.kt", l = {}, m = "invokeSuspend")
public final class TagUpdateCollector extends SuspendLambda implements Function2<List<? extends CustomTagEntity>, Continuation<? super Unit>, Object> {
    // Incoming custom tag list, set in create and read once in invokeSuspend.
    public Object L$0;
    public final IxmeRenViewModel this$0;

    public TagUpdateCollector(Continuation continuation, IxmeRenViewModel ixmeRenViewModel) {
        super(2, continuation);
        this.this$0 = ixmeRenViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(List<? extends CustomTagEntity> list, Continuation<? super Unit> continuation) {
        return ((TagUpdateCollector) (Object) create(list, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        TagUpdateCollector tagUpdateCollector = new TagUpdateCollector(continuation, this.this$0);
        tagUpdateCollector.L$0 = obj;
        return (Continuation<Unit>) (Continuation) tagUpdateCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List<CustomTagEntity> list = (List) this.L$0;
        // Group the custom tags by their type, in first-seen order
        Map<TagTypeEnum, List<CustomTagEntity>> tagsByType = new LinkedHashMap<>();
        // Example: tags W1 (WHERE), X1 (WHAT), W2 (WHERE) give WHERE -> [W1, W2] and WHAT -> [X1],
        // and WHO gets no entry.
        for (CustomTagEntity item : list) {
            TagTypeEnum type = item.getType();
            List<CustomTagEntity> group = tagsByType.get(type);
            if (group == null) {
                group = new ArrayList<>();
                tagsByType.put(type, group);
            }
            group.add(item);
        }
        IxmeRenViewModel viewModel = this.this$0;

        // Each tag list is rebuilt from the custom tags of its type, keeping the items already selected
        MutableStateFlow searchState = viewModel.searchState;
        Object currentWhere;
        List whereTags;
        ArrayList selectedWhere;
        do {
            currentWhere = searchState.getValue();
            // A type with no tags yields an empty list, so mergeCustomTags is still called, with
            // no custom tags and only the selected items.
            whereTags = tagsByType.get(TagTypeEnum.WHERE);
            if (whereTags == null) {
                whereTags = EmptyList.INSTANCE;
            }
            // Selected items are gathered again on every retry. A failed compareAndSet means
            // another writer changed the list, so the selection flags come from the newest value.
            selectedWhere = new ArrayList();
            // The cast assumes every state value is a list of TagItem.
            for (Object item : (List) currentWhere) {
                if (((TagItem) item).selected) {
                    selectedWhere.add(item);
                }
            }
        } while (!searchState.compareAndSet(currentWhere, IxmeRenViewModel.mergeCustomTags(viewModel, whereTags, selectedWhere)));

        // Same pattern for WHAT tags into descriptionState. The three updates are separate, so a
        // collector may briefly see one list rebuilt and the others not yet.
        MutableStateFlow descriptionState = viewModel.descriptionState;
        Object currentWhat;
        List whatTags;
        ArrayList selectedWhat;
        do {
            currentWhat = descriptionState.getValue();
            whatTags = tagsByType.get(TagTypeEnum.WHAT);
            if (whatTags == null) {
                whatTags = EmptyList.INSTANCE;
            }
            selectedWhat = new ArrayList();
            for (Object item : (List) currentWhat) {
                if (((TagItem) item).selected) {
                    selectedWhat.add(item);
                }
            }
        } while (!descriptionState.compareAndSet(currentWhat, IxmeRenViewModel.mergeCustomTags(viewModel, whatTags, selectedWhat)));

        // Same pattern for WHO tags into tagsState, the last of the three updates.
        MutableStateFlow tagsState = viewModel.tagsState;
        Object currentWho;
        List whoTags;
        ArrayList selectedWho;
        do {
            currentWho = tagsState.getValue();
            whoTags = tagsByType.get(TagTypeEnum.WHO);
            if (whoTags == null) {
                whoTags = EmptyList.INSTANCE;
            }
            selectedWho = new ArrayList();
            for (Object item : (List) currentWho) {
                if (((TagItem) item).selected) {
                    selectedWho.add(item);
                }
            }
        } while (!tagsState.compareAndSet(currentWho, IxmeRenViewModel.mergeCustomTags(viewModel, whoTags, selectedWho)));
        return Unit.INSTANCE;
    }
}
