/*
 * Success handler for the leaderboard read. It turns the snapshot into scores and a date through
 * loadTask, then calls exactly one of its two callbacks.
 */
package app.onlinegame

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot
import java.util.Date

/**
 * Loads the leaderboard document through loadTask and hands the entries and their date to
 * onLoaded; a missing document or one without entries calls onError.
 */
class ScoreBoardListener(val loadTask: LeaderboardLoadTask,
                         val onLoaded: (scores: List<PlayerScore>, date: Date?) -> Unit,
                         val onError: () -> Unit) : OnSuccessListener<DocumentSnapshot> {
    override fun onSuccess(result: DocumentSnapshot?) {
        // A null snapshot skips loadTask and yields an empty list with no date.
        val (scores, date) = if (result != null) loadTask.load(result) else Pair(emptyList(), null)
        // Only the emptiness of the list matters here. onLoaded can receive a null date, and a
        // date that comes without scores is dropped.
        if (scores.isEmpty()) onError() else onLoaded(scores, date)
    }
}
