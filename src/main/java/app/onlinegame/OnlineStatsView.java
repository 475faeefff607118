/*
 * Builds the rows of an online statistics screen and persists edits to the player's name.
 * createStatisticsRow inflates one label-value row per item type string and styles it from the
 * largeText flag, while saveName reads the bound name field, normalizes it, writes it to the
 * player's Firestore document and shows the result. The static accessors let the separate focus,
 * click and editor listeners reach the binding and the save logic. statsView and playerId must be
 * set before saveName runs, since it dereferences the binding and uses the id as a document key.
 */
package app.onlinegame;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import app.data.tables.NativeAdBinder;
import kotlin.text.StringsKt;
import com.ixderio.zsirozas.R;

/**
 * Displays online player statistics and stores the edited player name
 */
public final class OnlineStatsView {
    /**
     * Binding of the statistics view
     */
    public StatisticsView statsView;
    public NativeAd adLoader;
    public final NativeAdBinder itemCache;
    /**
     * Tag of the statistics view
     */
    public final String statsTag = "STATISTICS_VIEW_TAG";
    /**
     * Root whose context is used for inflating rows and reading strings and resources.
     */
    public final ViewGroup rootLayout;
    /**
     * ID of the player's document in the "players" collection
     */
    public String playerId;
    /**
     * Context of the root layout
     */
    public final Context context;
    /**
     * Whether larger text sizes are used
     */
    public final boolean largeText;

    public OnlineStatsView(ViewGroup root_layout, boolean large_text) {
        rootLayout = root_layout;
        largeText = large_text;
        itemCache = new NativeAdBinder();
        context = root_layout.getContext();
    }

    /**
     * Static accessor used by the listeners to reach the binding; it returns the field as is, so
     * it is null until statsView has been assigned.
     */
    public static final StatisticsView getStatsView(OnlineStatsView $this) {
        StatisticsView onlineStatsBinding = $this.statsView;
        return onlineStatsBinding;
    }

    /**
     * Normalizes the typed name and saves it: input of 0 or 1 characters is replaced by str, and
     * longer input is cut to 16 characters, e.g. a 20-character name keeps its first 16. The
     * update to the players document is not awaited; the field then shows the saved text and loses
     * focus.
     */
    public static final void saveName(OnlineStatsView $this, String str) {
        StatisticsView onlineStatsBinding = $this.statsView;
        String obj = onlineStatsBinding.nameValueView.getText().toString();
        // Names shorter than two characters fall back to the given name
        if (
                ((obj.length() == 0) || obj.length() == 1)
        ) {
            obj = str;
        }
        if (obj.length() > 16) {
            obj = StringsKt.take(obj, 16);
        }
        CollectionReference players = FirebaseFirestore.getInstance().collection("players");
        DocumentReference playerDocument = players.document($this.playerId);
        playerDocument.update("name", obj);
        StatisticsView onlineStatsBinding2 = $this.statsView;
        // Writing the normalized text back before clearing focus keeps the field showing exactly
        // what was sent.
        onlineStatsBinding2.nameValueView.setText(obj);
        StatisticsView onlineStatsBinding3 = $this.statsView;
        onlineStatsBinding3.nameValueView.clearFocus();
    }

    /**
     * Inflates one statistics row and fills its label and value according to statisticsItemType;
     * an unknown type yields an empty label and value. Throws NullPointerException naming the
     * first missing child view if the layout lacks either TextView.
     */
    public final RelativeLayout createStatisticsRow(PlayerStats playerStats, String statisticsItemType) {
        View view = LayoutInflater.from(context).inflate(R.layout.online_game_statistics_item, null, false);
        // missingId tracks which lookup is being attempted so the error at the end can name the
        // view that was not found.
        int missingId = R.id.statistics_item_name;
        TextView textView = (TextView) view.findViewById(R.id.statistics_item_name);
        if (textView != null) {
            missingId = R.id.statistics_item_value;
            TextView textView2 = (TextView) view.findViewById(R.id.statistics_item_value);
            if (textView2 != null) {
                RelativeLayout root = (RelativeLayout) view;
                float f = 22.0f;
                // Base size is 22 with large text, otherwise 18; unit code 1 is COMPLEX_UNIT_DIP.
                float f2 = this.largeText ? 22.0f : 18.0f;
                textView.setTextSize(1, f2);
                textView2.setTextSize(1, f2);
                String v = "";
                String value;
                if ("STATISTICS_ITEM_GAMES".equals(statisticsItemType)) {
                    v = context.getString(R.string.stats_header_games);
                    value = playerStats.gamesPlayed;
                } else if ("STATISTICS_ITEM_WON".equals(statisticsItemType)) {
                    v = context.getString(R.string.stats_header_win);
                    value = playerStats.wins;
                } else if ("STATISTICS_ITEM_LOST".equals(statisticsItemType)) {
                    v = context.getString(R.string.stats_header_lost);
                    value = playerStats.losses;
                } else if ("STATISTICS_ITEM_DRAWN".equals(statisticsItemType)) {
                    v = context.getString(R.string.stats_header_draw);
                    value = playerStats.draws;
                } else if ("STATISTICS_ITEM_SCORE".equals(statisticsItemType)) {
                    v = context.getString(R.string.online_stats_score);
                    value = playerStats.score;
                    // The score row gets wrap-content size (-2) and a 10 dp top margin converted
                    // to pixels, e.g. 20 px at density 2.0, plus larger text: 26 with large text,
                    // otherwise the initial 22, and a white label.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
                    Resources resources = context.getResources();
                    params.topMargin = (int) (10 * resources.getDisplayMetrics().density);
                    root.setLayoutParams(params);
                    if (this.largeText) {
                        f = 26.0f;
                    }
                    textView.setTextSize(1, f);
                    textView2.setTextSize(1, f);
                    textView.setTextColor(Color.argb(255, 255, 255, 255));
                } else if ("STATISTICS_ITEM_NAME".equals(statisticsItemType)) {
                    v = context.getString(R.string.online_stats_name);
                    value = playerStats.playerName;
                } else if ("STATISTICS_ITEM_DATE".equals(statisticsItemType)) {
                    v = context.getString(R.string.online_stats_date);
                    value = playerStats.lastPlayDate;
                } else {
                    value = "";
                }

                textView.setText(v);
                textView2.setText(value);
                return root;
            }
        }
        // One of the required views is missing from the inflated layout
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Statistics data model class
     */
    public static final class PlayerStats {
        public final String playerName;
        public final String originalName;
        public final String gamesPlayed;
        public final String wins;
        public final String draws;
        public final String losses;
        public final String score;
        public final String lastPlayDate;

        public PlayerStats(String name, String original_name, String game, String won, String drawn, String lost, String score, String last_play_date) {
            this.playerName = name;
            this.originalName = original_name;
            this.gamesPlayed = game;
            this.wins = won;
            this.draws = drawn;
            this.losses = lost;
            this.score = score;
            this.lastPlayDate = last_play_date;
        }
    }
}
