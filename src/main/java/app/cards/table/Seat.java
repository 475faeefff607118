/*
 * Four table seats, each with a fixed index from 0 to 3.
 */
package app.cards.table;

public enum Seat {
    SOUTH(0),
    WEST(1),
    NORTH(2),
    EAST(3);

    public final int index;

    Seat(int index) {
        this.index = index;
    }
}
