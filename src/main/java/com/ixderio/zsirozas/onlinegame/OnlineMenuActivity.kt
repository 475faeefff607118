/*
 * Runs the online-play menu: it signs the player in through the Firebase UI Google flow, reads the
 * server's required app version from Firestore, and only then unlocks the game, invite,
 * leaderboard and statistics buttons. The sign-in result arrives in onActivityResult, which stores
 * a signed-in flag, sets playerId and starts the version check. The buttons read playerId and
 * versionSupported, so both must be set before any of them acts. A shared online_players counter
 * in settings/players is raised after a passing version check and on onResume after a stop, and
 * lowered on onStop and sign-out; playerId and shouldRefreshPlayers keep those calls paired.
 * Leaderboard and statistics open as tagged overlays on the background's parent, and onBackPressed
 * removes them one at a time.
 */
package com.ixderio.zsirozas.onlinegame

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.IdpResponse
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.ixderio.zsirozas.R

import app.base.BaseActivity
import app.onlinegame.StatsLoadListener
import app.onlinegame.CallbackFailureListener
import app.onlinegame.StatisticsBinder
import app.onlinegame.ShowStatisticsTask
import app.onlinegame.ActionFailureListener
import app.onlinegame.LeaderboardLoadTask
import app.onlinegame.LeaderboardView
import app.onlinegame.OnlineMenuViews
import app.onlinegame.VersionCheckListener
import app.onlinegame.RunnableFailureListener
import app.onlinegame.OnlinePlayersCallback
import app.onlinegame.OnlinePlayersListener
import app.onlinegame.ResultFailureListener
import app.onlinegame.LeaderboardUpdater
import app.onlinegame.LeaderboardShower
import app.onlinegame.LeaderboardController
import app.onlinegame.OnlineStatsView
import app.onlinegame.NativeAdLoadedListener
import app.onlinegame.StatsAdFailedListener
import app.onlinegame.ScoreBoardListener
import app.onlinegame.StatisticsView
import app.deal.MessageDialog
import app.ui.binding.ResultRowViews
import app.ui.binding.RoundResultViews
import app.ui.binding.OnlineGameLeaderboardBinding
import app.ui.binding.SettingsBinding2
import app.ui.binding.SettingsFormBinding
import app.data.tables.getEncryptedString
import app.data.tables.putEncryptedString

class OnlineMenuActivity: BaseActivity() {

    /**
     * Built in onCreate from whichever of the two layout bindings is inflated; every handler
     * reaches the menu's views only through it.
     */
    private lateinit var onlineMenuActivityView: OnlineMenuViews
    /**
     * Gates every online button and stays false until the settings/app version check succeeds, so
     * a tap before then shows the update message.
     */
    private var versionSupported = false
    /**
     * Both overlay hosts are attached to the background's parent in onCreate; onBackPressed looks
     * up their tagged views there.
     */
    private lateinit var onlineGameResults: LeaderboardController
    private lateinit var onlineGameStatistics: OnlineStatsView
    /**
     * Set by onStop and consumed by onResume, so the player is counted again only after a stop.
     */
    private var shouldRefreshPlayers = false
    /**
     * Empty until a successful sign-in and cleared on sign-out; while empty, the buttons do
     * nothing and onStop and onResume leave the counter alone.
     */
    private var playerId = ""
    /**
     * Invite data from the starting intent; it is forwarded to OnlineGameActivity once, after
     * sign-in and a positive version.
     */
    private var deepLinkExtra = ""

    companion object {
        /**
         * A server version at or below this value is treated as maintenance, not as a version
         * number.
         */
        private const val DEFAULT_INT = 0
    }

    private fun showUpdateAppMessage() {

        // The empty lambda is the dialog's callback, so nothing runs after dismissal.
        MessageDialog().show(this, isLargeScreen, getString(R.string.online_game_update_app_message),
            { }
        )
    }

