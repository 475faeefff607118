/*
 * Collects the views of an inflated leaderboard binding into final fields: the root layout, its
 * background image, the date and error texts, and the table that rows are added to. Each reference
 * is checked for null while the object is built, so a binding that lacks one of these views fails
 * here and not later during an update.
 */
package app.onlinegame;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.binding.OnlineGameLeaderboardBinding;

import kotlin.jvm.internal.Intrinsics;

public final class LeaderboardView {

  public final RelativeLayout root;
  public final ImageView background;
  public final TextView dateText;
  public final TextView errorText;
  public final LinearLayout leaderboardTable;

  /**
   * checkNotNullParameter rejects a null binding before any field is read.
   */
  public LeaderboardView(OnlineGameLeaderboardBinding binding) {
    Intrinsics.checkNotNullParameter(binding, "binding");
    LinearLayout linearLayout = binding.onlineGameLeaderboardTable;
    Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.onlineGameLeaderboardTable");
    this.leaderboardTable = linearLayout;
    ImageView imageView = binding.onlineGameLeaderboardBg;
    Intrinsics.checkNotNullExpressionValue(imageView, "binding.onlineGameLeaderboardBg");
    this.background = imageView;
    TextView textView = binding.onlineGameLeaderboardError;
    Intrinsics.checkNotNullExpressionValue(textView, "binding.onlineGameLeaderboardError");
    this.errorText = textView;
    TextView textView2 = binding.onlineGameLeaderboardDate;
    Intrinsics.checkNotNullExpressionValue(textView2, "binding.onlineGameLeaderboardDate");
    this.dateText = textView2;
    RelativeLayout relativeLayout = binding.root;
    Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.root");
    this.root = relativeLayout;
  }
}
