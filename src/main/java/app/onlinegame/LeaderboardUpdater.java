/*
 * Rebuilds the leaderboard from a list of scores and an optional refresh date. It sets or hides
 * the date line, replaces every row of the table with one inflated row per score in list order,
 * appends a spacer, and then adds the board root to the container after removing a view that
 * carries the controller's tag. Each read of the controller's view throws
 * UninitializedPropertyAccessException if the view was never assigned.
 */
package app.onlinegame;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.zsirozas.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LeaderboardUpdater extends Lambda<Unit> implements Function2<List<? extends PlayerScore>, Date, Unit> {
  public final LeaderboardController owner;
  public LeaderboardUpdater(LeaderboardController leaderboardController) {
    super(2);
    owner = leaderboardController;
  }

  @Override
  public Unit invoke(List<? extends PlayerScore> resp, Date refreshDate) {
    Intrinsics.checkNotNullParameter(resp, "resp");
    LeaderboardController controller = owner;
    if (refreshDate != null) {
      // The pattern gives year.month.day, then two spaces, then 24-hour hours:minutes; the result
      // is inserted into the refresh-date string resource.
      String formattedDate = (new SimpleDateFormat("yyyy.MM.dd  HH:mm")).format(refreshDate);
      LeaderboardView dateView = controller.view;
      if (dateView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("leaderboardView");
        throw null;
      }

      dateView.dateText.setText((CharSequence)controller.context.getString(R.string.online_game_leaderboard_refresh_date, formattedDate));
    } else {
      LeaderboardView dateView = controller.view;
      if (dateView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("leaderboardView");
        throw null;
      }

      // Without a date the line is hidden; 8 is View.GONE.
      dateView.dateText.setVisibility(8);
    }

    LeaderboardView tableView = owner.view;
    if (tableView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("leaderboardView");
      throw null;
    }

    // Clearing first stops rows from an earlier call from staying in the table; with an empty list
    // the table ends up holding only the spacer.
    tableView.leaderboardTable.removeAllViews();
    for (PlayerScore score : resp) {
      LeaderboardView vv = owner.view;
      if (vv == null) {
        Intrinsics.throwUninitializedPropertyAccessException("leaderboardView");
        throw null;
      }

      LinearLayout resultTable = vv.leaderboardTable;
      // Inflated without a parent so the row can be added to the table later; the row must be a
      // LinearLayout that holds the three text views.
      View rowView = LayoutInflater.from(owner.context).inflate(R.layout.leaderboard_item, null, false);

      // id tracks the lookup in progress, so if a view is missing the exception names that view's
      // resource.
      int id = R.id.leaderboard_item_name;
      TextView nameTxt = rowView.findViewById(R.id.leaderboard_item_name);
      if (nameTxt != null) {
        id = R.id.leaderboard_item_pos;
        TextView posTxt = rowView.findViewById(R.id.leaderboard_item_pos);
        if (posTxt != null) {
          id = R.id.leaderboard_item_score;
          TextView scoreTxt = rowView.findViewById(R.id.leaderboard_item_score);
          if (scoreTxt != null) {
            LinearLayout resultRowView = (LinearLayout) rowView;
            boolean largeText = owner.largeText;
            Intrinsics.checkNotNullExpressionValue(posTxt, "binding.leaderboardItemPos");
            Intrinsics.checkNotNullExpressionValue(nameTxt, "binding.leaderboardItemName");
            Intrinsics.checkNotNullExpressionValue(scoreTxt, "binding.leaderboardItemScore");
            // Sizes are in dp (unit 1 is COMPLEX_UNIT_DIP): 15 for the position and 17 for name
            // and score, or 21 and 22 with large text.
            final float posTextSize = largeText ? 21.0f : 15.0f;
            final float textSize = largeText ? 22.0f : 17.0f;
            posTxt.setTextSize(1, posTextSize);
            nameTxt.setTextSize(1, textSize);
            scoreTxt.setTextSize(1, textSize);
            // The number shown is score.rank, not the row's place in the list.
            posTxt.setText(String.valueOf(score.rank));
            // Ranks 1 to 3 get a gold, silver or bronze badge with black text, position size 18
            // (24 with large text) and name and score size 20 (23 with large text). For example,
            // rank 2 without large text shows 18 and 20 instead of 15 and 17.
            if (score.rank == 1) {
              posTxt.setBackgroundResource(R.drawable.leaderboard_pos_gold_bg);
              posTxt.setTextColor(Color.argb(255, 0, 0, 0));
              posTxt.setTextSize(1, owner.largeText ? 24.0f : 18.0f);
              final   float smallNameTs = owner.largeText ? 23.0f : 20.0f;
              nameTxt.setTextSize(1, smallNameTs);
              scoreTxt.setTextSize(1, smallNameTs);
            } else if (score.rank == 2) {
              posTxt.setBackgroundResource(R.drawable.leaderboard_pos_silver_bg);
              posTxt.setTextColor(Color.argb(255, 0, 0, 0));
              posTxt.setTextSize(1, owner.largeText ? 24.0f : 18.0f);
              final float smallNameTs = owner.largeText ? 23.0f : 20.0f;
              nameTxt.setTextSize(1, smallNameTs);
              scoreTxt.setTextSize(1, smallNameTs);
            } else if (score.rank == 3) {
              posTxt.setBackgroundResource(R.drawable.leaderboard_pos_bronze_bg);
              posTxt.setTextColor(Color.argb(255, 0, 0, 0));
              posTxt.setTextSize(1, owner.largeText ? 24.0f : 18.0f);
              final float  smallNameTs = owner.largeText ? 23.0f : 20.0f;
              nameTxt.setTextSize(1, smallNameTs);
              scoreTxt.setTextSize(1, smallNameTs);
            } else {
              // Any other rank, including 0 or a negative value, keeps the default badge and the
              // sizes set above.
              posTxt.setBackgroundResource(R.drawable.leaderboard_pos_bg);
            }

            nameTxt.setText(score.name);
            scoreTxt.setText(score.score.toString());
            resultTable.addView(resultRowView);
            continue;
          }
        }
      }
      // Reached only when one of the three views is missing from the inflated row.
      throw new NullPointerException("Missing required view with ID: "
          .concat(rowView.getResources().getResourceName(id)));
    }

    View spaceView = new View(owner.context);
    spaceView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
    ViewGroup.LayoutParams layoutParams = spaceView.getLayoutParams();
    Context context = owner.context;
    Intrinsics.checkNotNullExpressionValue(context, "context");
    Intrinsics.checkNotNullParameter(context, "context");
    Resources resources = context.getResources();
    Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
    DisplayMetrics metrics = resources.getDisplayMetrics();
    // A 24 dp gap after the last row, converted to pixels: density 2.0 gives 48 px, and density
    // 1.33 gives 31.92, which the int cast cuts to 31.
    layoutParams.height = (int) (24 * metrics.density);
    LeaderboardView spaceRow = owner.view;
    if (spaceRow == null) {
      Intrinsics.throwUninitializedPropertyAccessException("leaderboardView");
      throw null;
    }
    spaceRow.leaderboardTable.addView(spaceView);

    // findViewWithTag returns only the first match, so at most one tagged view is removed per
    // call.
    ViewGroup viewGroup = owner.container.findViewWithTag(owner.tag);
    if (viewGroup != null) {
       owner.container.removeView(viewGroup);
    }

    ViewGroup container = owner.container;
    LeaderboardView viewHolder = owner.view;
    if (viewHolder == null) {
      Intrinsics.throwUninitializedPropertyAccessException("leaderboardView");
      throw null;
    }

    container.addView(viewHolder.root);
    return Unit.INSTANCE;
  }
}
