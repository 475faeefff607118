package app.onlinegame;

/**
 * Pair of integer offsets
 */
public final class Point {
    public int offsetX;
    public int offsetY;

    public Point() {
        this(0, 0, 3);
    }

    /**
     * Example: mask 1 with (5, 7) gives (0, 7); mask 3 gives (0, 0).
     */
    public Point(int offsetX, int offsetY, int defaultMask) {
        // Set bits of defaultMask make the matching argument fall back to 0
        int x = (defaultMask & 1) != 0 ? 0 : offsetX;
        int y = (defaultMask & 2) != 0 ? 0 : offsetY;
        this.offsetX = x;
        this.offsetY = y;
    }
}
