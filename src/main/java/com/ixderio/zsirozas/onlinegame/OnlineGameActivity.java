/*
 * Runs the online card-game screen. onCreate binds the layout views by hand, waits for the first
 * layout pass, then reads the signed-in player's Firestore document through UserDocumentListener.
 * startGame, a static entry taking the activity and the player's name, id and photo uri, sizes the
 * table and creates an OnlineGameController. It then hosts, joins an invited game, or queries for
 * an open random game. The shared gaming_players field in settings/players is raised in startGame
 * and onResume and lowered in onStop, with wasStopped and screenOrientation keeping those writes
 * paired.
 */
package com.ixderio.zsirozas.onlinegame;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ixderio.zsirozas.R;
import com.ixderio.zsirozas.common.CircleProgressBar;

import app.base.BaseActivity;
import app.card.game.databinding.ActivityOnlinegameBinding;
import app.deal.BoardGeometry;
import app.deal.MessageDialog;
import app.deal.TableGeometry;
import app.deal.TableLayout2;
import app.onlinegame.ActionCallback;
import app.onlinegame.BackKeyListener;
import app.onlinegame.ConnectGameTransaction;
import app.onlinegame.CreateGameTask;
import app.onlinegame.DismissClickListener;
import app.onlinegame.ErrorCallback;
import app.onlinegame.ExitClickListener;
import app.onlinegame.GameEndDialog;
import app.onlinegame.InvitedUserSuccessListener;
import app.onlinegame.NoOpFailureListener;
import app.onlinegame.OnlineGameController;
import app.onlinegame.OnlineGameStarter;
import app.onlinegame.QueryResultListener;
import app.onlinegame.RandomGameFailureListener;
import app.onlinegame.UserDocumentListener;
import app.data.tables.PrefsHelper;
import app.data.tables.ResourceTables;

import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.core.content.ContextCompat;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.SetOptions;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

/**
 * Implements ActionCallback through run(), which this class calls itself for a back press without
 * a controller and from the common error dialog.
 */
public final class OnlineGameActivity extends BaseActivity implements ActionCallback {

    /**
     * One Firestore instance, used for the player lookup and handed to the controller; the counter
     * writes fetch the instance again through getInstance.
     */
    public final FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    /**
     * Null until onCreate builds it from the inflated layout; startGame and the layout listener
     * read its views.
     */
    public ActivityOnlinegameBinding binding;
    /**
     * Built in onCreate with keys 0 and 2, each value listing a progress bar, an icon and a name
     * view in that order; passed unchanged to the controller.
     */
    public Map<Integer, ? extends List<? extends View>> playerBoxLayouts;
    /**
     * Null until startGame runs; onBackPressed and onDestroy check for null, and a back press
     * before then just closes the screen.
     */
    public OnlineGameController gameController;
    /**
     * Assigned only in startGame, so a non-null value means the +1 there has been written; onStop
     * and onResume use it to gate their counter writes.
     */
    public TableGeometry screenOrientation;
    /**
     * True from onStop until the next onResume increment or startGame clears it.
     */
    public boolean wasStopped;

