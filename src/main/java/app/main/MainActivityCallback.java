/*
 * Gives a MainActivity to the MainActivityListener taken from the host's generatedComponent, on
 * the first context-available callback. The host's injected flag ensures this happens at most once
 * per host.
 */
package app.main;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

import org.lanmenia.telviren.screens.main.MainActivity;

public final class MainActivityCallback implements OnContextAvailableListener {

   public final BaseInjectActivity host;

   public MainActivityCallback(BaseInjectActivity host) {
      this.host = host;
   }

   @Override
   public final void onContextAvailable(Context context) {
      BaseInjectActivity instance = host;
      // The flag is set before the hand-off, so any later context callback skips it.
      if (!instance.injected) {
         instance.injected = true;
         MainActivityListener entryPoint = (MainActivityListener) instance.generatedComponent();
         // This cast throws ClassCastException if the host is not a MainActivity.
         MainActivity mainActivity = (MainActivity) instance;
         entryPoint.openMainActivity(mainActivity);
      }
   }

}
