/*
 * Inflates the leaderboard overlay and keeps its root, background, date text, error text and table
 * container for the leaderboard code. Unlike the other bindings here, it uses plain findViewById,
 * so an id missing from the layout leaves its field null without any check at inflate time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.zsirozas.R;

/**
 * Holds the views of the leaderboard overlay (R.layout.online_game_leaderboard).
 */
public final class OnlineGameLeaderboardBinding {
    /**
     * The inflated root, cast to RelativeLayout. Inflation throws ClassCastException when the
     * layout's root is of another type.
     */
    public final RelativeLayout root;
    public final ImageView onlineGameLeaderboardBg;
    public final TextView onlineGameLeaderboardDate;
    public final TextView onlineGameLeaderboardError;
    public final LinearLayout onlineGameLeaderboardTable;

    public OnlineGameLeaderboardBinding(RelativeLayout root, ImageView onlineGameLeaderboardBg, TextView onlineGameLeaderboardDate,
            TextView onlineGameLeaderboardError, LinearLayout onlineGameLeaderboardTable) {
        this.root = root;
        this.onlineGameLeaderboardBg = onlineGameLeaderboardBg;
        this.onlineGameLeaderboardDate = onlineGameLeaderboardDate;
        this.onlineGameLeaderboardError = onlineGameLeaderboardError;
        this.onlineGameLeaderboardTable = onlineGameLeaderboardTable;
    }

    public static OnlineGameLeaderboardBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the tree detached; it must be added to a ViewGroup before it
        // appears.
        View view = inflater.inflate(R.layout.online_game_leaderboard, null, false);
        // Each findViewById result takes its type from the matching constructor parameter. A view
        // of the wrong type throws ClassCastException here, while a missing id passes null
        // through.
        return new OnlineGameLeaderboardBinding((RelativeLayout) view, view.findViewById(R.id.online_game_leaderboard_bg),
                view.findViewById(R.id.online_game_leaderboard_date), view.findViewById(R.id.online_game_leaderboard_error),
                view.findViewById(R.id.online_game_leaderboard_table));
    }
}
