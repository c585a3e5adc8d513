package unnamed;

/**
 * "Tắm": asks the server to bathe the selected pet, shows sparkles over it and ends pet selection.
 */
public final class BathAction implements Callback {
    private PetHomeScreen screen;

    BathAction(PetHomeScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        Pet pet = this.screen.selectedPet;
        if (pet == null) {
            return;
        }
        Engine.getInstance().bathPet(this.screen.screenMode, pet.owner.id, pet.id);
        new Sparkle().start(pet.position.x, pet.position.y - 10, 3, 5);
        PetHomeScreen.getBackButton(this.screen).action.execute();
    }
}
