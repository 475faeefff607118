/*
 * Gathers the views of the online statistics screen from one of two layout bindings into one set
 * of fields. Other code can then read the same views whichever layout was inflated. The first
 * binding is used whenever it is non-null; otherwise the second must be non-null, or construction
 * fails. Both branches map matching binding members to the same fields, and each view is
 * null-checked before it is stored.
 */
package app.onlinegame;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.ads.nativead.NativeAdView;

import app.ui.binding.SettingsBinding2;
import app.ui.binding.SettingsFormBinding;

public final class StatisticsView {
    /**
     * ShowStatisticsTask hides this container when the screen switches to its error state.
     */
    public final LinearLayout scrollLayout;
    public final TextView nameKeyView;
    public final EditText nameValueView;
    public final LinearLayout tableHeader;
    public final LinearLayout table;
    /**
     * The text view that ShowStatisticsTask makes visible for the error state.
     */
    public final TextView errorView;
    /**
     * StatsAdFailedListener removes this view's children when an ad fails to load.
     */
    public final NativeAdView adView;
    public final ImageView background;
    /**
     * Top-level layout that ShowStatisticsTask adds to the screen's root layout.
     */
    public final RelativeLayout root;
    /**
     * Stored as given; the constructor does not use it to choose a binding.
     */
    public final boolean largeScreen;

    /**
     * Callers pass one of the two bindings. If both are null, the checkNotNull call in the else
     * branch throws a NullPointerException.
     */
    public StatisticsView(SettingsBinding2 settingsBinding2, SettingsFormBinding settingsFormBinding, boolean largeScreen) {
        RelativeLayout relativeLayout;
        String str;
        this.largeScreen = largeScreen;
        // The layout is chosen only by whether this binding is null; largeScreen plays no part.
        if (settingsBinding2 != null) {
            ImageView imageView = settingsBinding2.icon;
            // The check messages name layout ids that differ from the binding member names; they
            // appear only in exception text.
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.onlineGameStatisticsBg");
            this.background = imageView;
            LinearLayout linearLayout = settingsBinding2.rowOne;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.onlineGameStatisticsScrollLayout");
            this.scrollLayout = linearLayout;
            TextView textView = settingsBinding2.label;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.statisticsNameFieldKey");
            this.nameKeyView = textView;
            EditText editText = settingsBinding2.input;
            Intrinsics.checkNotNullExpressionValue(editText, "binding.statisticsNameFieldValue");
            this.nameValueView = editText;
            // The header is checked but not kept, so a missing header still fails construction.
            Intrinsics.checkNotNullExpressionValue(settingsBinding2.subtitle, "binding.onlineGameStatisticsHeader");
            TextView textView2 = settingsBinding2.title;
            Intrinsics.checkNotNullExpressionValue(textView2, "binding.onlineGameStatisticsError");
            this.errorView = textView2;
            LinearLayout linearLayout2 = settingsBinding2.rowThree;
            Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.onlineGameStatisticsTableHeader");
            this.tableHeader = linearLayout2;
            LinearLayout linearLayout3 = settingsBinding2.rowTwo;
            Intrinsics.checkNotNullExpressionValue(linearLayout3, "binding.onlineGameStatisticsTable");
            this.table = linearLayout3;
            // The ad view sits one level down, inside the nested actionBar binding.
            NativeAdView nativeAdView = settingsBinding2.actionBar.statisticsAdview;
            Intrinsics.checkNotNullExpressionValue(nativeAdView, "binding.statisticsAdview.statisticsAdview");
            this.adView = nativeAdView;
            // The root and its message are picked per branch, so the single check after the if
            // covers both layouts.
            relativeLayout = settingsBinding2.root;
            str = "binding.root";
        } else {
            // This branch runs only when the first binding is null, so a null here means neither
            // layout was supplied.
            Intrinsics.checkNotNull(settingsFormBinding);
            ImageView imageView2 = settingsFormBinding.icon;
            Intrinsics.checkNotNullExpressionValue(imageView2, "bindingLandscape!!.onlineGameStatisticsBg");
            this.background = imageView2;
            LinearLayout linearLayout4 = settingsFormBinding.rowOne;
            Intrinsics.checkNotNullExpressionValue(linearLayout4, "bindingLandscape.onlineGameStatisticsScrollLayout");
            this.scrollLayout = linearLayout4;
            TextView textView3 = settingsFormBinding.label;
            Intrinsics.checkNotNullExpressionValue(textView3, "bindingLandscape.statisticsNameFieldKey");
            this.nameKeyView = textView3;
            EditText editText2 = settingsFormBinding.input;
            Intrinsics.checkNotNullExpressionValue(editText2, "bindingLandscape.statisticsNameFieldValue");
            this.nameValueView = editText2;
            Intrinsics.checkNotNullExpressionValue(settingsFormBinding.subtitle, "bindingLandscape.onlineGameStatisticsHeader");
            TextView textView4 = settingsFormBinding.title;
            Intrinsics.checkNotNullExpressionValue(textView4, "bindingLandscape.onlineGameStatisticsError");
            this.errorView = textView4;
            LinearLayout linearLayout5 = settingsFormBinding.rowThree;
            Intrinsics.checkNotNullExpressionValue(linearLayout5, "bindingLandscape.onlineGameStatisticsTableHeader");
            this.tableHeader = linearLayout5;
            LinearLayout linearLayout6 = settingsFormBinding.rowTwo;
            Intrinsics.checkNotNullExpressionValue(linearLayout6, "bindingLandscape.onlineGameStatisticsTable");
            this.table = linearLayout6;
            NativeAdView nativeAdView2 = settingsFormBinding.actionBar.statisticsAdview;
            Intrinsics.checkNotNullExpressionValue(nativeAdView2, "bindingLandscape.statisticsAdview.statisticsAdview");
            this.adView = nativeAdView2;
            relativeLayout = settingsFormBinding.root;
            str = "bindingLandscape.root";
        }
        // Java requires every final field to be assigned on both branches; root is the last one,
        // set after this shared check.
        Intrinsics.checkNotNullExpressionValue(relativeLayout, str);
        this.root = relativeLayout;
    }
}
