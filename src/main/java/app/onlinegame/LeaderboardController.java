/*
 * Holds the state that the leaderboard callbacks share: the container the board goes into, the
 * text-size flag, the tag used to find an earlier board, and the board view, which is assigned
 * later.
 */
package app.onlinegame;

import android.content.Context;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public final class LeaderboardController {
  public final Context context;
  public final ViewGroup container;
  public final boolean largeText;
  public final String tag;
  /**
   * Null until assigned; the callbacks that read it throw UninitializedPropertyAccessException if
   * it is still null.
   */
  public LeaderboardView view;

  public  LeaderboardController(ViewGroup rootLayout, boolean largeText) {
    Intrinsics.checkNotNullParameter(rootLayout, "rootLayout");
    this.container = rootLayout;
    this.largeText = largeText;
    this.tag = "LEADERBOARD_VIEW_TAG";
    Context context = rootLayout.getContext();
    this.context = context;
  }
}
