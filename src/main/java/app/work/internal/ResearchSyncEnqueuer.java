/*
 * Schedules one background sync job that may run only while a network connection is available. The
 * coroutine body builds a one-time request for ResearchSyncWorker with a connected-network
 * constraint and a tag. It then enqueues the request as unique work through the scheduler's
 * WorkManager. Because the KEEP policy is used, a later call made while work under the same name
 * is still pending or running leaves that work in place and adds nothing.
 */
package app.work.internal;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.util.LinkedHashSet;

import org.lanmenia.telviren.worker.ResearchSyncWorker;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "org.lanmenia.telviren.worker.WorkScheduler$startResearchSyncWorker$1", f = "WorkScheduler.kt", l = {}, m = "invokeSuspend")
public final class ResearchSyncEnqueuer extends SuspendLambda implements Function2<Object, Object, Object> {

    // Scheduler that supplies the WorkManager; it is handed unchanged to each instance that create
    // makes.
    public final WorkScheduler workManager;

    public ResearchSyncEnqueuer(WorkScheduler workScheduler, Continuation<? super ResearchSyncEnqueuer> continuation) {
        super(2, (Continuation) continuation);
        this.workManager = workScheduler;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The scope argument is not kept, because the body needs only the scheduler.
        return (Continuation<Unit>) (Continuation) new ResearchSyncEnqueuer(workManager, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResearchSyncEnqueuer) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Only connectivity is required: the four boolean requirements are off, both
        // content-trigger delays are -1, and the content-URI trigger set is empty.
        Constraints constraints = new Constraints(NetworkType.CONNECTED, false, false, false, false, -1L, -1L, CollectionsKt.toSet(new LinkedHashSet()));
        WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(ResearchSyncWorker.class);
        // Constraints and tag are written straight into the builder's work spec and tag set.
        builder.setConstraints(constraints);
        builder.addTag("ResearchSyncWorker");
        OneTimeWorkRequest workRequestBuild = (OneTimeWorkRequest) builder.build();
        // The unique name equals the tag, so the same string both blocks duplicate enqueues and
        // finds the job in tag queries.
        this.workManager.getWorkManager().enqueueUniqueWork("ResearchSyncWorker", ExistingWorkPolicy.KEEP, workRequestBuild);
        return Unit.INSTANCE;
    }
}
