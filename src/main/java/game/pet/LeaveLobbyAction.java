package game.pet;

public final class LeaveLobbyAction implements Action {
   private MessageListScreen screen;

   LeaveLobbyAction(MessageListScreen screen) {
      this.screen = screen;
   }

   /**
    * The right soft key on the area list leaves the lobby.
    */
   public final void invoke() {
      this.screen.leaveLobby();
   }
}
