/*
 * Builds the end-of-game overlay on top of gameLayout. It picks a portrait or landscape layout
 * from the table size, starts loading a native ad into it and fills in the result. For isTop2
 * games it scores each player from discards, picks a winner or a draw, and writes the outcome to
 * each human player's document in the Firestore "players" collection. showEndDialog must run
 * before showTimeout, showRematchRequest or dismiss, because it assigns layout and endDialogView,
 * which those methods read. AdLoadedListener and AdFailedListener receive this dialog and use its
 * unifiedAd, nativeAdPresenter and endDialogView.
 */
package app.onlinegame

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.binding.NormalGameEndDialogBinding
import app.ui.binding.LandscapeGameEndDialogBinding
import app.deal.TableGeometry
import app.cards.table.CardPlayer
import app.data.tables.NativeAdBinder
import app.game.screen.CardRules
import app.game.screen.EndDialogView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.ixderio.zsirozas.R

class GameEndDialog(val db: FirebaseFirestore,
                    val gameLayout: RelativeLayout,
                    val screenOrientation: TableGeometry,
                    val online: Boolean,
                    val rules: CardRules,
                    @JvmField val menuButtonClick: Runnable,
                    @JvmField val rematchButtonClick: Runnable
) {

    val context: Context = gameLayout.context
    /**
     * Assigned by showEndDialog, like endDialogView; reading either earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var layout: LinearLayout
    lateinit var endDialogView: EndDialogView
    /**
     * Not assigned in this class, yet showTimeout deletes this document, so it must be set from
     * outside before a timeout is shown.
     */
    lateinit var docRef: DocumentReference
    /**
     * The ad currently bound in the dialog; AdLoadedListener destroys it before storing a newly
     * loaded one.
     */
    var unifiedAd: NativeAd? = null
    val nativeAdPresenter = NativeAdBinder()

    /**
     * When isTop2 is false, the message uses the generic other-player string instead of
     * timeoutUserName. It also disables the new-game button, since no rematch can follow.
     */
    internal fun showTimeout(timeoutUserName: String, isTop2: Boolean) {
        val otherUserName = if (!isTop2) context.getString(R.string.online_game_end_timeout_other_player) else timeoutUserName
        endDialogView.messageText.text = context.getString(R.string.online_game_end_timeout_message, otherUserName)
        endDialogView.messageText.visibility = View.VISIBLE
        endDialogView.newGameButton.isEnabled = false
        docRef.delete()
    }

    fun showEndDialog(playerList: List<CardPlayer>, timeoutPlayer: CardPlayer?, isTop2: Boolean) {

        // The MATCH_PARENT values are overwritten with the table's exact pixel size; the same
        // params object is shared by the background view and the inflated layout.
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        params.width = this.screenOrientation.width
        params.height = this.screenOrientation.height

        val view = RelativeLayout(context)
        view.layoutParams = params
        // Alpha 248 of 255 leaves the table behind only faintly visible.
        view.setBackgroundColor(Color.argb(248, 48, 64, 32))
        view.tag = "END_DIALOG_VIEW_TAG"
        // The background is attached at once; the dialog content joins it only after the delayed
        // post at the end of this method.
        gameLayout.addView(view)

        // For example, 1080 wide by 1920 high is portrait; a square table counts as landscape.
        val isPortrait = this.screenOrientation.height > this.screenOrientation.width
        val layoutInflater = LayoutInflater.from(this.context)
        if(isPortrait) {
            val binding = NormalGameEndDialogBinding.inflate(layoutInflater)
            // EndDialogView gets exactly one non-null binding, matching the orientation.
            endDialogView = EndDialogView(binding, null, online, isPortrait)
            layout = binding.rootView
        } else {
            val binding = LandscapeGameEndDialogBinding.inflate(layoutInflater)
            endDialogView = EndDialogView(null, binding, online, isPortrait)
            layout = binding.rootView
        }
        layout.layoutParams = params

        // The ad loads asynchronously, so its listeners may fire before or after the content
        // appears.
        val adLoader = AdLoader.Builder(context, context.getString(R.string.game_end_ad_id))
                .forNativeAd(AdLoadedListener(this, context))
                .withAdListener(AdFailedListener(this))
                .withNativeAdOptions(NativeAdOptions.Builder()
                        // Methods in the NativeAdOptions.Builder class can be
                        // used here to specify individual options settings.
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                        .setVideoOptions(VideoOptions.Builder()
                                .setStartMuted(true)
                                .build())
                        .build())
                .build()
        adLoader.loadAd(AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build())

        endDialogView.newGameButton.setText(R.string.online_game_end_new_game)
        // A rematch is offered only when nobody timed out.
        endDialogView.newGameButton.isEnabled = timeoutPlayer == null
        // StartWaitClickListener gets 0 for the menu button and 1 for the new-game button.
        endDialogView.menuButton.setOnClickListener(StartWaitClickListener(0, this))
        endDialogView.newGameButton.setOnClickListener(StartWaitClickListener(1, this))

        // An empty id means no winner; the draw list counts only when it holds two ids.
        var winnerPlayerId = ""
        var drawnPlayerIds = listOf<String>()

        // When timeoutPlayer is null the name is empty, which happens only with isTop2 false,
        // where showTimeout ignores the name.
        if(timeoutPlayer != null || !isTop2) {
            val userName = timeoutPlayer?.name ?: ""
            showTimeout(userName, isTop2)
        }
        // Each discard that rules.isForbidden accepts is worth 10, so five such cards give a
        // trickCount of 50.
        if(isTop2) {

            // Calculate trick counts
            playerList.forEach { cp: CardPlayer ->
                cp.trickCount = cp.discards.count { rules.isForbidden(it) } * 10
            }

            // A winner who timed out does not count as winner
            val winnerPlayer = playerList.find { it.trickCount >= 50 }
                    ?.takeIf { timeoutPlayer == null || it.playerId != timeoutPlayer.playerId }
            // find stops at the first player with at least 50; if that player timed out there is
            // no winner, even if a later player also reached 50.
            if(winnerPlayer != null) {
                winnerPlayerId = winnerPlayer.playerId
            }

            // A draw needs exactly two players at 40, for example 40 and 40; three players at 40
            // count as no draw.
            val drawnPlayers = playerList.filter { it.trickCount == 40 }
            if(drawnPlayers.size == 2) {
                drawnPlayerIds = drawnPlayers.map { it.playerId }
            }

            // Show scores and winner information
            if(drawnPlayerIds.size == 2) {
                endDialogView.winnerText.text = context.getString(R.string.game_end_message_drawn)
            } else {
                // With neither a draw nor a winner, the winner line is hidden.
                if(winnerPlayer == null) {
                    endDialogView.winnerText.visibility = View.GONE
                } else {
                    endDialogView.winnerText.text = context.getString(R.string.game_end_message_win_anyplayer, winnerPlayer.name)
                }
            }

            // Firestore stats are written only for a decided game, with a winner or a draw.
            if(winnerPlayerId.isNotEmpty() || drawnPlayerIds.size == 2) {

                // Declared outside the loop, so after the loop it holds the last human player's
                // change.
                var scoreChange = 0L
                playerList.forEach { player: CardPlayer ->
                    if (player.isHuman) {
                        // Each player's own change, not a sum over the players before
                        scoreChange = 0L

                        // The game counter rises for every human player, whatever the result.
                        val updateValues = hashMapOf<String, Any>(
                                "game" to FieldValue.increment(1) // always
                        )

                        if (winnerPlayerId == player.playerId) {
                            updateValues["won"] = FieldValue.increment(1)
                            // A win scores 3, a draw 1 and a loss 0.
                            scoreChange += 3
                        } else if (drawnPlayerIds.contains(player.playerId)) {
                            updateValues["drawn"] = FieldValue.increment(1)
                            scoreChange += 1
                        } else {
                            updateValues["lost"] = FieldValue.increment(1)
                        }

                        updateValues["score"] = FieldValue.increment(scoreChange)
                        updateValues["lastPlayDate"] = FieldValue.serverTimestamp()
                        // The merge keeps the other fields, and FieldValue.increment is applied on
                        // the server, so the counters add to the stored values.
                        db.collection("players").document(player.playerId).set(updateValues, SetOptions.merge())
                    }
                }

                // The shown bonus is the last human's change; if that player won, the text gets
                // "(+3)" appended.
                if(scoreChange > 0) {
                    endDialogView.winnerText.text = "${endDialogView.winnerText.text}  (+$scoreChange)"
                }
            }

            val elsLists = listOf(
                    listOf(endDialogView.row1, endDialogView.name1, endDialogView.score1),
                    listOf(endDialogView.row2, endDialogView.name2, endDialogView.score2),
                    listOf(endDialogView.row3, endDialogView.name3, endDialogView.score3)
            )
            // All three rows start hidden; the loop below assumes at most three players, as a
            // fourth index would throw IndexOutOfBoundsException.
            elsLists.forEach { it[0].visibility = View.GONE }
            // After a timeout, scores stay hidden and only the timeout message is shown.
            if(timeoutPlayer == null) {
                playerList.forEachIndexed { index, player ->
                    elsLists[index][0].visibility = View.VISIBLE
                    (elsLists[index][1] as TextView).text = player.name
                    (elsLists[index][2] as TextView).text = player.trickCount.toString()
                }
            }
        } else {
            // Without isTop2, the winner line and the first score row are hidden; the timeout
            // message was already shown above.
            endDialogView.winnerText.visibility = View.GONE
            endDialogView.name1.visibility = View.GONE
            endDialogView.row1.visibility = View.GONE
            endDialogView.score1.visibility = View.GONE
        }

        // Add the dialog content after a short delay
        val handler = Handler(Looper.getMainLooper())
        // Posted on the main looper, so the content appears 600 ms after the background.
        handler.postDelayed({
            view.addView(layout)
        }, 600)
    }

    /** The opponent asked for a new game: the message line tells so until this player answers. */
    fun showRematchRequest() {
        // The line stays until other code changes messageText; nothing here hides it again.
        endDialogView.messageText.text = context.getString(R.string.online_game_end_rematch_request)
        endDialogView.messageText.visibility = View.VISIBLE
    }

    /**
     * Clears the content, removes the background view from gameLayout, then detaches the layout.
     * If the delayed post has not attached the layout yet, its parent is null and only the
     * clearing happens.
     */
    fun dismiss() {
        layout.removeAllViews()
        if (layout.parent != null) {
            gameLayout.removeView(layout.parent as ViewGroup)
            (layout.parent as ViewGroup).removeView(layout)
        }
    }

}
