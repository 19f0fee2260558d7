/*
 * Holds the state a name-editing screen reads: a title flow plus save and back actions, compared
 * and hashed as a value. equals checks title, then onSaveClick, then onNavBack, returning false at
 * the first mismatch, and hashCode folds the same three fields, so equal states hash alike.
 */
package alsavan;

import org.lanmenia.telviren.screens.home.tools.quaravia.burn.addname.CyvaToAddNameViewModel.PopBackStackAction;
import org.lanmenia.telviren.screens.home.tools.quaravia.burn.addname.CyvaToAddNameViewModel.SaveDisplayNameAction;

import kotlinx.coroutines.flow.StateFlow;

public final class CyvaToAddNameUiState {
   public final StateFlow title;
   public final SaveDisplayNameAction onSaveClick;
   public final PopBackStackAction onNavBack;

   public CyvaToAddNameUiState(StateFlow title, SaveDisplayNameAction onSaveClick, PopBackStackAction onNavBack) {
      this.title = title;
      this.onSaveClick = onSaveClick;
      this.onNavBack = onNavBack;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CyvaToAddNameUiState)) {
         return false;
      } else {
         CyvaToAddNameUiState state = (CyvaToAddNameUiState)other;
         if (!this.title.equals(state.title)) {
            return false;
         } else if (!this.onSaveClick.equals(state.onSaveClick)) {
            return false;
         } else {
            return this.onNavBack.equals(state.onNavBack);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Each field's hash is folded in with a factor of 31; with hashes 1, 2 and 3 the result is
      // (1 * 31 + 2) * 31 + 3 = 1026. A null field throws NullPointerException here.
      return (this.title.hashCode() * 31 + this.onSaveClick.hashCode()) * 31 + this.onNavBack.hashCode();
   }

   @Override
   public final String toString() {
      return "CyvaToAddNameUiState(title=" + this.title + ", onSaveClick=" + this.onSaveClick + ", onNavBack=" + this.onNavBack + ")";
   }
}
