/*
 * Holds 41 fixed integer values in a public final array. Each instance builds its own copy, and
 * the elements stay writable.
 */
package app.data.tables;

public final class CodeTable {
    public final int[] values = {1145, 235, 9677, 128, 368, 14287, 13640, 12121, 14216, 15271, 15638, 13063, 13880, 12513, 12766, 12736, 13999, 16072, 16659, 12491, 14341, 12522, 13192, 12730, 15212, 15524, 16374, 12270, 13431, 12372, 12764, 13783, 13978, 15554, 17049, 10895, 15022, 14046, 14506, 16200, 17294};
}
