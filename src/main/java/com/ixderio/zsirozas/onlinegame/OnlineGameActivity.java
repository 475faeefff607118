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

import f.d.b.b.m.h0;
import f.d.b.b.m.i_2;
import f.d.b.b.m.j_2;
import f.d.b.b.m.k_2;
import f.d.d.p.s;
import f.d.d.x.d0;
import f.d.d.x.h_2;
import f.d.d.x.k0.f0;
import f.d.d.x.k0.g0;
import f.d.d.x.k0.n0;
import f.d.d.x.k0.s0;
import f.d.d.x.k0.t0;
import f.d.d.x.k0.x;
import f.d.d.x.m_2;
import f.d.d.x.p0.n;
import f.d.d.x.r;
import f.d.d.x.z;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import kotlin.Pair;
import l.k.f_2;

/**
 * Screen for an online game between two seats, south (the local player) and north. run() from
 * ActionCallback closes the screen with a fade.
 */
public final class OnlineGameActivity extends BaseActivity implements ActionCallback {

    public final FirebaseFirestore firestore = f.d.b.c.a.s0(f.d.d.c0.a.a);
    public ActivityOnlinegameBinding binding;
    /**
     * Keyed by seat index: 0 holds the south views and 2 the north views. There are no entries for
     * 1 or 3, so only two player boxes exist.
     */
    public Map<Integer, ? extends List<? extends View>> playerBoxLayouts;
    public OnlineGameController gameController;
    /**
     * Stays null until startGame has run. onStop and onResume test it so the "gaming_players"
     * counter is only touched once this player has been counted.
     */
    public TableGeometry screenOrientation;
    /**
     * Set by onStop so that onResume writes its counter value only after a matching onStop write.
     */
    public boolean wasStopped;

    // Builds the table for the signed-in player and starts hosting, joining or searching for a game.
    public static final void startGame(OnlineGameActivity onlineGameActivity, String displayName, String userId, Uri uri) {
        FirebaseFirestore settingsStore = f.d.b.c.a.s0(f.d.d.c0.a.a);
        // Counts this player in settings/players.gaming_players. onStop writes the matching -1 and
        // onResume writes +1 again.
        settingsStore.a("settings").h("players").e(l.e.b.h(new Pair[]{new Pair<>("gaming_players", r.b(1L))}), d0.b);
        ResourceTables resourceTables = ResourceTables.INSTANCE;
        TableGeometry geometry;
        // The encrypted "zoldfelso" preference picks the table geometry. Both geometries read the
        // layout's current size, so this must run after the first layout pass, or the width and
        // height would still be 0.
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
        boolean booleanExtra = onlineGameActivity.getIntent().getBooleanExtra("INVITE_REQUEST_EXTRA", false);
        String stringExtra = onlineGameActivity.getIntent().getStringExtra("INVITE_RESPONSE_EXTRA");
        // A missing extra becomes "", which sends the code to the random-opponent search below.
        if (stringExtra == null) {
            stringExtra = "";
        }
        String photoUrl = uri != null ? uri.toString() : null;
        // Participant gets "" rather than null when the account has no photo.
        if (photoUrl == null) {
            photoUrl = "";
        }
        Participant participant = new Participant(userId, displayName, photoUrl);
        RelativeLayout root = onlineGameActivity.binding.root;
        Map<Integer, ? extends List<? extends View>> map = onlineGameActivity.playerBoxLayouts;
        TextView dismissView = onlineGameActivity.binding.playerSouthDismiss;
        RelativeLayout deckContainer = onlineGameActivity.binding.gameDeckContainer;
        TableGeometry tableGeometry = onlineGameActivity.screenOrientation;
        OnlineGameController onlineGameController = new OnlineGameController(root, map, dismissView, deckContainer, tableGeometry, participant, booleanExtra, stringExtra, onlineGameActivity.firestore, onlineGameActivity, onlineGameActivity.isLargeScreen);
        onlineGameActivity.gameController = onlineGameController;
        OnlineGameStarter onlineGameStarter = onlineGameController.startDialog;
        boolean isHost = onlineGameController.isHost;
        String inviteResponse = onlineGameController.inviteResponse;
        // The host shows the invite-request dialog first and creates the game document 4000 ms
        // later.
        if (isHost) {
            onlineGameStarter.showStartDialog(OnlineGameStarter.StartType.INVITE_REQUEST);
            new Handler(Looper.getMainLooper()).postDelayed(new CreateGameTask(onlineGameStarter), 4000L);
        } else if (!f_2.g(inviteResponse)) {
            m_2 gameDocument = onlineGameStarter.firestore.a("games").h(inviteResponse);
            i_2 connectTask = onlineGameStarter.firestore.d(new ConnectGameTransaction(onlineGameStarter, gameDocument));
            h0 connectTaskImpl = (h0) connectTask;
            Executor mainExecutor = k_2.a;
            connectTaskImpl.j(mainExecutor, new InvitedUserSuccessListener(onlineGameStarter, gameDocument));
            connectTaskImpl.g(mainExecutor, new RandomGameFailureListener(onlineGameStarter));
        } else {
            // Look for a game that another player opened for a random opponent
            f.d.d.x.k_2 gamesCollection = onlineGameStarter.firestore.a("games");
            Integer playerSize = 1;
            f0.a equal = f0.a.EQUAL;
            z filteredQuery = gamesCollection.f(f.d.d.x.q.a("playerSize"), equal, playerSize).f(f.d.d.x.q.a("status"), equal, "WAIT_FOR_RANDOM_USER");
            String ownId = onlineGameStarter.currentUser.getId();
            // Firestore requires the first orderBy to be on the field used in the "!=" filter, so
            // "master" must come before "created". This means the newest game per master is
            // picked, not the newest game overall.
            z orderedQuery = filteredQuery.f(f.d.d.x.q.a("master"), f0.a.NOT_EQUAL, ownId).a("master", z.a.ASCENDING).a("created", z.a.DESCENDING);
            // Same query limited to a single result
            s0 baseQuery = orderedQuery.a_4;
            // The 1L argument is the limit. The other fields are copied from the ordered query
            // unchanged.
            s0 limitedQuery = new s0(baseQuery.g_2, baseQuery.h, baseQuery.f_3, baseQuery.c, 1L, 1, baseQuery.k, baseQuery.l);
            z query = new z(limitedQuery, orderedQuery.b);
            query.d();
            j_2 resultSource = new j_2();
            j_2 registrationSource = new j_2();
            f.d.d.x.k0.d0.a listenOptions = new f.d.d.x.k0.d0.a();
            listenOptions.a = true;
            listenOptions.b = true;
            listenOptions.c = true;
            Executor executor = f.d.d.x.p0.r.b;
            f.d.d.x.g snapshotListener = new f.d.d.x.g(resultSource, registrationSource, 1);
            query.d();
            h_2 queryListener = new h_2(query, snapshotListener);
            x asyncListener = new x(executor, queryListener);
            g0 client = query.b.h;
            s0 internalQuery = query.a_4;
            client.b();
            t0 queryListenerRegistration = new t0(internalQuery, listenOptions, asyncListener);
            n asyncQueue = client.c;
            f.d.d.x.k0.e listenTask = new f.d.d.x.k0.e(client, queryListenerRegistration);
            asyncQueue.a(new f.d.d.x.p0.e(listenTask));
            n0 registration = new n0(query.b.h, queryListenerRegistration, asyncListener);
            f.d.b.c.a.h(null, registration);
            registrationSource.a_4.v(registration);
            h0 resultTask = resultSource.a_4;
            Executor mainExecutor = k_2.a;
            // The single matching game, or none, goes to QueryResultListener. Errors go to
            // ErrorCallback, both on the main executor.
            resultTask.j(mainExecutor, new QueryResultListener(onlineGameStarter, gamesCollection));
            resultTask.g(mainExecutor, new ErrorCallback(onlineGameStarter));
        }
    }

