/*
 * Extends the card animator with two layers kept above the table: an overlay layout whose menu
 * sends the chosen item's index through sendAction, and a bottom bar for quick messages. It also
 * owns a hint icon placed at the counter position and hidden at first, plus an 11 second timer
 * whose callback makes the icon visible. MenuItemClickListener hides the icon and starts that
 * timer after each pick.
 */
package app.onlinegame;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.zsirozas.R;

import app.deal.CardAnimator;
import app.deal.CardDeck;
import app.deal.NoTouchListener;
import app.deal.TableGeometry;
import app.cards.table.CardPile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GameOverlay extends CardAnimator {
		/**
		 * Assigned from outside and null until then; every use here checks for null.
		 */
		public RelativeLayout overlayLayout;
		/**
		 * Created lazily by the first call to show.
		 */
		public LinearLayout bottomLayout;
		public final TableGeometry orientation;
		public final ImageView hintImage;
		/**
		 * Receives the list position of the menu item the user picked.
		 */
		public final Function1<Integer, Unit> sendAction;
		public final CountDownTimer timer;

		public GameOverlay(CardDeck deck, CardPile pile, RelativeLayout gameLayout, RelativeLayout
			dealerLayout, boolean landscape, TableGeometry geometry, ImageView hint,
			Function1<? super Integer, Unit> sendAction) {
				super(deck, pile, gameLayout, dealerLayout, landscape);
				Intrinsics.checkNotNullParameter(deck, "deck");
				Intrinsics.checkNotNullParameter(pile, "table");
				Intrinsics.checkNotNullParameter(gameLayout, "gameLayout");
				Intrinsics.checkNotNullParameter(dealerLayout, "deckContainer");
				Intrinsics.checkNotNullParameter(geometry, "screenOrientation");
				Intrinsics.checkNotNullParameter(sendAction, "sendAction");
				orientation = geometry;
				hintImage = hint;
				this.sendAction = (Function1<Integer, Unit>) sendAction;
				Intrinsics.checkNotNullParameter(geometry, "screenOrientation");
				// Without a hint view the overlay still works, and the timer's callback then has
				// nothing to show.
				if (hint != null) {
					hint.setX(geometry.getCounterPosition().x);
					hint.setY(geometry.getCounterPosition().y);
					// The -2 (WRAP_CONTENT) values are replaced right away by the avatar size from
					// the geometry.
					RelativeLayout.LayoutParams hintParams = new RelativeLayout.LayoutParams(-2, -2);
					hintParams.width = geometry.getAvatarSize().getWidth();
					hintParams.height = geometry.getAvatarSize().getHeight();
					hint.setLayoutParams(hintParams);
					hint.setOnTouchListener(new NoTouchListener());
					hint.setOnClickListener(new QuirkIconClickListener(this,
						geometry));
					// 8 is View.GONE; the icon stays hidden until ShowHintCallback sets it to 0,
					// which is VISIBLE.
					hint.setVisibility(8);
				}

				class ShowHintCallback extends Lambda<Unit> implements Function0<Unit> {
						@Override
						public Unit invoke() {
								if (hintImage != null) {
										hintImage.setVisibility(0);
								}

								return Unit.INSTANCE;
						}

						ShowHintCallback() {
								super(0);
						}

				}
				// Runs 11000 ms in total with a tick every 1000 ms, and is handed
				// ShowHintCallback.
				this.timer = (CountDownTimer)(new FinishCallbackTimer(11000L, 1000L,
					new ShowHintCallback()));
		}

		@Override
		public void onTableChanged() {
				RelativeLayout overlay = this.overlayLayout;
				// Only layers that are currently VISIBLE (0) are moved to the top of their
				// parent's drawing order; hidden layers keep their place.
				if (overlay != null && overlay.getVisibility() == 0) {
						overlay = this.overlayLayout;
						if (overlay != null) {
								overlay.bringToFront();
						}
				}

				LinearLayout bottom = this.bottomLayout;
				if (bottom != null && bottom.getVisibility() == 0) {
						bottom = this.bottomLayout;
						if (bottom != null) {
								bottom.bringToFront();
						}
				}

		}

		/**
		 * Shows the quick message the opponent picked (its position in the message list) in the
		 * bottom bar, which fades in and out above the table.
		 */
		public final void show(Context context, int message, RelativeLayout gameLayout, TableGeometry geometry) {
			if (bottomLayout == null) {
				bottomLayout = new LinearLayout(context);
				bottomLayout.setGravity(Gravity.CENTER);
				TextView text = new TextView(context);
				text.setTextColor(Color.WHITE);
				text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
				text.setBackgroundResource(R.drawable.playername_bg_selected);
				text.setPadding(30, 15, 30, 15);
				bottomLayout.addView(text);
				bottomLayout.setVisibility(View.GONE);
				gameLayout.addView(bottomLayout, new RelativeLayout.LayoutParams(geometry.getWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT));
			}
			// message indexes the quick-message string array; a value outside that array throws
			// ArrayIndexOutOfBoundsException.
			String[] messages = context.getResources().getStringArray(R.array.online_game_quick_messages);
			((TextView) bottomLayout.getChildAt(0)).setText(messages[message]);
			// Places the bar a quarter of the way down the table, for example 480 px on a table
			// 1920 px tall.
			bottomLayout.setY(geometry.getHeight() / 4f);
			bottomLayout.bringToFront();
			// The five alpha keyframes are spaced evenly over 3000 ms: opaque at 750 ms, held
			// until 2250 ms, and transparent again at 3000 ms.
			ObjectAnimator fade = ObjectAnimator.ofFloat(bottomLayout, "alpha", 0f, 1f, 1f, 1f, 0f);
			fade.setDuration(3000L);
			fade.addListener(new VisibilityAnimatorListener(this));
			fade.start();
		}

		public final void hide() {
			RelativeLayout overlay = this.overlayLayout;
			if (overlay != null) {
				overlay.setVisibility(8);
			}
		}
}
