package game.pet;

public final class ChatConfirmAction implements Action {
    private ChatMoveAction moveAction;

    ChatConfirmAction(ChatMoveAction moveAction) {
        this.moveAction = moveAction;
    }

    /**
     * With no forum address yet it is asked for (the reply opens it). Otherwise the stored address
     * opens through the owning home screen.
     */
    public final void invoke() {
        if (DataStore.getInstance().chatTarget == null) {
            ServerSender.getInstance().requestForum();
            return;
        }
        ChatMoveAction action = this.moveAction;
        GameMenuAction parent = action.parent;
        parent.parent.openUrl(DataStore.getInstance().chatTarget);
    }
}