    private fun startSignIn() {

        // Google is the only identity provider offered.
        val providers = arrayListOf(AuthUI.IdpConfig.GoogleBuilder().build())

        // The request code passed below is the one onActivityResult matches, so the two must
        // change together.
        AuthUI.getInstance()
            .createSignInIntentBuilder()
            .setAvailableProviders(providers)
            .setTheme(R.style.AppTheme)
            .setLogo(R.drawable.icon)
            .build()
            .let { signInIntent -> startActivityForResult(signInIntent, 123)
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 123) {

            // The parsed response is not kept; only resultCode decides what follows.
            IdpResponse.fromResultIntent(data)

            if (resultCode == Activity.RESULT_OK) {

                // Storing the signed-in flag makes the next onCreate start sign-in on its own.
                putEncryptedString(this, "tokkilenc", "asz")
                // The uid becomes the document id for statistics and the non-empty marker that
                // unlocks the buttons and the counter updates.
                playerId = FirebaseAuth.getInstance().currentUser?.uid.toString()
                // The stop that the sign-in screen caused took no one off the count, so onResume must
                // not add the player back; the version check below counts them once.
                shouldRefreshPlayers = false
                // Reset so a result from an earlier check cannot unlock the buttons before this
                // check answers.
                versionSupported = false

                // Handed to VersionCheckListener together with onFailed. For example, a stored
                // version of 10112 sets versionSupported true, 10113 sets it false but still
                // counts the player and shows the menu, and 0 shows only the maintenance dialog.
                val onSuccess: (Int) -> Unit = { version ->

                    if (version > DEFAULT_INT) {

                        // the version required by the server must not exceed this build's
                        versionSupported = 10112 >= version

                        // A merged increment adds to the field atomically and creates it if
                        // missing, leaving other fields as they are; this is the increment that
                        // the later onStop decrement balances.
                        FirebaseFirestore.getInstance().collection("settings").document("players")
                            .set(mapOf("online_players" to FieldValue.increment(1L)), SetOptions.merge())

                        // The same callback object is given to both the success and the failure
                        // listener.
                        val onResult = OnlinePlayersCallback(this)

                        FirebaseFirestore.getInstance().collection("settings").document("players").get()
                            .addOnSuccessListener(OnlinePlayersListener(onResult))
                            .addOnFailureListener(ResultFailureListener(onResult))

                        // The buttons appear after any positive version, even when
                        // versionSupported ends false; in that case they show the update message.
                        onlineMenuActivityView.signInLayout.visibility = View.GONE
                        onlineMenuActivityView.buttonLayout.visibility = View.VISIBLE
                        onlineMenuActivityView.signOutView.visibility = View.VISIBLE

                        // The flag is written before the dialog opens, so the username popup
                        // appears only on the first sign-in that reaches this point.
                        if (getEncryptedString(this, "toktizes") != "asz") {

                            putEncryptedString(this, "toktizes", "asz")
                            MessageDialog().show(this, isLargeScreen, getString(R.string.online_game_username_change_popup_text),
                                { }
                            )
                        }

                        // Cleared before starting, so a later sign-in in this activity does not
                        // reopen the same invite.
                        if (deepLinkExtra.isNotBlank() && playerId.isNotBlank()) {

                            val inviteIntent = Intent(this, OnlineGameActivity::class.java)
                            inviteIntent.putExtra("INVITE_RESPONSE_EXTRA", deepLinkExtra)
                            deepLinkExtra = ""
                            startActivity(inviteIntent)
                        }

                    } else MessageDialog().show(this, isLargeScreen, getString(R.string.online_game_maintanance_error),
                        { }
                    )
                }

                // Shown when settings/app cannot be read; versionSupported stays false and the
                // layouts are left as they were.
                val onFailed: () -> Unit = {
                    MessageDialog().show(this, isLargeScreen, getString(R.string.online_game_common_error),
                        { }
                    )
                }

                FirebaseFirestore.getInstance().collection("settings").document("app").get()
                    .addOnSuccessListener(VersionCheckListener(onSuccess, onFailed))
                    .addOnFailureListener(RunnableFailureListener(onFailed))
            }
            else {

                // A cancelled or failed sign-in clears the flag, so the next onCreate waits for
                // the sign-in button instead of starting the flow.
                putEncryptedString(this, "tokkilenc", "tiz")

                onlineMenuActivityView.signInLayout.visibility = View.VISIBLE
                onlineMenuActivityView.buttonLayout.visibility = View.GONE
            }
        }
    }

