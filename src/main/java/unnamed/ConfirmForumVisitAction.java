/*
 * Callback that asks the server to use the disease's id on the given pet, tagged with the menu
 * screen's mode and the pet owner's id. It then closes the shared popup.
 */
package unnamed;

public final class ConfirmForumVisitAction
implements Callback {
    private TreatmentMenu menu;
    private final Pet pet;
    private final Disease disease;

    ConfirmForumVisitAction(TreatmentMenu menu, Pet pet, Disease disease) {
        this.menu = menu;
        this.pet = pet;
        this.disease = disease;
    }

    public final void execute() {
        ServerApi.getInstance().useItemOnPet(this.menu.screen.screenMode, this.pet.owner.id, this.pet.id, this.disease.id);
        PopupScreen.getInstance().close();
    }
}
