/*
 * Success handler for the player-count read. It maps the snapshot to a Point and passes that Point
 * straight to the callback.
 */
package app.onlinegame

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot

/**
 * Reads the counters of settings/players and hands them to the callback as
 * Point(online_players, gaming_players); a missing counter counts as 0.
 */
class OnlinePlayersListener(val callback: (players: Point) -> Unit) : OnSuccessListener<DocumentSnapshot> {
    override fun onSuccess(result: DocumentSnapshot?) {
        // A null snapshot gives Point(0, 0, 0). The third argument is always 0. toInt() keeps only
        // the low 32 bits of the stored Long.
        callback(Point(result?.getLong("online_players")?.toInt() ?: 0,
                result?.getLong("gaming_players")?.toInt() ?: 0, 0))
    }
}
