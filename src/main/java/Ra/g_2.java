/*
 * Base for coroutine bodies restricted to the empty coroutine context. The constructor rejects a
 * completion that carries any other context, and getContext reports the empty context whatever the
 * completion holds.
 */
package Ra;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public abstract class g_2 extends BaseContinuationImpl {
      public g_2(Continuation<Object> completion) {
         super(completion);
         // A null completion skips the check. The context is compared by identity with the shared
         // empty-context instance.
         if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
         }
      }

      @Override
      public final CoroutineContext getContext() {
         return EmptyCoroutineContext.INSTANCE;
      }
   }
