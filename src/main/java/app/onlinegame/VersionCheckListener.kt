/*
 * Success handler for the app-settings read. It reports either the required version or a failure
 * through one of two callbacks.
 */
package app.onlinegame

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot

/**
 * Hands the app version the server requires ("version" of settings/app, 0 when it has none) to
 * onSuccess; without a snapshot it calls onFailed.
 */
class VersionCheckListener(val onSuccess: (version: Int) -> Unit,
                           val onFailed: () -> Unit) : OnSuccessListener<DocumentSnapshot> {
    override fun onSuccess(result: DocumentSnapshot?) {
        // A missing document still arrives as a non-null snapshot, so it reaches onSuccess with 0.
        // A missing or null "version" field also gives 0. Only a null snapshot calls onFailed.
        if (result != null) onSuccess(result.getLong("version")?.toInt() ?: 0)
        else onFailed()
    }
}
