/*
 * Receives the MainActivity that MainActivityCallback passes once, when the activity's context
 * becomes available.
 */
package app.main;

import org.lanmenia.telviren.screens.main.MainActivity;

public interface MainActivityListener {

   void openMainActivity(MainActivity injectedActivitiy);

}
