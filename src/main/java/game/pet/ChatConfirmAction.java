package game.pet;

public final class ChatConfirmAction implements Action {
    private ChatMoveAction moveAction;

    ChatConfirmAction(ChatMoveAction moveAction) {
        this.moveAction = moveAction;
    }

    /**
     * With no chat target the request is cancelled. Otherwise the chat goes to the target through
     * the owning home screen.
     */
    public final void invoke() {
        if (DataStore.getInstance().chatTarget == null) {
            ServerSender.getInstance().sendCancel();
            return;
        }
        ChatMoveAction action = this.moveAction;
        GameMenuAction parent = action.parent;
        parent.parent.sendChatTo(DataStore.getInstance().chatTarget);
    }
}
