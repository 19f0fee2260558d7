/*
 * Bundles the unique-feelings flow with a back-navigation callback into a value type whose equals,
 * hashCode and toString cover both fields.
 */
package app.streaks.uniquegrid;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import java.util.List;
import org.lanmenia.telviren.data.local.entity.UniqueFeeling;

import kotlinx.coroutines.flow.StateFlow;

public final class UniqueFeelingsUiState {

   /**
    * Both fields must be non-null, because equals and hashCode call methods on them directly.
    */
   public final StateFlow<List<UniqueFeeling>> uniqueFeelings;

   public final Function0<Unit> onNavBack;

   public UniqueFeelingsUiState(StateFlow<List<UniqueFeeling>> uniqueFeelings, Function0<Unit> onNavBack) {
      this.uniqueFeelings = uniqueFeelings;
      this.onNavBack = onNavBack;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof UniqueFeelingsUiState)) {
         return false;
      }
      UniqueFeelingsUiState state = (UniqueFeelingsUiState) other;
      StateFlow otherFeelings = state.uniqueFeelings;
      // Delegates to the flow's own equals; the flow's current list is never read here.
      if (!uniqueFeelings.equals(otherFeelings)) {
         return false;
      }
      // Callbacks are compared through their own equals, so two separately created lambdas usually
      // make the states unequal.
      if (!onNavBack.equals(state.onNavBack)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // Combines as 31 times the flow's hash plus the callback's hash, matching the fields used in
      // equals.
      int result = uniqueFeelings.hashCode() * 31;
      return onNavBack.hashCode() + result;
   }

   @Override
   public final String toString() {
      return "UniqueFeelingsUiState(uniqueFeelings=" + uniqueFeelings + ", onNavBack=" + onNavBack + ")";
   }
}
