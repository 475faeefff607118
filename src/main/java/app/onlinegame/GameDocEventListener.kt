/*
 * Forwards Firestore snapshots of one game document, with its fields and a local or remote tag, to
 * an OnlineGameStarter, silently dropping errors and absent documents.
 */
package app.onlinegame

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException

class GameDocEventListener<T>(private val listener: OnlineGameStarter,
                              private val gameDocRef: DocumentReference) : EventListener<DocumentSnapshot> {

    override fun onEvent(value: DocumentSnapshot?, error: FirebaseFirestoreException?) {
        if (error == null) {
            // A snapshot with pending writes carries this client's own uncommitted change, so it
            // is tagged "local"; any other snapshot counts as "remote".
            val source = if (value != null && value.metadata.hasPendingWrites()) "local" else "remote"
            if (value != null && value.exists()) {
                listener.gameDocListener(gameDocRef, value.data as Map<String, Any>, source)
            }
        }
    }
}
