/*
 * Shows the stored game counts and earned reward icons, then loads a native ad. It picks the
 * portrait or landscape layout from the stored orientation. StatisticsViews wraps both layouts, so
 * the rest of onCreate reads the same getters whichever one was inflated. showCount fills each
 * count cell and copies its header's text size and left padding to it.
 */
package com.ixderio.zsirozas.stat;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.ixderio.zsirozas.R;

import app.base.BaseActivity;
import app.data.tables.NativeAdBinder;
import app.data.tables.PrefsHelper;
import app.data.tables.ResourceTables;
import app.ui.binding.ActivityStatisticsBinding;
import app.ui.binding.ActivityStatisticsLandscapeBinding;
import app.ui.stats.StatisticsAdBinder;
import app.ui.stats.StatisticsAdListener;
import app.ui.stats.StatisticsViews;

/**
 * Statistics of the games against the computer, as GameEndScreen records them: per table size
 * ("piros" 2 players, "makk" 3 players) the games ("also"), won ("felso"), drawn ("kiraly") and lost
 * ("asz") counts, and the rewards earned ("tokalso" of ResourceTables.levelIcons).
 */
public final class StatisticsActivity extends BaseActivity {
    public StatisticsViews statisticsView;
    /**
     * Nothing in this class assigns it; onDestroy destroys it when it is present.
     */
    public NativeAd adHolder;
    public final NativeAdBinder statsHelper = new NativeAdBinder();

    public static StatisticsViews getStatisticsView(StatisticsActivity activity) {
        return activity.statisticsView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        View root;
        // Only "asz" selects the portrait layout; any other value, including an empty one, gives
        // landscape.
        if ("asz".equals(PrefsHelper.getEncryptedString(this, "zoldfelso"))) {
            ActivityStatisticsBinding binding = ActivityStatisticsBinding.inflate(getLayoutInflater());
            // The binding of the layout not in use is passed as null, and the last flag is false
            // here and true in the landscape branch.
            statisticsView = new StatisticsViews(binding, null, isLargeScreen, false);
            root = binding.rootView;
        } else {
            // The landscape tables sit side by side in a LinearLayout: StatisticsViews leaves their margins.
            ActivityStatisticsLandscapeBinding binding = ActivityStatisticsLandscapeBinding.inflate(getLayoutInflater());
            statisticsView = new StatisticsViews(null, binding, isLargeScreen, true);
            root = binding.rootView;
        }
        setContentView(root);

        // Each key is the table prefix plus the count name, for example "piros" + "felso" for
        // two-player wins.
        showCount(statisticsView.getGamesText2(), "pirosalso");
        showCount(statisticsView.getWinText2(), "pirosfelso");
        showCount(statisticsView.getDrawText2(), "piroskiraly");
        showCount(statisticsView.getLostText2(), "pirosasz");
        showCount(statisticsView.getGamesText3(), "makkalso");
        showCount(statisticsView.getWinText3(), "makkfelso");
        showCount(statisticsView.getDrawText3(), "makkkiraly");
        showCount(statisticsView.getLostText3(), "makkasz");

        // Clamped to the number of icons: a stored 7 with 5 icons shows 5, and 0 or a negative
        // value adds none.
        int rewards = Math.min(PrefsHelper.getEncryptedInt(this, "tokalso"), ResourceTables.levelIcons.size());
        // The icon side in pixels is 44 scaled by density, or 56 on large screens; at density 2.0
        // that gives 88 or 112 px.
        int size = (int) ((isLargeScreen ? 56 : 44) * density);
        for (int i = 0; i < rewards; i++) {
            ImageView icon = new ImageView(this);
            // Icons are added in list order, so reward i shows the first value of the i-th entry.
            icon.setImageResource(ResourceTables.levelIcons.get(i).getFirst());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMarginEnd((int) (4 * density));
            statisticsView.getRewardsContainer().addView(icon, params);
        }

        AdLoader loader = new AdLoader.Builder(this, getString(R.string.statistics_ad_id))
                .forNativeAd(new StatisticsAdBinder(this))
                .withAdListener(new StatisticsAdListener(this))
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build()).build())
                .build();
        loader.loadAd(new AdRequest.Builder().build());
    }

    /** Puts the stored count in the cell after the header text of its table row (0 when none). */
    private void showCount(TextView header, String key) {
        // Relies on the header sitting in a TableRow whose child at index 1 is the count cell; any
        // other layout fails with ClassCastException or a null cell.
        TableRow row = (TableRow) header.getParent();
        TextView count = (TextView) row.getChildAt(1);
        // Negative stored values are shown as 0.
        count.setText(String.valueOf(Math.max(0, PrefsHelper.getEncryptedInt(this, key))));
        // getTextSize returns pixels, so the unit must be PX for the size to be copied unchanged.
        count.setTextSize(TypedValue.COMPLEX_UNIT_PX, header.getTextSize());
        count.setPadding(header.getPaddingLeft(), 0, 0, 0);
    }

    @Override
    public void onDestroy() {
        if (adHolder != null) {
            adHolder.destroy();
        }
        super.onDestroy();
    }
}
