/*
 * Inflates the landscape game-end dialog and resolves its ad banner, ad container, labels, table
 * rows and table into one binding object. inflate builds the tree without a parent, checks each
 * required id in a fixed order, hands the ad subtree to AdBannerBinding.bind, and only then calls
 * the constructor; a missing view ends in a NullPointerException that names it. The constructor
 * takes views by position and stores them under numbered action fields, so the argument order in
 * inflate decides which view each field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixderio.zsirozas.R;

public final class LandscapeGameEndDialogBinding {
    /**
     * The action fields are named by position, not content: action1 holds the menu label, action2
     * the message, action3 to action5 the three names, action6 the new-game label, action7 to
     * action9 the three table rows, action10 to action12 the three scores and action15 the winner
     * label.
     */
    public final TextView action1;
    /**
     * Binding for the ad subtree rooted at the game_end_adview view, built before any other dialog
     * id is checked.
     */
    public final AdBannerBinding adbanner;
    /**
     * The RelativeLayout found under game_end_adview_container, looked up separately from the ad
     * binding.
     */
    public final RelativeLayout adbannerContainer;
    public final TextView action2;
    public final TextView action3;
    public final TextView action4;
    public final TextView action5;
    public final TextView action6;
    public final TableRow action7;
    public final TableRow action8;
    public final TableRow action9;
    public final TextView action10;
    public final TextView action11;
    public final TextView action12;
    public final TextView action15;
    public final RelativeLayout layout;
    public final LinearLayout rootView;



    /**
     * Inflating with a null parent and attachToRoot false gives a detached tree whose root layout
     * params are not resolved against any parent, so the caller has to place rootView itself.
     */
    public static LandscapeGameEndDialogBinding inflate(LayoutInflater layoutInflater) {
        View rootView = layoutInflater.inflate(R.layout.normal_game_end_dialog_landscape, null, false);
        int resourceId = R.id.game_end_adview;
        // The ad view is fetched as a plain View because AdBannerBinding.bind searches inside it;
        // if bind misses one of its own ids it throws its own exception before any remaining
        // dialog id is checked.
        View gameEndAdview = rootView.findViewById(R.id.game_end_adview);
        if (gameEndAdview != null) {
            AdBannerBinding adbanner = AdBannerBinding.bind(gameEndAdview);
            // From here each id is written to resourceId before its lookup, so the fall-through
            // reports the first absent view; with the name2 label missing, the message names
            // normal_game_end_dialog_name2 and name3 onward are never searched.
            resourceId = R.id.game_end_adview_container;
            RelativeLayout gameEndAdviewContainer = rootView.findViewById(R.id.game_end_adview_container);
            if (gameEndAdviewContainer != null) {
                resourceId = R.id.normal_game_end_dialog_menu;
                TextView menuView = rootView.findViewById(R.id.normal_game_end_dialog_menu);
                if (menuView != null) {
                    resourceId = R.id.normal_game_end_dialog_message;
                    TextView messageView = rootView.findViewById(R.id.normal_game_end_dialog_message);
                    if (messageView != null) {
                        resourceId = R.id.normal_game_end_dialog_name1;
                        TextView name1View = rootView.findViewById(R.id.normal_game_end_dialog_name1);
                        if (name1View != null) {
                            resourceId = R.id.normal_game_end_dialog_name2;
                            TextView name2View = rootView.findViewById(R.id.normal_game_end_dialog_name2);
                            if (name2View != null) {
                                resourceId = R.id.normal_game_end_dialog_name3;
                                TextView name3View = rootView.findViewById(R.id.normal_game_end_dialog_name3);
                                if (name3View != null) {
                                    resourceId = R.id.normal_game_end_dialog_new_game;
                                    TextView newgameView = rootView.findViewById(R.id.normal_game_end_dialog_new_game);
                                    if (newgameView != null) {
                                        resourceId = R.id.normal_game_end_dialog_row1;
                                        TableRow row1View = rootView.findViewById(R.id.normal_game_end_dialog_row1);
                                        if (row1View != null) {
                                            resourceId = R.id.normal_game_end_dialog_row2;
                                            TableRow row2View = rootView.findViewById(R.id.normal_game_end_dialog_row2);
                                            if (row2View != null) {
                                                resourceId = R.id.normal_game_end_dialog_row3;
                                                TableRow row3View = rootView.findViewById(R.id.normal_game_end_dialog_row3);
                                                if (row3View != null) {
                                                    resourceId = R.id.normal_game_end_dialog_score1;
                                                    TextView score1View = rootView.findViewById(R.id.normal_game_end_dialog_score1);
                                                    if (score1View != null) {
                                                        resourceId = R.id.normal_game_end_dialog_score2;
                                                        TextView score2View = rootView.findViewById(R.id.normal_game_end_dialog_score2);
                                                        if (score2View != null) {
                                                            resourceId = R.id.normal_game_end_dialog_score3;
                                                            TextView score3View = rootView.findViewById(R.id.normal_game_end_dialog_score3);
                                                            if (score3View != null) {
                                                                resourceId = R.id.normal_game_end_dialog_table;
                                                                TableLayout tableView = rootView.findViewById(R.id.normal_game_end_dialog_table);
                                                                if (tableView != null) {
                                                                    resourceId = R.id.normal_game_end_dialog_winner;
                                                                    TextView winnerView = rootView.findViewById(R.id.normal_game_end_dialog_winner);
                                                                    if (winnerView != null) {
                                                                        resourceId = R.id.normal_game_end_layout;
                                                                        RelativeLayout layoutView = rootView.findViewById(R.id.normal_game_end_layout);
                                                                        if (layoutView != null) {
                                                                            // The cast expects the layout's root element to be a
                                                                            // LinearLayout and throws ClassCastException
                                                                            // otherwise, after every lookup has already passed.
                                                                            // Arguments map by position, so the TableLayout
                                                                            // lands in the constructor's action14 parameter.
                                                                            return new LandscapeGameEndDialogBinding((LinearLayout) rootView,
                                                                                    adbanner, gameEndAdviewContainer, menuView, messageView, name1View, name2View, name3View,
                                                                                    newgameView, row1View, row2View, row3View, score1View, score2View, score3View, tableView, winnerView, layoutView);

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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; resourceId still holds that view's id, which
        // getResourceName renders as package:id/name for the message.
        String missingId = rootView.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Stores each argument as given with no null checks; inflate is the path that ensures every
     * view passed in is non-null.
     */
    public LandscapeGameEndDialogBinding(LinearLayout rootView,
                                          AdBannerBinding adbanner, RelativeLayout adbannerContainer, TextView action1, TextView action2, TextView action3,
                                          TextView action4, TextView action5, TextView action6, TableRow action7, TableRow action8, TableRow action9,
                                          TextView action10, TextView action11, TextView action12, TableLayout action14,
                                          TextView action15, RelativeLayout layout) {
        this.rootView = rootView;
        this.adbanner = adbanner;
        this.adbannerContainer = adbannerContainer;
        this.action1 = action1;
        this.action2 = action2;
        this.action3 = action3;
        this.action4 = action4;
        this.action5 = action5;
        this.action6 = action6;
        this.action7 = action7;
        this.action8 = action8;
        this.action9 = action9;
        this.action10 = action10;
        this.action11 = action11;
        this.action12 = action12;
        this.action15 = action15;
        this.layout = layout;
    }
}