    override fun onBackPressed() {

        // close an open results or statistics overlay before leaving the screen
        val resultsView = onlineGameResults.container.findViewWithTag<ViewGroup>(onlineGameResults.tag)
        // The results overlay is checked first, so when both overlays are open, one back press
        // removes only that one.
        if (resultsView != null) {
            onlineGameResults.container.removeView(resultsView)
            return
        }

        val statisticsView = onlineGameStatistics.rootLayout.findViewWithTag<ViewGroup>(onlineGameStatistics.statsTag)
        if (statisticsView != null) {
            onlineGameStatistics.rootLayout.removeView(statisticsView)
            return
        }

        // Leaves with the same fade that was used on entry.
        finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

        // A missing extra becomes empty, which the sign-in path treats as no invite.
        deepLinkExtra = intent.getStringExtra("DEEPLINK_EXTRA") ?: ""

        // A stored flag picks one of two layout bindings; both branches then set the same
        // background and attach both overlay hosts to its parent.
        if (getEncryptedString(this, "zoldfelso") == "asz") {

            val binding = ResultRowViews.inflate(layoutInflater)
            onlineMenuActivityView = OnlineMenuViews(binding, null, isLargeScreen)
            setContentView(binding.rootView)

            onlineMenuActivityView.background.setImageResource(R.drawable.hatter_game)
            onlineGameResults = LeaderboardController(onlineMenuActivityView.background.parent as ViewGroup, isLargeScreen)
            onlineGameStatistics = OnlineStatsView(onlineMenuActivityView.background.parent as ViewGroup, isLargeScreen)
        }
        else {

            val binding = RoundResultViews.inflate(layoutInflater)
            onlineMenuActivityView = OnlineMenuViews(null, binding, isLargeScreen)
            setContentView(binding.rootView)

            onlineMenuActivityView.background.setImageResource(R.drawable.hatter_game)
            onlineGameResults = LeaderboardController(onlineMenuActivityView.background.parent as ViewGroup, isLargeScreen)
            onlineGameStatistics = OnlineStatsView(onlineMenuActivityView.background.parent as ViewGroup, isLargeScreen)
        }

        // With the flag set, both layouts stay hidden until onActivityResult reveals one; without
        // it, nothing here changes them.
        val signedIn = getEncryptedString(this, "tokkilenc") == "asz"

        // Sign-out stays hidden until a passing version check confirms the session.
        onlineMenuActivityView.signOutView.visibility = View.GONE

        if (signedIn) {

            onlineMenuActivityView.signInLayout.visibility = View.GONE
            onlineMenuActivityView.buttonLayout.visibility = View.GONE

            startSignIn()
        }
    }

    fun onGoogleSignOutClicked(view: View) {

        // The counter drops first; if sign-out then fails, the failure listener adds the player
        // back.
        FirebaseFirestore.getInstance().collection("settings").document("players")
            .set(mapOf("online_players" to FieldValue.increment(-1L)), SetOptions.merge())

        // Sign-out starts 800 ms after the decrement is issued and runs on the main thread.
        Handler(Looper.getMainLooper()).postDelayed({

            AuthUI.getInstance().signOut(this)
                .addOnSuccessListener {

                    putEncryptedString(this, "tokkilenc", "tiz")
                    // Already taken off the count above, so onStop must not decrement again.
                    playerId = ""

                    onlineMenuActivityView.signOutView.visibility = View.GONE

                    onlineMenuActivityView.signInLayout.visibility = View.VISIBLE
                    onlineMenuActivityView.buttonLayout.visibility = View.GONE
                }
                .addOnCanceledListener { }
                .addOnFailureListener {
                    FirebaseFirestore.getInstance().collection("settings").document("players")
                        .set(mapOf("online_players" to FieldValue.increment(1L)), SetOptions.merge())
                }
        }, 800L)
    }