    // Builds the table for the signed-in player and starts hosting, joining or searching for a game.
    public static final void startGame(OnlineGameActivity onlineGameActivity, String displayName, String userId, Uri uri) {
        FirebaseFirestore settingsStore = FirebaseFirestore.getInstance();
        // merge keeps the document's other fields and creates the document if absent;
        // FieldValue.increment is applied on the server, so +1 and -1 writes from many players do
        // not overwrite each other.
        settingsStore.collection("settings").document("players").set(MapsKt.mutableMapOf(new Pair[]{new Pair<>("gaming_players", FieldValue.increment(1L))}), SetOptions.merge());
        // A stop before this point wrote no -1, so the next onResume must not add another +1.
        onlineGameActivity.wasStopped = false;
        ResourceTables resourceTables = ResourceTables.INSTANCE;
        TableGeometry geometry;
        // The table class depends on a stored preference read under the key zoldfelso:
        // TableLayout2 when it equals "asz", BoardGeometry otherwise, including a null result.
        // Both take the game layout's measured width and height, which are only non-zero once a
        // layout pass has run.
        if ("asz".equals(PrefsHelper.getEncryptedString(onlineGameActivity, "zoldfelso"))) {
            RelativeLayout gameLayout = onlineGameActivity.binding.gameLayout;
            int width = gameLayout.getWidth();
            RelativeLayout gameLayout2 = onlineGameActivity.binding.gameLayout;
            geometry = new TableLayout2(width, gameLayout2.getHeight(), onlineGameActivity.isLargeScreen);
        } else {
            RelativeLayout gameLayout3 = onlineGameActivity.binding.gameLayout;
            int width2 = gameLayout3.getWidth();
            RelativeLayout gameLayout4 = onlineGameActivity.binding.gameLayout;
            geometry = new BoardGeometry(width2, gameLayout4.getHeight(), onlineGameActivity.isLargeScreen);
        }
        onlineGameActivity.screenOrientation = geometry;
        // A missing INVITE_REQUEST_EXTRA reads as false, and a missing response id becomes an
        // empty string, so the isBlank test below treats it as no invitation.
        boolean booleanExtra = onlineGameActivity.getIntent().getBooleanExtra("INVITE_REQUEST_EXTRA", false);
        String stringExtra = onlineGameActivity.getIntent().getStringExtra("INVITE_RESPONSE_EXTRA");
        if (stringExtra == null) {
            stringExtra = "";
        }
        // A player without a photo gets an empty URL rather than null.
        String photoUrl = uri != null ? uri.toString() : null;
        if (photoUrl == null) {
            photoUrl = "";
        }
        Participant participant = new Participant(userId, displayName, photoUrl);
        RelativeLayout root = onlineGameActivity.binding.rootView;
        Map<Integer, ? extends List<? extends View>> map = onlineGameActivity.playerBoxLayouts;
        TextView dismissView = onlineGameActivity.binding.nameLabel;
        RelativeLayout deckContainer = onlineGameActivity.binding.topLayout;
        TableGeometry tableGeometry = onlineGameActivity.screenOrientation;
        // The controller gets the seat views, table geometry, participant, both invite extras,
        // Firestore and this activity as its ActionCallback; its start dialog object carries the
        // three paths below.
        OnlineGameController onlineGameController = new OnlineGameController(root, map, dismissView, deckContainer, tableGeometry, participant, booleanExtra, stringExtra, onlineGameActivity.firestore, onlineGameActivity, onlineGameActivity.isLargeScreen);
        onlineGameActivity.gameController = onlineGameController;
        OnlineGameStarter onlineGameStarter = onlineGameController.startDialog;
        boolean isHost = onlineGameController.isHost;
        String inviteResponse = onlineGameController.inviteResponse;
        // Three exclusive paths: host, join the invited game id, or random matchmaking. The host
        // shows the invite dialog and queues CreateGameTask on the main thread to run 4000 ms
        // later.
        if (isHost) {
            onlineGameStarter.showStartDialog(OnlineGameStarter.StartType.INVITE_REQUEST);
            new Handler(Looper.getMainLooper()).postDelayed(new CreateGameTask(onlineGameStarter), 4000L);
        } else if (!StringsKt.isBlank(inviteResponse)) {
            // A non-blank response id names a document in games. The connection runs as a
            // Firestore transaction, which the library may retry on contention, and a failure is
            // passed to RandomGameFailureListener.
            DocumentReference gameDocument = onlineGameStarter.firestore.collection("games").document(inviteResponse);
            onlineGameStarter.firestore.runTransaction(new ConnectGameTransaction(onlineGameStarter, gameDocument))
                    .addOnSuccessListener(new InvitedUserSuccessListener(onlineGameStarter, gameDocument))
                    .addOnFailureListener(new RandomGameFailureListener(onlineGameStarter));
        } else {
            // Look for a game that another player opened for a random opponent
            CollectionReference gamesCollection = onlineGameStarter.firestore.collection("games");
            Integer playerSize = 1;
            // Equality filters on playerSize, compared as the Integer 1, and on the waiting
            // status.
            Query filteredQuery = gamesCollection.whereEqualTo("playerSize", playerSize).whereEqualTo("status", "WAIT_FOR_RANDOM_USER");
            String ownId = onlineGameStarter.currentUser.getId();
            // Excludes games whose master is this player. Because master is the first sort key,
            // the single result is the waiting game with the lowest master id, and created
            // DESCENDING only picks the newest among that master's games. Example: waiting games
            // from masters b (newer) and a (older) return a's game.
            Query orderedQuery = filteredQuery.whereNotEqualTo("master", ownId).orderBy("master", Query.Direction.ASCENDING).orderBy("created", Query.Direction.DESCENDING);
            // Same query limited to a single result
            // The 1L argument is the limit. The other fields are copied from the ordered query
            // unchanged.
            Query query = orderedQuery.limit(1L);
            // QueryResultListener receives the collection along with the result, so it can reach
            // other game documents; an empty result still arrives there as a success, while query
            // errors go to ErrorCallback.
            query.get().addOnSuccessListener(new QueryResultListener(onlineGameStarter, gamesCollection))
                    .addOnFailureListener(new ErrorCallback(onlineGameStarter));
        }
    }

