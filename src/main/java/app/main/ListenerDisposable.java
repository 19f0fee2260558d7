/*
 * Removes a NavIntentConsumer from a ComponentActivity when a Compose disposable effect leaves
 * composition, undoing an earlier new-intent listener registration.
 */
package app.main;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.activity.ComponentActivity;

public final class ListenerDisposable implements DisposableEffectResult {

   public final ComponentActivity owner;

   public final NavIntentConsumer listener;

   public ListenerDisposable(ComponentActivity owner, NavIntentConsumer listener) {
      this.owner = owner;
      this.listener = listener;
   }

   @Override
   public final void dispose() {
      owner
         .removeOnNewIntentListener(listener);
   }
}
