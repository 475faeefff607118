/*
 * Immutable row for the statistics table: an integer rank plus a name and score kept as strings. A
 * null name or score throws at construction.
 */
package app.onlinegame;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerScore {
    public final int rank;
    public final String name;
    public final String score;

    public PlayerScore(int rank, String name, String score) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(score, "score");
        this.rank = rank;
        this.name = name;
        this.score = score;
    }
}
