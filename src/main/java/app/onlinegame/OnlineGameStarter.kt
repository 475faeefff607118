/*
 * Runs the start of an online game: the start dialog overlay, the creation of the game document,
 * and following one game document at a time. createOnlineGame adds a document in the
 * waiting-for-random-user state, and its success and failure listeners receive this starter to
 * continue. listenToGameDoc replaces any earlier snapshot listener with one that reports back
 * through this starter. showStartDialog builds the dialog binding on first use and reuses it
 * afterwards, and clearLayout drops it. showGameStartMessage acts only while the binding exists.
 */
package app.onlinegame

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout
import app.data.tables.getEncryptedInt
import app.data.tables.putEncryptedInt
import app.deal.TableGeometry
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.ixderio.zsirozas.R
import com.ixderio.zsirozas.databinding.OnlineGameStartDialogBinding
import com.ixderio.zsirozas.onlinegame.Participant

/**
 * Shows the online start dialog over gameLayout, creates game documents and passes game document
 * snapshots on to gameDocListener.
 */
class OnlineGameStarter(@JvmField val firestore: FirebaseFirestore, private val gameLayout: RelativeLayout,
                        private val screenOrientation: TableGeometry, @JvmField val currentUser: Participant,
                        @JvmField val largeText: Boolean, val gameDocListener: (DocumentReference, Map<String, Any>, String) -> Unit,
                        @JvmField val closeGame: () -> Unit) {

    /**
     * Null until showStartDialog first runs, and again after clearLayout. Every use goes through
     * ?. so calls made at those times do nothing.
     */
    private var dialogBinding: OnlineGameStartDialogBinding? = null
    /**
     * Holds the active snapshot listener so it can be removed; only one is kept at a time.
     */
    @JvmField var listenerRegistration: ListenerRegistration? = null
    @JvmField val context: Context = gameLayout.context
    var attemptCount: Int = 1
    /**
     * Game document state as the Java listeners write it: 1 before any game document, 2 waiting
     * for a random opponent, 3 waiting for the invited friend, 4 connected.
     */
    @JvmField var gameStatus: Int = 1

    internal fun listenToGameDoc(gameDocRef: DocumentReference) {
        // Only one game document is followed: an earlier listener stops before the new one starts.
        listenerRegistration?.remove()
        // The listener gets this starter and the document reference, so snapshot handling can
        // reach the dialog and the callbacks.
        listenerRegistration = gameDocRef.addSnapshotListener(
            GameDocEventListener<Any>(this, gameDocRef)
        )
    }

    internal fun createOnlineGame(onlineGameCollection: CollectionReference) {
        // The placeholder is filled in by the server when the write lands, so "created" uses the
        // server clock rather than the device clock.
        val date = FieldValue.serverTimestamp()
        // A new game holds only its creator, who is both master and the sole participant, so
        // playerSize starts at 1.
        val gameParameter = hashMapOf("created" to date, "status" to "WAIT_FOR_RANDOM_USER", "master" to currentUser.id, "participants" to mapOf(currentUser.id to currentUser), "playerSize" to 1)
        // Crashlytics attaches custom keys to its crash reports, so a crash here shows the start
        // state it happened in.
        FirebaseCrashlytics.getInstance().setCustomKey("onlineGameStatus startdialog", "WAIT_FOR_RANDOM_USER")
        // add gives the new document a generated id. The success and failure listeners both
        // receive this starter to act on the result.
        onlineGameCollection.add(gameParameter)
            .addOnSuccessListener(RandomUserSuccessListener2(this))
            .addOnFailureListener(GameStartFailureListener(this))
    }

    fun showStartDialog(onlineGameStartType: StartType = StartType.RANDOM_USER) {
        // Inflated and attached only once, so later calls just change text and visibility instead
        // of stacking overlays.
        if (dialogBinding == null) {
            // Inflated with no parent and attachToRoot false, so the layout params are set here by
            // hand before addView.
            val root = LayoutInflater.from(context).inflate(R.layout.online_game_start_dialog, null, false)
            dialogBinding = OnlineGameStartDialogBinding.bind(root)
            val layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            // The dialog takes 85% of the width and is centred: width 1000 gives 850 wide at x =
            // 75.
            layoutParams.width = (screenOrientation.width * 0.85F).toInt()
            dialogBinding?.root?.layoutParams = layoutParams
            dialogBinding?.root?.tag = "START_DIALOG_VIEW_TAG"
            dialogBinding?.root?.x = (screenOrientation.width - layoutParams.width) / 2F
            // Places the top above mid-height by a tenth of the height: height 2000 gives y = 1000
            // - 200 = 800.
            dialogBinding?.root?.y = screenOrientation.height / 2F - (screenOrientation.height / 10)
            gameLayout.addView(dialogBinding?.root)
        }

        dialogBinding?.apply {
            // INVITE_REQUEST shows only the description line, at 25 dp when largeText is set and
            // 23 dp otherwise.
            if (onlineGameStartType == StartType.INVITE_REQUEST) {
                normalGameStartDialogBegin.visibility = View.GONE
                normalGameStartDialogDescription.text = context.getString(R.string.online_game_start_invite_request)
                normalGameStartDialogDescription.visibility = View.VISIBLE
                normalGameStartDialogDescription.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (if (largeText) 25.0F else 23.0F))
            } else {
                // Every other type shows the waiting line and hides the description. The counter
                // below may show the description again.
                normalGameStartDialogBegin.text = context.getString(R.string.online_game_start_waiting_other_user)
                normalGameStartDialogBegin.visibility = View.VISIBLE
                normalGameStartDialogDescription.visibility = View.GONE
            }

            // The counter rises on each display, so values 0 to 9 show the text and it stops after
            // ten showings.
            if (onlineGameStartType != StartType.REMATCH && onlineGameStartType != StartType.INVITE_REQUEST) {
                // The waiting description is only shown for the first few games
                val tokHetesCount = getEncryptedInt(context, "tokhetes")
                if (tokHetesCount < 10) {
                    normalGameStartDialogDescription.visibility = View.VISIBLE
                    // INVITED_USER gets the invited-user text and RANDOM_USER the other-user text.
                    // Both share the same tokhetes counter.
                    normalGameStartDialogDescription.text =
                        if (onlineGameStartType == StartType.RANDOM_USER)
                            context.getString(R.string.online_game_start_waiting_other_user_description)
                        else context.getString(R.string.online_game_start_waiting_invited_user_description)
                    putEncryptedInt(context, "tokhetes", tokHetesCount + 1)
                }
            }
        }
    }

    /**
     * Does nothing when the dialog was never shown or has been cleared, since the binding is null
     * then.
     */
    fun showGameStartMessage(startPlayerName: String) {
        dialogBinding?.apply {
            // Hides the description so that only the start message remains.
            normalGameStartDialogDescription.visibility = View.GONE
            normalGameStartDialogBegin.text = context.getString(R.string.game_start_message, startPlayerName)
            // The invite-request dialog hid this line, so it is shown again here.
            normalGameStartDialogBegin.visibility = View.VISIBLE
        }
    }

    /** The join went through: the start dialog waits for the master's deal. */
    fun startGame(onlineGameStartType: StartType) {
        showStartDialog(onlineGameStartType)
    }

    /** Takes the start dialog off the table before dealing; the next showStartDialog builds it again. */
    fun clearLayout() {
        // Does nothing when no dialog is shown.
        dialogBinding?.root?.let { gameLayout.removeView(it) }
        dialogBinding = null
    }

    /**
     * REMATCH and INVITE_REQUEST skip the counted description, while INVITED_USER and RANDOM_USER
     * differ only in its text.
     */
    enum class StartType {
        RANDOM_USER,
        INVITE_REQUEST,
        INVITED_USER,
        REMATCH
    }

    class GameStartException(message: String) : Exception(message)

    companion object {
        // The static forms the Java listeners call
        @JvmStatic fun createOnlineGame(starter: OnlineGameStarter, games: CollectionReference) = starter.createOnlineGame(games)

        @JvmStatic fun listenToGameDoc(starter: OnlineGameStarter, gameDocRef: DocumentReference) = starter.listenToGameDoc(gameDocRef)

        /**
         * Does the same as listenToGameDoc above: both follow the given document through the
         * member listenToGameDoc.
         */
        @JvmStatic fun listenToGame(starter: OnlineGameStarter, gameDocRef: DocumentReference) = starter.listenToGameDoc(gameDocRef)
    }
}