    fun onOnlineResultsClicked(view: View) {

        // A tap before sign-in is ignored silently; after sign-in without a supported version, it
        // shows the update message.
        if (playerId.isNotBlank()) {

            // Inside apply, view and tag belong to the controller, so the new LeaderboardView
            // replaces the reference it held before.
            if (versionSupported) onlineGameResults.apply {

                val binding = OnlineGameLeaderboardBinding.inflate(LayoutInflater.from(context))
                this.view = LeaderboardView(binding)

                this.view.background.setImageResource(R.drawable.hatter_game)
                // onBackPressed searches for this tag to close the overlay.
                binding.root.tag = tag

                val showLeaderBoard = LeaderboardShower(this)

                // On success the snapshot goes through a load task, an updater and the shower; on
                // failure only the shower is handed to ActionFailureListener.
                FirebaseFirestore.getInstance().collection("settings").document("leaderboard").get()
                    .addOnSuccessListener(ScoreBoardListener(LeaderboardLoadTask(), LeaderboardUpdater(this), showLeaderBoard))
                    .addOnFailureListener(ActionFailureListener(showLeaderBoard))
            }
            else showUpdateAppMessage()
        }
    }

    fun onOnlineStatisticsClicked(view: View) {

        if (playerId.isNotBlank()) {

            if (versionSupported) onlineGameStatistics.apply {
                // Inside apply, an unqualified playerId is the stats view's own, so the activity's
                // id is copied into it, and the document path below reads that copy.
                playerId = this@OnlineMenuActivity.playerId

                // The same stored flag used in onCreate chooses the matching statistics binding.
                statsView = if (getEncryptedString(context, "zoldfelso") == "asz") StatisticsView(
                    SettingsBinding2.inflate(LayoutInflater.from(context)),
                null, isLargeScreen) else StatisticsView(null,
                    SettingsFormBinding.inflate(LayoutInflater.from(context)),
                isLargeScreen)
                // onBackPressed finds and removes this overlay by statsTag.
                statsView.root.tag = statsTag
                statsView.background.setImageResource(R.drawable.hatter_game)

                val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
                // The native ad loads alongside the stats query, and its listeners receive the
                // stats view rather than the activity.
                val adLoader = AdLoader.Builder(context, context.getString(R.string.statistics_ad_id))
                    .forNativeAd(NativeAdLoadedListener(this))
                    .withAdListener(StatsAdFailedListener(this))
                    .withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(videoOptions).build())
                    .build()
                adLoader.loadAd(AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build())

                val statisticsBinder = StatisticsBinder(this)
                val showStatistics = ShowStatisticsTask(this)

                // The success listener gets the document reference as well as the snapshot,
                // together with the binder and the show task.
                val playerDocument = FirebaseFirestore.getInstance().collection("players").document(playerId)
                playerDocument.get()
                    .addOnSuccessListener(StatsLoadListener(this, statisticsBinder, playerDocument, showStatistics))
                    .addOnFailureListener(CallbackFailureListener(showStatistics))
            }
            else showUpdateAppMessage()
        }
    }

    fun onGoogleSigninClicked(view: View) {

        startSignIn()
    }

    fun onOnlineGameClicked(view: View) {

        if (playerId.isNotBlank()) {

            if (versionSupported) startActivity(Intent(this, OnlineGameActivity::class.java))
            else showUpdateAppMessage()
        }
    }

    fun onOnlineInviteClicked(view: View) {

        if (playerId.isNotBlank()) {

            // The boolean request extra sets this launch apart from a plain game and from the
            // invite response sent after sign-in.
            if (versionSupported) startActivity(Intent(this, OnlineGameActivity::class.java).apply { putExtra("INVITE_REQUEST_EXTRA", true) })
            else showUpdateAppMessage()
        }
    }

    override fun onResume() {

        super.onResume()

        // Only a signed-in player who has gone through onStop is counted again; the flag is
        // cleared first, so repeated resumes add one at most.
        if (playerId.isNotEmpty() && shouldRefreshPlayers) {

            shouldRefreshPlayers = false

            FirebaseFirestore.getInstance().collection("settings").document("players")
                .set(mapOf("online_players" to FieldValue.increment(1L)), SetOptions.merge())
        }
    }

    override fun onStop() {

        super.onStop()

        // This is set even when signed out, but onResume also needs a playerId, so it takes effect
        // only during a session.
        shouldRefreshPlayers = true

        // Each stop during a signed-in session lowers the counter by one, and the matching
        // onResume raises it again.
        if (playerId.isNotEmpty()) FirebaseFirestore.getInstance().collection("settings").document("players")
            .set(mapOf("online_players" to FieldValue.increment(-1L)), SetOptions.merge())
    }
}