    @Override
    public void onBackPressed() {
        OnlineGameController onlineGameController = this.gameController;
        if (onlineGameController != null) {
            RelativeLayout relativeLayout = onlineGameController.gameLayout;
            ResourceTables resourceTables = ResourceTables.INSTANCE;
            // Both overlays are found by tag inside the controller's game layout; if both are
            // present, the taken-card one wins.
            ViewGroup takenCardView = (ViewGroup) relativeLayout.findViewWithTag("TAKEN_CARD_VIEW_TAG");
            ViewGroup endDialogView = (ViewGroup) onlineGameController.gameLayout.findViewWithTag("END_DIALOG_VIEW_TAG");
            if (takenCardView != null) {
                // Back acts exactly like tapping the overlay, reusing its own click handler.
                takenCardView.performClick();
            } else if (endDialogView != null) {
                GameEndDialog gameEndDialog = onlineGameController.endDialog;
                // The dialog is dismissed before menuButtonClick runs.
                gameEndDialog.dismiss();
                gameEndDialog.menuButtonClick.run();
            } else {
                Context context = onlineGameController.context;
                AlertDialog dialog = new MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog_rounded)
                        .setView(R.layout.normal_game_exit_dialog)
                        .setBackground(ContextCompat.getDrawable(context, R.drawable.background_test))
                        .create();
                dialog.show();
                // The custom layout's views are looked up after show(), once the dialog content
                // exists, and each lookup is null-checked.
                TextView messageView = (TextView) dialog.findViewById(R.id.normal_game_exit_dialog_message);
                if (messageView != null && onlineGameController.isSinglePlayer) {
                    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP; these sizes are set only when the
                    // controller is single player.
                    messageView.setTextSize(1, 26.0f);
                }
                TextView noButton = (TextView) dialog.findViewById(R.id.normal_game_exit_dialog_no);
                if (noButton != null) {
                    noButton.setOnClickListener(new DismissClickListener(onlineGameController, dialog));
                    if (onlineGameController.isSinglePlayer) {
                        noButton.setTextSize(1, 17.0f);
                    }
                }
                TextView yesButton = (TextView) dialog.findViewById(R.id.normal_game_exit_dialog_yes);
                if (yesButton != null) {
                    // The yes button gets ExitClickListener and the no button
                    // DismissClickListener, both given the controller and this dialog.
                    yesButton.setOnClickListener(new ExitClickListener(onlineGameController, dialog));
                    if (onlineGameController.isSinglePlayer) {
                        yesButton.setTextSize(1, 17.0f);
                    }
                }
                // Key events go to BackKeyListener, and an outside tap cannot dismiss the dialog.
                dialog.setOnKeyListener(new BackKeyListener(dialog));
                dialog.setCanceledOnTouchOutside(false);
            }
        } else {
            run();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Applies the fade animation to this screen's entry.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Hand-written view binding: each required view is looked up in turn, with missingId
        // holding the id being checked, so the exception at the end names the first absent view.
        View inflate = getLayoutInflater().inflate(R.layout.activity_onlinegame, null, false);
        int missingId = R.id.game_deck_container;
        RelativeLayout gameDeckContainer = (RelativeLayout) inflate.findViewById(R.id.game_deck_container);
        if (gameDeckContainer != null) {
            RelativeLayout rootLayout = (RelativeLayout) inflate;
            missingId = R.id.online_game_bg;
            ImageView onlineGameBg = (ImageView) inflate.findViewById(R.id.online_game_bg);
            if (onlineGameBg != null) {
                missingId = R.id.online_game_quirk_icon;
                ImageView quirkIcon = (ImageView) inflate.findViewById(R.id.online_game_quirk_icon);
                if (quirkIcon != null) {
                    missingId = R.id.player_north_icon;
                    ImageView northIcon = (ImageView) inflate.findViewById(R.id.player_north_icon);
                    if (northIcon != null) {
                        missingId = R.id.player_north_name;
                        TextView northName = (TextView) inflate.findViewById(R.id.player_north_name);
                        if (northName != null) {
                            missingId = R.id.player_north_progressbar;
                            CircleProgressBar northProgressbar = (CircleProgressBar) inflate.findViewById(R.id.player_north_progressbar);
                            if (northProgressbar != null) {
                                missingId = R.id.player_south_dismiss;
                                TextView southDismiss = (TextView) inflate.findViewById(R.id.player_south_dismiss);
                                if (southDismiss != null) {
                                    missingId = R.id.player_south_icon;
                                    ImageView southIcon = (ImageView) inflate.findViewById(R.id.player_south_icon);
                                    if (southIcon != null) {
                                        missingId = R.id.player_south_name;
                                        TextView southName = (TextView) inflate.findViewById(R.id.player_south_name);
                                        if (southName != null) {
                                            missingId = R.id.player_south_progressbar;
                                            CircleProgressBar southProgressbar = (CircleProgressBar) inflate.findViewById(R.id.player_south_progressbar);
                                            if (southProgressbar != null) {
                                                // Argument order must match the binding's
                                                // constructor; rootLayout is passed twice.
                                                ActivityOnlinegameBinding onlinegameBinding = new ActivityOnlinegameBinding(rootLayout, gameDeckContainer, rootLayout, onlineGameBg, quirkIcon, northIcon, northName, northProgressbar, southDismiss, southIcon, southName, southProgressbar);
                                                this.binding = onlinegameBinding;
                                                setContentView(rootLayout);
                                                this.binding.avatar.setImageResource(R.drawable.hatter_game);
                                                // Key 0 gets the progress, icon and statusLabel
                                                // views; key 2 gets the timer, badge and scoreLabel
                                                // views.
                                                Pair[] playerBoxes = new Pair[2];
                                                ActivityOnlinegameBinding southBinding = this.binding;
                                                CircleProgressBar southProgress = southBinding.progress;
                                                ImageView southPlayerIcon = southBinding.icon;
                                                TextView southPlayerName = southBinding.statusLabel;
                                                playerBoxes[0] = new Pair<>(0, CollectionsKt.listOf(new View[]{southProgress, southPlayerIcon, southPlayerName}));
                                                ActivityOnlinegameBinding northBinding = this.binding;
                                                CircleProgressBar northProgress = northBinding.timer;
                                                ImageView northPlayerIcon = northBinding.badge;
                                                TextView northPlayerName = northBinding.scoreLabel;
                                                playerBoxes[1] = new Pair<>(2, CollectionsKt.listOf(new View[]{northProgress, northPlayerIcon, northPlayerName}));
                                                this.playerBoxLayouts = MapsKt.mapOf(playerBoxes);
                                                RelativeLayout gameLayout = this.binding.gameLayout;
                                                // Wait for the first layout pass so the table size is known
                                                gameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                                    @Override
                                                    public void onGlobalLayout() {
                                                        RelativeLayout layout = OnlineGameActivity.this.binding.gameLayout;
                                                        // Removed first so the player lookup runs once
                                                        // rather than on every later layout.
                                                        layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                                        OnlineGameActivity activity = OnlineGameActivity.this;
                                                        FirebaseAuth auth = FirebaseAuth.getInstance();
                                                        FirebaseUser user = auth.getCurrentUser();
                                                        // With no signed-in user nothing further happens,
                                                        // and the screen stays without a game.
                                                        if (user != null) {
                                                            String displayName = user.getDisplayName();
                                                            if (displayName == null) {
                                                                // A missing account display name falls back to the
                                                                // localized default player name.
                                                                displayName = activity.getString(R.string.game_default_playername);
                                                            }
                                                            // The player's document is keyed by the account id.
                                                            // UserDocumentListener goes on to call startGame. A
                                                            // failed read shows the common error, whose dialog
                                                            // closes the screen.
                                                            DocumentReference userDocument = activity.firestore.collection("players").document(user.getUid());
                                                            Task<DocumentSnapshot> userTask = userDocument.get();
                                                            UserDocumentListener userListener = new UserDocumentListener(activity, user, userDocument, displayName);
                                                            userTask.addOnSuccessListener(userListener)
                                                                    .addOnFailureListener(error -> new MessageDialog().show(activity, activity.isLargeScreen,
                                                                            activity.getString(R.string.online_game_common_error), () -> {
                                                                                activity.run();
                                                                                // The dialog's close action is a Kotlin function
                                                                                // type, so the lambda returns Unit.INSTANCE.
                                                                                return Unit.INSTANCE;
                                                                            }));
                                                        }
                                                    }
                                                });
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a findViewById returned null; getResourceName turns missingId into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OnlineGameController onlineGameController = this.gameController;
        if (onlineGameController != null) {
            // Stops the controller's pending timeout and removes the start dialog's Firestore
            // listener so neither fires after destruction; the registration is null if no listener
            // was attached.
            onlineGameController.cancelTimeout();
            ListenerRegistration listenerRegistration = onlineGameController.startDialog.listenerRegistration;
            if (listenerRegistration != null) {
                listenerRegistration.remove();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Count the player as gaming again after coming back
        if (this.screenOrientation != null && this.wasStopped) {
            this.wasStopped = false;
            FirebaseFirestore settingsStore = FirebaseFirestore.getInstance();
            settingsStore.collection("settings").document("players").set(MapsKt.mutableMapOf(new Pair[]{new Pair<>("gaming_players", FieldValue.increment(1L))}), SetOptions.merge());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // This is set even before startGame has run, which clears it; the screenOrientation check keeps the
        // counter writes paired.
        this.wasStopped = true;
        // The -1 is sent only once startGame has set screenOrientation and written its +1.
        if (this.screenOrientation != null) {
            FirebaseFirestore settingsStore = FirebaseFirestore.getInstance();
            settingsStore.collection("settings").document("players").set(MapsKt.mutableMapOf(new Pair[]{new Pair<>("gaming_players", FieldValue.increment(-1L))}), SetOptions.merge());
        }
    }

    @Override
    public void run() {
        // The fade pair set right after finish() becomes this screen's exit animation.
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
