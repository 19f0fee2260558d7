/*
 * Static helpers with no shared fields, ranging from UI values to coroutine machinery. The dialog
 * helper resolves three string resources and hands them with the caller's callbacks to showDialog.
 * The rotation helper combines sensor and device rotation differently for back and front cameras
 * and logs its inputs when enabled. The exception helper runs every registered handler, reports
 * their own failures to the thread's uncaught handler, then delivers the original there as well;
 * the yield helper redispatches the current continuation or, when the dispatch turns out
 * unconfined, may run it inline while draining the event loop's queue.
 */
package app.mood2

import anchors.AnchorFractionFunction
import androidx.compose.runtime.Composable
import app.friendcode.dialog.ActionCallback
import app.friendcode.dialog.showDialog
import app.mood.IconBadge
import app.mood.IconShape
import app.mood.MoodFactory
import app.pkg.ColorUtils
import app.segment.ContextDiagnosticException
import app.segment.ContinuationTask
import app.segment.HandlerRegistry
import camera.Log2
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.zzpb
import coroutines.EventLoops
import coroutines.YieldMarker
import factory.InstanceFactory
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.settings.account.ConfirmDialogAction
import strings.StringResources
import supply.ValueSupplier

class UiHelpers : InstanceFactory, ValueSupplier {
    companion object {
        @Composable
        @JvmStatic
        fun SettingsAccountDialog(controller: ActionCallback, confirmAction: ConfirmDialogAction) {
            // All three strings are resolved on each composition; dismissal goes through an
            // AnchorFractionFunction built on the same controller.
            showDialog(
                controller = controller,
                headline = StringResources.resolve(R.string.delete_account_title),
                message = StringResources.resolve(R.string.delete_account_and_data_warning),
                confirm = StringResources.resolve(R.string.delete_account),
                confirmAction = confirmAction,
                onDismiss = AnchorFractionFunction(controller, 1)
            )
        }

        /**
         * Returns a [ResolvableApiException] when the status carries a resolution,
         * otherwise a plain [ApiException].
         */
        @JvmStatic
        fun toApiException(status: Status): ApiException {
            return if (status.resolution != null) {
                ResolvableApiException(status)
            } else ApiException(status)
        }

        @JvmStatic
        fun engagedMoodItem(): IconBadge {
            val defaultBadge = MoodFactory.defaultBadge
            return IconBadge(
                iconRes = R.drawable.mood_engaged,
                color = ColorUtils.fromArgb(0xFFFEEC3C),
                type = IconShape.None,
                description = "engaged"
            )
        }

        @JvmStatic
        fun computeRelativeRotation(
            cameraSensorRotation: Int,
            devicePhysicalRotation: Int,
            isCameraFacingBack: Boolean
        ): Int {
            // Back camera subtracts: device 90 and sensor 270 give (90 - 270 + 360) % 360 = 180,
            // and the + 360 keeps results in 0..359 for inputs in that range. Front camera adds:
            // 90 and 270 give 0.
            val rotationDifference = if (isCameraFacingBack) {
                (devicePhysicalRotation - cameraSensorRotation + 360) % 360
            } else {
                (devicePhysicalRotation + cameraSensorRotation) % 360
            }
            // The message is built only when isLoggable passes, so the string concatenation is
            // skipped otherwise.
            if (Log2.isLoggable(2, TAG)) {
                Log2.debug(
                    TAG,
                    "getRelativeImageRotation: destRotationDegrees=" + cameraSensorRotation +
                            ", sourceRotationDegrees=" + devicePhysicalRotation +
                            ", isOppositeFacing=" + isCameraFacingBack +
                            ", result=" + rotationDifference
                )
            }
            return rotationDifference
        }

        private const val TAG = "CameraOrientationUtil"

        @JvmStatic
        fun handleCoroutineException(coroutineContext: CoroutineContext, exception: Throwable) {
            // Each handler runs even after an earlier one threw; a handler's failure is reported
            // at once, wrapped with exception suppressed unless the handler rethrew exception
            // itself.
            for (handler in HandlerRegistry.handlers) {
                try {
                    handler.handleException(coroutineContext, exception)
                } catch (throwable: Throwable) {
                    val thrownException =
                        if (exception === throwable) exception else RuntimeException(
                            "Exception while trying to handle coroutine exception",
                            throwable
                        ).apply { addSuppressed(exception) }
                    val currentThread = Thread.currentThread()
                    currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, thrownException)
                }
            }
            // Attaching the context diagnostic is best effort: any throwable from building or
            // adding it is ignored so the report below still happens.
            try {
                exception.addSuppressed(ContextDiagnosticException(coroutineContext))
            } catch (ignored: Throwable) {
            }
            // The original exception always reaches the current thread's uncaught handler, after
            // every registered handler has run.
            val currentThread = Thread.currentThread()
            currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, exception)
        }

        /**
         * Gives the dispatcher a chance to run other work: dispatches the current continuation
         * again, or drains the unconfined event loop when the dispatcher runs unconfined.
         */
        @JvmStatic
        suspend fun resumeUndispatched(): Unit = suspendCoroutineUninterceptedOrReturn { continuation ->
            val coroutineContext = continuation.context
            JobChecks.checkActive(coroutineContext)
            // A continuation that is not a ContinuationTask gets Unit at once, so the caller
            // continues without yielding.
            val task = continuation.intercepted() as? ContinuationTask
                ?: return@suspendCoroutineUninterceptedOrReturn Unit
            val dispatcher = task.dispatcher
            if (dispatcher.needsDispatch()) {
                // state and resumeMode are set the same way before each hand-off in this method,
                // whether dispatch or enqueue.
                task.state = Unit
                task.resumeMode = 1
                dispatcher.dispatch(coroutineContext, task)
                return@suspendCoroutineUninterceptedOrReturn COROUTINE_SUSPENDED
            }
            // No dispatch is needed, yet the task is still dispatched with a YieldMarker in the
            // context; if the dispatcher leaves wasUnconfined false, it took the task and the
            // caller suspends.
            val yieldMarker = YieldMarker()
            val yieldContext = coroutineContext + yieldMarker
            task.state = Unit
            task.resumeMode = 1
            dispatcher.dispatch(yieldContext, task)
            if (!yieldMarker.wasUnconfined) return@suspendCoroutineUninterceptedOrReturn COROUTINE_SUSPENDED
            val eventLoop = EventLoops.current()
            val queue = eventLoop.unconfinedQueue
            // With nothing else queued, yielding gains nothing, so the caller continues at once.
            if (queue == null || queue.isEmpty()) {
                return@suspendCoroutineUninterceptedOrReturn Unit
            }
            // When the event loop reports unconfined work already active, the task joins its queue
            // instead of starting a nested loop.
            if (eventLoop.isUnconfinedActive()) {
                task.state = Unit
                task.resumeMode = 1
                eventLoop.enqueueUnconfined(task)
                return@suspendCoroutineUninterceptedOrReturn COROUTINE_SUSPENDED
            }
            // Otherwise the task runs here and queued events run until processUnconfinedEvent
            // returns false; the use count raised here is lowered on every exit, including when
            // handleFatal itself throws.
            eventLoop.incrementUseCount(true)
            try {
                task.run()
                while (eventLoop.processUnconfinedEvent()) {
                }
            } catch (exception: Throwable) {
                try {
                    task.handleFatal(exception, null)
                } catch (fatal: Throwable) {
                    eventLoop.decrementUseCount(true)
                    throw fatal
                }
            }
            eventLoop.decrementUseCount(true)
            Unit
        }
    }

    override fun create(): Any {
        // Each call returns a new empty ArrayList.
        return ArrayList<Any>()
    }

    override fun supply(): Any {
        return zzpb.zza()
    }
}
