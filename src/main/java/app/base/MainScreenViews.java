/*
 * Renames the SeatViews binding's views after their roles on the main screen by copying each
 * reference once into a final field. The mapping is by position only. For example, badge becomes
 * rulesIcon, and icon1 to icon4 become the multiplayer, normal play, settings and statistics
 * buttons.
 */
package app.base;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.binding.SeatViews;

/**
 * The main screen's views, named after their roles, taken from the SeatViews binding that
 * MainActivity builds (in the order its constructor receives them).
 */
public final class MainScreenViews {
    public final RelativeLayout mainScreenLayout;
    public final ImageView mainImage;
    public final ImageView rulesIcon;
    public final ImageView playMultiButton;
    public final ImageView playNormalButton;
    public final ImageView settingsIcon;
    public final ImageView statisticsIcon;
    public final TextView title;
    public final ImageView zsirozasBg;

    /**
     * Nothing is looked up or checked here: each field holds whatever the binding field held when
     * this constructor ran.
     */
    public MainScreenViews(SeatViews binding) {
        this.mainScreenLayout = binding.container;
        this.mainImage = binding.avatar;
        this.rulesIcon = binding.badge;
        this.playMultiButton = binding.icon1;
        this.playNormalButton = binding.icon2;
        this.settingsIcon = binding.icon3;
        this.statisticsIcon = binding.icon4;
        this.title = binding.label;
        this.zsirozasBg = binding.seatIcon;
    }
}
