package game.pet;

public final class ExitAction2 implements Action {
   private MessageListScreen screen;

   ExitAction2(MessageListScreen screen) {
      this.screen = screen;
   }

   /**
    * The right soft key on this screen refreshes the list instead of leaving.
    */
   public final void invoke() {
      this.screen.refresh();
   }
}
