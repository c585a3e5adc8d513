package unnamed;

/**
 * "Thông tin chi tiết": shows the selected pet in a popup with only "Đóng".
 */
public final class InfoAction implements Callback {
    private PetHomeScreen screen;

    InfoAction(PetHomeScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        if (this.screen.selectedPet != null) {
            Button closeButton = new Button("\u0110\u00f3ng", new ClosePetInfoAction(this.screen));
            PopupScreen.getInstance().show("Th\u00f4ng tin chi ti\u1ebft", 160, 180, this.screen.selectedPet, null, null, closeButton);
        }
    }
}
