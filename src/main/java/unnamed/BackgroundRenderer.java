package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Dialogs;

/**
 * The tiled ground of each scene: 0 breeding, 1 home yard, 2 table games, 3 duel arena. Tiles are
 * 24 px squares; the tile art is missing, so each tile is a flat square in two alternating shades.
 */
public final class BackgroundRenderer {
    private static final int[][] SIZES = new int[][] { { 3, 8 }, { 6, 0 }, { 0, 0 }, { 3, 7 } };
    private static final int[] COLORS = new int[] { 6723891, 6723891, 10053171, 13408665 };
    public static BackgroundRenderer instance = new BackgroundRenderer();
    public TileMap map;
    private int color;

    /**
     * Switches to map id; a count of 0 means as many rows or columns as fill the screen.
     */
    public void prepare(int id) {
        int rows = SIZES[id][0] == 0 ? (Dialogs.screenHeight + 23) / 24 : SIZES[id][0];
        int columns = SIZES[id][1] == 0 ? (Dialogs.screenWidth + 23) / 24 : SIZES[id][1];
        this.map = new TileMap(rows, columns);
        this.color = COLORS[id];
    }

    public void draw(Graphics g, int x, int y) {
        this.drawTiles(g, x, y, this.map.columns, this.map.rows);
    }

    public void drawTiles(Graphics g, int x, int y, int columns, int rows) {
        for (int r = 0; r < rows; ++r) {
            for (int c = 0; c < columns; ++c) {
                g.setColor((r + c) % 2 == 0 ? this.color : this.color - 1118481 / 8);
                g.fillRect(x + c * 24, y + r * 24, 24, 24);
            }
        }
    }

    /**
     * The size of a map in tiles.
     */
    public static final class TileMap {
        public final int rows;
        public final int columns;

        TileMap(int rows, int columns) {
            this.rows = rows;
            this.columns = columns;
        }
    }
}