    @Override
    public void onBackPressed() {
        OnlineGameController onlineGameController = this.gameController;
        if (onlineGameController != null) {
            RelativeLayout relativeLayout = onlineGameController.gameLayout;
            ResourceTables resourceTables = ResourceTables.INSTANCE;
            ViewGroup takenCardView = (ViewGroup) relativeLayout.findViewWithTag("TAKEN_CARD_VIEW_TAG");
            ViewGroup endDialogView = (ViewGroup) onlineGameController.gameLayout.findViewWithTag("END_DIALOG_VIEW_TAG");
            if (takenCardView != null) {
                takenCardView.performClick();
            } else if (endDialogView != null) {
                GameEndDialog gameEndDialog = onlineGameController.endDialog;
                gameEndDialog.dismiss();
                // Dismissing the end dialog alone would leave the player on a finished table, so
                // the menu action runs as well.
                gameEndDialog.menuButtonClick.run();
            } else {
                Context context = onlineGameController.context;
                f.d.b.c.n.b builder = new f.d.b.c.n.b(context, R.style.MaterialAlertDialog_rounded);
                builder.b(R.layout.normal_game_exit_dialog);
                Object lock = i.i.c.a.a;
                builder.c = i.i.c.a.b.b(context, R.drawable.background_test);
                AlertDialog dialog = builder.a();
                // The dialog's views can only be found once show() has built its content, so the
                // lookups below come after it.
                dialog.show();
                TextView messageView = (TextView) dialog.findViewById(R.id.normal_game_exit_dialog_message);
                if (messageView != null && onlineGameController.isSinglePlayer) {
                    // Unit 1 is dp. Single-player games use larger text in this dialog.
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
                    yesButton.setOnClickListener(new ExitClickListener(onlineGameController, dialog));
                    if (onlineGameController.isSinglePlayer) {
                        yesButton.setTextSize(1, 17.0f);
                    }
                }
                // Neither the back key nor a touch outside may silently close the confirmation.
                // Only the yes or no buttons decide.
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
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Each required view is looked up in order, and missingId tracks the one being checked. If
        // any lookup returns null, control falls through to the exception, which names that view.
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
                                                // rootLayout is passed both as the root and as
                                                // gameLayout, so binding.root and binding.gameLayout
                                                // are the same view.
                                                ActivityOnlinegameBinding onlinegameBinding = new ActivityOnlinegameBinding(rootLayout, gameDeckContainer, rootLayout, onlineGameBg, quirkIcon, northIcon, northName, northProgressbar, southDismiss, southIcon, southName, southProgressbar);
                                                this.binding = onlinegameBinding;
                                                setContentView(rootLayout);
                                                this.binding.onlineGameBg.setImageResource(R.drawable.hatter_game);
                                                Pair[] playerBoxes = new Pair[2];
                                                ActivityOnlinegameBinding southBinding = this.binding;
                                                CircleProgressBar southProgress = southBinding.playerSouthProgressbar;
                                                ImageView southPlayerIcon = southBinding.playerSouthIcon;
                                                TextView southPlayerName = southBinding.playerSouthName;
                                                playerBoxes[0] = new Pair<>(0, l.e.b.f(new View[]{southProgress, southPlayerIcon, southPlayerName}));
                                                ActivityOnlinegameBinding northBinding = this.binding;
                                                CircleProgressBar northProgress = northBinding.playerNorthProgressbar;
                                                ImageView northPlayerIcon = northBinding.playerNorthIcon;
                                                TextView northPlayerName = northBinding.playerNorthName;
                                                playerBoxes[1] = new Pair<>(2, l.e.b.f(new View[]{northProgress, northPlayerIcon, northPlayerName}));
                                                this.playerBoxLayouts = l.e.b.g(playerBoxes);
                                                RelativeLayout gameLayout = this.binding.gameLayout;
                                                // Wait for the first layout pass so the table size is known
                                                gameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                                    @Override
                                                    public void onGlobalLayout() {
                                                        RelativeLayout layout = OnlineGameActivity.this.binding.gameLayout;
                                                        // The listener is removed first so the game starts
                                                        // only once, even though layout passes repeat.
                                                        layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                                        OnlineGameActivity activity = OnlineGameActivity.this;
                                                        FirebaseAuth auth = FirebaseAuth.getInstance();
                                                        s user = auth.f_3;
                                                        // With no signed-in user nothing is started, and the
                                                        // table stays empty until the player leaves.
                                                        if (user != null) {
                                                            String displayName = user.D0();
                                                            if (displayName == null) {
                                                                // An account without a display name plays under the
                                                                // default player name.
                                                                displayName = activity.getString(R.string.game_default_playername);
                                                            }
                                                            // The player's document is keyed by the account id.
                                                            // UserDocumentListener goes on to call startGame. A
                                                            // failed read is ignored, so the game never starts
                                                            // in that case.
                                                            m_2 userDocument = activity.firestore.a("players").h(user.K0());
                                                            i_2<f.d.d.x.n> userTask = userDocument.c();
                                                            UserDocumentListener userListener = new UserDocumentListener(activity, user, userDocument, displayName);
                                                            h0 userTaskImpl = (h0) userTask;
                                                            Executor mainExecutor = k_2.a;
                                                            userTaskImpl.j(mainExecutor, userListener);
                                                            userTaskImpl.g(mainExecutor, NoOpFailureListener.INSTANCE);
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
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OnlineGameController onlineGameController = this.gameController;
        if (onlineGameController != null) {
            // Stops the pending timeout and the games-query listener so neither calls back into a
            // destroyed screen.
            onlineGameController.cancelTimeout();
            f.d.d.x.x listenerRegistration = onlineGameController.startDialog.listenerRegistration;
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
            FirebaseFirestore settingsStore = f.d.b.c.a.s0(f.d.d.c0.a.a);
            // Mirrors the -1 written in onStop.
            settingsStore.a("settings").h("players").e(l.e.b.h(new Pair[]{new Pair<>("gaming_players", r.b(1L))}), d0.b);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // This is set even before startGame has run, so only the screenOrientation check keeps the
        // counter writes paired.
        this.wasStopped = true;
        if (this.screenOrientation != null) {
            FirebaseFirestore settingsStore = f.d.b.c.a.s0(f.d.d.c0.a.a);
            // Removes this player from the gaming count while the screen is not visible.
            settingsStore.a("settings").h("players").e(l.e.b.h(new Pair[]{new Pair<>("gaming_players", r.b(-1L))}), d0.b);
        }
    }

    @Override
    public void run() {
        finish();
        // The transition override must follow finish() directly to replace the default exit
        // animation.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
