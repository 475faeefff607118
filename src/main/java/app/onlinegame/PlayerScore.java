package app.onlinegame;

/**
 * Immutable rank, name and score entry. The score is kept as text.
 */
public final class PlayerScore {
    public final int rank;
    public final String name;
    public final String score;

    public PlayerScore(int rank, String name, String score) {
        l.g.b.d.e(name, "name");
        l.g.b.d.e(score, "score");
        this.rank = rank;
        this.name = name;
        this.score = score;
    }
}
