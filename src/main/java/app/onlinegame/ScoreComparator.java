/*
 * Orders PlayerScore objects by rank, lowest first; an element that is not a PlayerScore fails the
 * cast.
 */
package app.onlinegame;

import java.util.Comparator;

public final class ScoreComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        Comparable first = ((PlayerScore) t).rank;
        Integer second = ((PlayerScore) t2).rank;
        return first == second ? 0 : first == null ? -1 : second == null ? 1 : first.compareTo(second);
    }
}
