/*
 * Maps each entry of the scores list to a PlayerScore, sorts the entries with ScoreComparator and
 * pairs them with the document's date. Missing parts get defaults: rank 0, an empty name, score
 * "0", a null date, and an empty list when scores is absent or not a list.
 */
package app.onlinegame

import com.google.firebase.firestore.DocumentSnapshot
import java.util.Date

/**
 * Turns the settings/leaderboard document into its entries ordered by rank, and its date. The
 * document holds "date" (a Timestamp) and "scores", a list of maps with "rank", "name", "score".
 */
class LeaderboardLoadTask {
    fun load(document: DocumentSnapshot): Pair<List<PlayerScore>, Date?> {
        @Suppress("UNCHECKED_CAST")
        val scores = (document.get("scores") as? List<Map<String, Any?>>).orEmpty().map {
            PlayerScore((it["rank"] as? Number)?.toInt() ?: 0, it["name"]?.toString() ?: "", it["score"]?.toString() ?: "0")
        }
        return Pair(scores.sortedWith(ScoreComparator()), document.getTimestamp("date")?.toDate())
    }
}
