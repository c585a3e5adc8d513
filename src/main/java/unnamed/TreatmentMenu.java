package unnamed;

/**
 * The treatment popup of a sick pet; its parts keep it to reach the home screen shown.
 */
public class TreatmentMenu {
    final PetHomeScreen screen;

    TreatmentMenu(PetHomeScreen screen) {
        this.screen = screen;
    }
}
