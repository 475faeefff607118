/*
 * Wraps views of the online menu layout in a binding whose fields carry generic row names. inflate
 * builds the tree without a parent and passes each looked-up view to the constructor by position,
 * which stores nine of them plus the root. Lookups are not null-checked, so an absent id leaves
 * its field null instead of raising an error.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.zsirozas.R;

public final class ResultRowViews {
    public final RelativeLayout rootView;

    public final LinearLayout bottomLayout;
    public final TextView bottomLeftLabel;
    public final TextView bottomRightLabel;
    public final TextView centerLabel;
    public final TextView leftLabel;
    public final LinearLayout middleLayout;
    public final ImageView rightIcon;
    public final TextView rightLabel;
    public final TextView topLeftLabel;

    /**
     * Binding is purely positional: bottomLayout gets the button layout, bottomLeftLabel the
     * invite view, bottomRightLabel my results, centerLabel results, leftLabel sign-in,
     * middleLayout the sign-in layout, rightLabel sign-out, topLeftLabel start game and rightIcon
     * the background.
     */
    public ResultRowViews(RelativeLayout rootView,
                                LinearLayout bottomLayout, TextView bottomLeftLabel, TextView bottomRightLabel, LinearLayout layout, TextView centerLabel,
                                TextView leftLabel, LinearLayout middleLayout, TextView rightLabel, TextView topLeftLabel, ImageView topRightIcon, TextView topRightLabel) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.bottomLeftLabel = bottomLeftLabel;
        this.bottomRightLabel = bottomRightLabel;
        this.middleLayout = middleLayout;
        this.centerLabel = centerLabel;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        this.topLeftLabel = topLeftLabel;
        this.rightIcon = topRightIcon;

    }

    /**
     * Inflates R.layout.activity_onlinemenu. The views come in the alphabetical order of their
     * ids, as a generated binding passes them: button layout, invite, my results, players layout,
     * results, sign-in, sign-in layout, sign-out, start game, background, players count.
     */
    public static ResultRowViews inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_onlinemenu, null, false);
        // Each findViewById call infers its type from the matching parameter, so a view of another
        // class throws ClassCastException here, as does the root cast if the layout root is not a
        // RelativeLayout.
        return new ResultRowViews((RelativeLayout) view,
                view.findViewById(R.id.online_game_button_layout), view.findViewById(R.id.online_game_invite),
                view.findViewById(R.id.online_game_myresult), view.findViewById(R.id.online_game_players_layout),
                view.findViewById(R.id.online_game_results), view.findViewById(R.id.online_game_signin),
                view.findViewById(R.id.online_game_signin_layout), view.findViewById(R.id.online_game_signout),
                view.findViewById(R.id.online_game_start_game), view.findViewById(R.id.online_menu_bg),
                view.findViewById(R.id.online_players));
    }
}
