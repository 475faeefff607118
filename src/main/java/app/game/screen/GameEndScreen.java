/*
 * Builds the end-of-game overlay over the card table from the table layout, its geometry, the card
 * rules and two button callbacks. showEndDialog adds a tinted overlay at once, inflates a portrait
 * or landscape dialog, starts a native ad load, scores the players, fills up to three result rows,
 * updates counters in encrypted preferences and posts the dialog into the overlay 600 ms later.
 * The static getters throw until showEndDialog has assigned layout and endDialogView, so the ad
 * failure listener and the delayed runnable depend on that call coming first.
 */
package app.game.screen;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.cards.table.CardPlayer;
import app.data.tables.NativeAdBinder;
import app.data.tables.PrefsHelper;
import app.data.tables.ResourceTables;
import app.deal.TableGeometry;
import app.ui.binding.LandscapeGameEndDialogBinding;
import app.ui.binding.NormalGameEndDialogBinding;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.ixderio.zsirozas.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class GameEndScreen {
    public final RelativeLayout gameLayout;
    public final TableGeometry screenOrientation;
    public final boolean enabled;
    public final CardRules rules;
    public final Function0<Unit> onMenuClick;
    public final Function0<Unit> onNewGameClick;
    public final Context context;
    public final NativeAdBinder helper;
    public NativeAd bannerAds;

    /**
     * Root of the inflated dialog; set by showEndDialog and added to the overlay by the delayed
     * AddLayoutRunnable through getLayout.
     */
    public LinearLayout layout;
    /**
     * Wraps whichever binding was inflated: the other binding argument is null, and the last
     * argument is true only for portrait.
     */
    public EndDialogView endDialogView;
    /**
     * The dialog's own root while it is shown; the menu and new-game clicks empty and detach it.
     */
    public ViewGroup dialogContainer;

    public GameEndScreen(RelativeLayout gameLayout, TableGeometry screenOrientation,
            boolean enabled, CardRules rules, Function0<Unit> menuButtonClick,
            Function0<Unit> newGameButtonClick) {
        Intrinsics.checkNotNullParameter(gameLayout, "gameLayout");
        Intrinsics.checkNotNullParameter(screenOrientation, "screenOrientation");
        Intrinsics.checkNotNullParameter(rules, "rules");
        Intrinsics.checkNotNullParameter(menuButtonClick, "menuButtonClick");
        Intrinsics.checkNotNullParameter(newGameButtonClick, "newGameButtonClick");
        this.gameLayout = gameLayout;
        this.screenOrientation = screenOrientation;
        this.enabled = enabled;
        this.rules = rules;
        this.onMenuClick = menuButtonClick;
        this.onNewGameClick = newGameButtonClick;
        Context context = gameLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "gameLayout.context");
        this.context = context;
        this.helper = new NativeAdBinder();
    }

    // Stores both counters and returns the token count before the increment, or -1 when they differ.
    public final int saveTokens(int score, int hand, int token, Context context) {
        int result;
        // score is the progress count already raised for this game and hand is the threshold; e.g.
        // score 5, hand 5, token 2 stores token 3 and progress 0 and returns 2, while score 3
        // stores 2 and 3 and returns -1.
        if (score == hand) {
            score = 0;
            result = token++;
        } else {
            result = -1;
        }
        ResourceTables tables = ResourceTables.INSTANCE;
        // Both writes happen on either branch, so progress is saved even when no reward is earned.
        PrefsHelper.putEncryptedInt(context, "tokalso", token);
        PrefsHelper.putEncryptedInt(context, "tokfelso", score);
        return result;
    }

    /**
     * Scores the players (10 points for each counted card taken), shows the result over the table,
     * records it for the statistics screen and counts the game towards the next reward.
     */
    public final void showEndDialog(List<CardPlayer> playerList) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The MATCH_PARENT values are replaced by the pixel size from TableGeometry, and the same
        // params object is reused for the dialog root.
        params.width = screenOrientation.getWidth();
        params.height = screenOrientation.getHeight();

        RelativeLayout view = new RelativeLayout(context);
        view.setLayoutParams(params);
        view.setBackgroundColor(Color.argb(248, 48, 64, 32));
        view.setTag("END_DIALOG_VIEW_TAG");
        // The overlay covers the table at once and stays empty until the posted runnable adds the
        // dialog root.
        gameLayout.addView(view);

        // Only a strictly taller area selects the portrait layout; a square area gets the
        // landscape layout.
        boolean isPortrait = screenOrientation.getHeight() > screenOrientation.getWidth();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if (isPortrait) {
            NormalGameEndDialogBinding binding = NormalGameEndDialogBinding.inflate(layoutInflater);
            endDialogView = new EndDialogView(binding, null, enabled, true);
            layout = binding.rootView;
        } else {
            LandscapeGameEndDialogBinding binding = LandscapeGameEndDialogBinding.inflate(layoutInflater);
            endDialogView = new EndDialogView(null, binding, enabled, false);
            layout = binding.rootView;
        }
        layout.setLayoutParams(params);
        dialogContainer = layout;

        // A loaded native ad goes to AdLoadedListener and a failure to EndDialogClearer;
        // endDialogView is already set here, so a failure callback cannot reach the throwing
        // getter.
        AdLoader adLoader = new AdLoader.Builder(context, context.getString(R.string.game_end_ad_id))
                .forNativeAd(new AdLoadedListener(this, context))
                .withAdListener(new EndDialogClearer(this))
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build())
                        .build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());

        endDialogView.getMenuButton().setOnClickListener(new MenuClickListener(this));
        endDialogView.getNewGameButton().setOnClickListener(new ActionClickListener(this, onNewGameClick));

        // Starting at -1 lets any score, including 0, become the best.
        int best = -1;
        for (CardPlayer player : playerList) {
            int counted = 0;
            for (String card : player.discards) {
                // Each discarded card for which isForbidden is true counts; e.g. three such cards
                // give 30 points.
                if (rules.isForbidden(card)) {
                    counted++;
                }
            }
            // trickCount is overwritten with points, not a count of tricks, and the rows and
            // counters below read it.
            player.trickCount = counted * 10;
            best = Math.max(best, player.trickCount);
        }
        // The most points win (50 of the 80 with two players); a shared top score, such as 40-40,
        // is a draw.
        CardPlayer winner = null;
        int topCount = 0;
        for (CardPlayer player : playerList) {
            // winner ends as the last player holding the best score, which matters only when
            // topCount is 1.
            if (player.trickCount == best) {
                winner = player;
                topCount++;
            }
        }
        boolean drawn = topCount > 1;
        if (drawn) {
            endDialogView.getWinnerText().setText(context.getString(R.string.game_end_message_drawn));
        } else {
            endDialogView.getWinnerText().setText(context.getString(R.string.game_end_message_win_anyplayer, winner.name));
        }

        TableRow[] rows = {endDialogView.getRow1(), endDialogView.getRow2(), endDialogView.getRow3()};
        TextView[] names = {endDialogView.getName1(), endDialogView.getName2(), endDialogView.getName3()};
        TextView[] scores = {endDialogView.getScore1(), endDialogView.getScore2(), endDialogView.getScore3()};
        // Only three rows exist, so players past the third are not listed; GONE hides unused rows
        // without keeping their space, e.g. row 3 with two players.
        for (int i = 0; i < rows.length; i++) {
            if (i < playerList.size()) {
                rows[i].setVisibility(View.VISIBLE);
                names[i].setText(playerList.get(i).name);
                scores[i].setText(String.valueOf(playerList.get(i).trickCount));
            } else {
                rows[i].setVisibility(View.GONE);
            }
        }

        for (CardPlayer player : playerList) {
            if (player.isHuman) {
                // Three players use the makk counters and any other player count the piros ones.
                String prefix = playerList.size() == 3 ? "makk" : "piros";
                // The also counter rises every game; then kiraly rises when the human shares a
                // drawn top score, felso when the human is the sole winner, and asz otherwise,
                // e.g. 40-40 raises kiraly and 30-50 raises asz.
                increment(prefix + "also");
                if (drawn && player.trickCount == best) {
                    increment(prefix + "kiraly");
                } else if (player == winner) {
                    increment(prefix + "felso");
                } else {
                    increment(prefix + "asz");
                }
            }
        }

        // Every finished game counts towards the next reward of ResourceTables.levelIcons.
        int token = Math.max(0, PrefsHelper.getEncryptedInt(context, "tokalso"));
        if (token < ResourceTables.levelIcons.size()) {
            // Each pair's second value is the games needed and its first the drawable shown; e.g.
            // progress 4 and a need of 5 give 5, a match, so that level's icon appears above the
            // message.
            int score = Math.max(0, PrefsHelper.getEncryptedInt(context, "tokfelso")) + 1;
            int reward = saveTokens(score, ResourceTables.levelIcons.get(token).getSecond(), token, context);
            if (reward != -1) {
                endDialogView.getMessageText().setText(context.getString(R.string.game_end_reward));
                endDialogView.getMessageText().setCompoundDrawablesWithIntrinsicBounds(0, ResourceTables.levelIcons.get(reward).getFirst(), 0, 0);
                endDialogView.getMessageText().setVisibility(View.VISIBLE);
            }
        }

        // The dialog content appears after a short delay
        new Handler(Looper.getMainLooper()).postDelayed(new AddLayoutRunnable(this, view), 600);
    }

    /**
     * Reads the stored value, clamps it at 0 and writes it plus one, so a negative value becomes
     * 1.
     */
    private void increment(String key) {
        PrefsHelper.putEncryptedInt(context, key, Math.max(0, PrefsHelper.getEncryptedInt(context, key)) + 1);
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException before showEndDialog has run; the throw
     * null after that call is never reached.
     */
    public static final EndDialogView getEndDialogView(GameEndScreen screen) {
        EndDialogView view = screen.endDialogView;
        if (view != null) {
            return view;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("endDialogView");
            throw null;
        }
    }

    /**
     * Same pattern for layout, which AddLayoutRunnable reads when the delayed post runs.
     */
    public static final LinearLayout getLayout(GameEndScreen screen) {
        LinearLayout view = screen.layout;
        if (view != null) {
            return view;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("layout");
            throw null;
        }
    }
}
