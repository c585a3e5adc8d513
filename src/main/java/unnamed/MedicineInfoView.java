/*
 * Draws an info panel for a disease inside the treatment menu. It draws the base panel, then the
 * disease name wrapped beside a bold label, then how many medicines the player holds for it. Both
 * values are fixed at construction, and the menu argument is not kept.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MedicineInfoView
extends Pet {
    private final Disease disease;
    private final int medicineCount;

    MedicineInfoView(TreatmentMenu menu, int id, Disease disease, int medicineCount) {
        super(id);
        this.disease = disease;
        this.medicineCount = medicineCount;
    }

    public final void drawAt(Graphics g, int x, int y) {
        this.draw(g, x, y);
        // Wraps the name to 80 pixels. Each wrapped line moves y down by 15, so a two-line name
        // draws the count text 30 pixels lower.
        String[] lines = TextDraw.defaultFont.wrap(this.disease.name, 80);
        y += 35;
        x += 3;
        TextDraw.drawLabel(g, "B\u1ec7nh: ", x, y, 3801118, 6);
        int n = TextDraw.labelFont.stringWidth("B\u1ec7nh: ");
        for (int i = 0; i < lines.length; ++i) {
            TextDraw.drawText(g, lines[i], x + n, y, 3801118, 6);
            y += 15;
        }
        TextDraw.drawLabel(g, "B\u1ea1n hi\u1ec7n c\u00f3 ", x, y + 15, 3801118, 6);
        TextDraw.drawText(g, new StringBuffer().append(this.medicineCount).toString(), x + TextDraw.labelFont.stringWidth("B\u1ea1n hi\u1ec7n c\u00f3 "), y + 15, 16711680, 6);
        // The suffix's x comes from the width of the label padded with spaces, not from the width
        // of the drawn number.
        TextDraw.drawLabel(g, " thu\u1ed1c", x + TextDraw.labelFont.stringWidth("B\u1ea1n hi\u1ec7n c\u00f3     "), y + 15, 3801118, 6);
        TextDraw.drawLabel(g, "ch\u1eefa b\u1ec7nh n\u00e0y", x, y + 30, 3801118, 6);
    }
}
