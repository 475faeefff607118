/*
 * Handles a successful Firestore read of a player's stats document. If the snapshot has data, it
 * turns each counter into text, formats the last play date and passes the stats to onLoaded. If
 * the document is empty and a user is signed in, it creates the document and hands control to
 * PlayerCreatedListener or FailureFallbackListener. A null snapshot, or an empty one with no
 * signed-in user, ends in onFailed.
 */
package app.onlinegame

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.ixderio.zsirozas.R
import java.text.SimpleDateFormat
import kotlin.jvm.internal.Ref

class StatsLoadListener<TResult>(val stats: OnlineStatsView,
                                 val onLoaded: (stats: OnlineStatsView.PlayerStats) -> Unit,
                                 val docRef: DocumentReference,
                                 val onFailed: () -> Unit) : OnSuccessListener<TResult> {
    override fun onSuccess(result: TResult?) {
        // A non-null result of any other type throws ClassCastException.
        val docSnapshot = result as DocumentSnapshot?
        var statsLoaded = false

        if (docSnapshot != null) {
            val data = docSnapshot.data
            if (data == null || data.isEmpty()) {
                // No stored stats yet: create the player's document
                val currentUser = FirebaseAuth.getInstance().currentUser
                if (currentUser != null) {
                    // Falls back to the default player name resource when the account has no
                    // display name.
                    val pn = currentUser.displayName ?: stats.context.getString(R.string.game_default_playername)
                    // Without merge options, set replaces the document, starting it with name and
                    // originalName equal.
                    docRef.set(hashMapOf(
                            "name" to pn,
                            "originalName" to pn))
                            .addOnSuccessListener(PlayerCreatedListener(this, Ref.BooleanRef().apply { element = statsLoaded }, pn))
                            .addOnFailureListener(FailureFallbackListener(this))
                    // Returns so that onFailed is not called; the attached listeners decide what
                    // happens next.
                    return
                }
            } else {
                // The date goes on the first line and the hour and minute on the second.
                val sdf = SimpleDateFormat("yyyy.MM.dd\nHH:mm")
                // A missing or non-Timestamp value shows as "-".
                val ls = if(data["lastPlayDate"] != null && data["lastPlayDate"] is com.google.firebase.Timestamp) {
                    sdf.format((data["lastPlayDate"] as com.google.firebase.Timestamp).toDate())
                } else {
                    "-"
                }

                // Missing counters show as "0" and missing names as empty text.
                val playerStats = OnlineStatsView.PlayerStats(
                        data["name"] as? String ?: "",
                        data["originalName"] as? String ?: "",
                        data["game"]?.toString() ?: "0",
                        data["won"]?.toString() ?: "0",
                        data["drawn"]?.toString() ?: "0",
                        data["lost"]?.toString() ?: "0",
                        data["score"]?.toString() ?: "0",
                        ls
                )
                statsLoaded = true
                onLoaded(playerStats)
                return
            }
        }
        // Reached for a null snapshot, or for an empty document when no user is signed in.
        onFailed()
    }
}
