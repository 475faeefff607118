package app.onlinegame;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.binding.OnlineGameLeaderboardBinding;

/**
 * Holds the views of one leaderboard screen, read from the binding once so callers don't need the
 * binding again.
 */
public final class LeaderboardView {

  public final RelativeLayout root;
  public final ImageView background;
  public final TextView dateText;
  public final TextView errorText;
  public final LinearLayout leaderboardTable;

  /**
   * Every field comes from the given binding. root is the view that gets added to the screen
   * container.
   */
  public LeaderboardView(OnlineGameLeaderboardBinding binding) {
    l.g.b.d.e(binding, "binding");
    LinearLayout linearLayout = binding.onlineGameLeaderboardTable;
    l.g.b.d.d(linearLayout, "binding.onlineGameLeaderboardTable");
    this.leaderboardTable = linearLayout;
    ImageView imageView = binding.onlineGameLeaderboardBg;
    l.g.b.d.d(imageView, "binding.onlineGameLeaderboardBg");
    this.background = imageView;
    TextView textView = binding.onlineGameLeaderboardError;
    l.g.b.d.d(textView, "binding.onlineGameLeaderboardError");
    this.errorText = textView;
    TextView textView2 = binding.onlineGameLeaderboardDate;
    l.g.b.d.d(textView2, "binding.onlineGameLeaderboardDate");
    this.dateText = textView2;
    RelativeLayout relativeLayout = binding.root;
    l.g.b.d.d(relativeLayout, "binding.root");
    this.root = relativeLayout;
  }
}
