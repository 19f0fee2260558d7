/*
 * Keeps the resumption state for QuotesServiceImp.getRemoteQuotesAsync: on resume it stores the
 * result, marks label, and re-enters the method with itself as the continuation.
 */
package quotes;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import com.google.firebase.firestore.Source;

@DebugMetadata(
        c = "org.lanmenia.telviren.data.remote.quotes.QuotesServiceImp",
        f = "QuotesServiceImp.kt",
        l = {31},
        m = "getRemoteQuotesAsync"
)
public final class GetRemoteQuotesAsyncContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final QuotesServiceImp service;

   public GetRemoteQuotesAsyncContinuation(QuotesServiceImp service, Continuation completion) {
      super(completion);
      this.service = service;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the call as a resumption of the suspended function
      this.label |= Integer.MIN_VALUE;
      // The Source argument is null on this path; whatever the call returns, a value or the
      // suspension marker, is passed back.
      return this.service.getRemoteQuotesAsync((Source)null, (Continuation)this);
   }
}
