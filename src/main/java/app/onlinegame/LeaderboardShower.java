package app.onlinegame;

import android.view.ViewGroup;

public final class LeaderboardShower extends l.g.b.e implements l.g.a.a<l.d> {
  public final LeaderboardController controller;
  @Override
  public l.d a() {
    // Error path: makes the error text visible and adds the board root to the container. The table
    // rows are left as they are.
    LeaderboardView view = controller.view;
    if (view == null) {
      l.g.b.d.i("leaderboardView");
      throw null;
    }
    view.errorText.setVisibility(0);
    ViewGroup container = controller.container;
    LeaderboardView board = controller.view;
    if (board == null) {
      l.g.b.d.i("leaderboardView");
      throw null;
    }
    container.addView(board.root);
    return l.d.a;
  }

  public LeaderboardShower(LeaderboardController leaderboardController) {
    super(0);
    controller = leaderboardController;
  }
}
