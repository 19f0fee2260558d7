package app.main;

public final class ListenerDisposable implements M0.S_2 {

   public final j.e_2 owner;

   public final NavIntentConsumer listener;

   public ListenerDisposable(j.e_2 owner, NavIntentConsumer listener) {
      this.owner = owner;
      this.listener = listener;
   }

   @Override
   public final void b() {
      // Removes only this listener from owner.v when disposed. Other registered listeners stay.
      owner
         .v
         .remove(listener);
   }
}
