/*
 * Shows the leaderboard in its error state by making its error text visible and adding its root to
 * the container.
 */
package app.onlinegame;

import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LeaderboardShower extends Lambda<Unit> implements Function0<Unit> {
  public final LeaderboardController controller;
  @Override
  public Unit invoke() {
    LeaderboardView view = controller.view;
    // An unassigned view raises Kotlin's UninitializedPropertyAccessException rather than a plain
    // NullPointerException.
    if (view == null) {
      Intrinsics.throwUninitializedPropertyAccessException("leaderboardView");
      throw null;
    }
    view.errorText.setVisibility(0);
    ViewGroup container = controller.container;
    LeaderboardView board = controller.view;
    if (board == null) {
      Intrinsics.throwUninitializedPropertyAccessException("leaderboardView");
      throw null;
    }
    // The root must not already have a parent, because ViewGroup.addView throws
    // IllegalStateException in that case.
    container.addView(board.root);
    return Unit.INSTANCE;
  }

  public LeaderboardShower(LeaderboardController leaderboardController) {
    super(0);
    controller = leaderboardController;
  }
}
