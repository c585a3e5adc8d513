package unnamed;

public final class CloseChoiceAction
implements Callback {
    CloseChoiceAction(ShowChoiceAction choiceAction) {
    }

    public final void execute() {
        ItemSelectMenu.getInstance().close();
    }
}
