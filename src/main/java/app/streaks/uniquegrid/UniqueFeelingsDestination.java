/*
 * Provides the navigation route with path uniqueFeelings as one shared NavRoute instance.
 */
package app.streaks.uniquegrid;

import app.navigation.NavRoute;

public final class UniqueFeelingsDestination extends NavRoute {

   public static final UniqueFeelingsDestination INSTANCE = new UniqueFeelingsDestination("uniqueFeelings");

   public UniqueFeelingsDestination(String route) {
      super(route);
   }
}
