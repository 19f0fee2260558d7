package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import org.lanmenia.telviren.data.local.entity.CustomTagEntity;
import org.lanmenia.telviren.data.local.entity.TagTypeEnum;
import flow.emissions.TagFlow;

/**
 * Every method that takes a trailing continuation is a suspending call. observeTags alone returns
 * a flow directly.
 */
public interface CustomTagRepository {
    Object addTag(CustomTagEntity tag, ContinuationImpl p1);

    Object getTags(ContinuationImpl p0);

    Object tagExists(String name, TagTypeEnum type, SuspendLambda p2);

    Object updateTag(long id, TagTypeEnum tagTypeEnum, String name, SuspendLambda p3);

    TagFlow observeTags();
}
