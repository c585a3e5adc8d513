/*
 * Uses a medicine on a pet by sending the scene's hub id, the pet owner's id, the pet id and the
 * medicine id to the server. It then hides the message popup.
 */
package game.pet;

public final class ForumEnterAction implements Action {
    private HealAction scene;
    private final Pet pet;
    private final Medicine medicine;

    ForumEnterAction(HealAction scene, Pet pet, Medicine medicine) {
        this.scene = scene;
        this.pet = pet;
        this.medicine = medicine;
    }

    public final void invoke() {
        HealAction scene = this.scene;
        ServerSender.getInstance().useMedicine(scene.hub.id, this.pet.owner.id, this.pet.id, this.medicine.id);
        MessagePopup.getInstance().hide();
    }
}
