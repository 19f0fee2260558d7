/*
 * Holds the two actions the share-emotions education screen calls, one to go to friends and one to
 * go back, compared and hashed as a value. equals checks onNavFriends first and then onBack, and
 * hashCode uses the same two fields so equal states hash alike.
 */
package education.shareemotions;

import org.lanmenia.telviren.screens.education.shareemotions.ShareEmotionsViewModel.NavigateToFriendsFunction;
import org.lanmenia.telviren.screens.education.shareemotions.ShareEmotionsViewModel.PopBackStackFunction;

public final class ShareEmotionsEducationUiState {
   public final NavigateToFriendsFunction onNavFriends;
   public final PopBackStackFunction onBack;

   public ShareEmotionsEducationUiState(NavigateToFriendsFunction onNavFriends, PopBackStackFunction onBack) {
      this.onNavFriends = onNavFriends;
      this.onBack = onBack;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ShareEmotionsEducationUiState)) {
         return false;
      } else {
         ShareEmotionsEducationUiState state = (ShareEmotionsEducationUiState)other;
         if (!this.onNavFriends.equals(state.onNavFriends)) {
            return false;
         } else {
            return this.onBack.equals(state.onBack);
         }
      }
   }

   @Override
   public final int hashCode() {
      // With hashes 3 and 4 this gives 3 * 31 + 4 = 97; a null field throws NullPointerException
      // here.
      return this.onNavFriends.hashCode() * 31 + this.onBack.hashCode();
   }

   @Override
   public final String toString() {
      return "ShareEmotionsEducationUiState(onNavFriends=" + this.onNavFriends + ", onBack=" + this.onBack + ")";
   }
}
