package app.onlinegame;

import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.deal.CardAnimator;
import app.deal.CardDeck;
import app.deal.NoTouchListener;
import app.deal.TableGeometry;
import app.cards.table.CardPile;

/**
 * Card animator for the online game. It keeps its overlay and bottom bar above the cards and shows
 * a hint icon when its timer calls back.
 */
public final class GameOverlay extends CardAnimator {
		public RelativeLayout overlayLayout;
		public LinearLayout bottomLayout;
		public final TableGeometry orientation;
		public final ImageView hintImage;
		public final l.g.a.b<Integer, l.d> sendAction;
		public final CountDownTimer timer;

		public GameOverlay(CardDeck deck, CardPile pile, RelativeLayout gameLayout, RelativeLayout
			dealerLayout, boolean landscape, TableGeometry geometry, ImageView hint,
			l.g.a.b<? super Integer, l.d> sendAction) {
				super(deck, pile, gameLayout, dealerLayout, landscape);
				l.g.b.d.e(deck, "deck");
				l.g.b.d.e(pile, "table");
				l.g.b.d.e(gameLayout, "gameLayout");
				l.g.b.d.e(dealerLayout, "deckContainer");
				l.g.b.d.e(geometry, "screenOrientation");
				l.g.b.d.e(sendAction, "sendAction");
				orientation = geometry;
				hintImage = hint;
				this.sendAction = (l.g.a.b<Integer, l.d>) sendAction;
				l.g.b.d.e(geometry, "screenOrientation");
				// The hint is placed at the counter position and sized like an avatar. It starts
				// hidden (8 is View.GONE) until ShowHintCallback shows it.
				if (hint != null) {
					hint.setX(geometry.getCounterPosition().x);
					hint.setY(geometry.getCounterPosition().y);
					// -2 is WRAP_CONTENT, but width and height are replaced by the avatar size on
					// the next lines.
					RelativeLayout.LayoutParams hintParams = new RelativeLayout.LayoutParams(-2, -2);
					hintParams.width = geometry.getAvatarSize().getWidth();
					hintParams.height = geometry.getAvatarSize().getHeight();
					hint.setLayoutParams(hintParams);
					hint.setOnTouchListener(new NoTouchListener());
					hint.setOnClickListener(new QuirkIconClickListener(this,
						geometry));
					hint.setVisibility(8);
				}

				class ShowHintCallback extends l.g.b.e implements l.g.a.a<l.d> {
						@Override
						public l.d a() {
								if (hintImage != null) {
										// 0 is View.VISIBLE. With no hint image this callback does
										// nothing.
										hintImage.setVisibility(0);
								}

								return l.d.a;
						}

						ShowHintCallback() {
								super(0);
						}

				}
				// Built with 11000 ms and 1000 ms ticks and ShowHintCallback. Nothing in this
				// constructor starts it; MenuItemClickListener does after each pick.
				this.timer = (CountDownTimer)(new FinishCallbackTimer(11000L, 1000L,
					new ShowHintCallback()));
		}

		@Override
		public void onTableChanged() {
				// Only views that are currently visible (0) are brought to front, so cards added
				// later don't cover them. Hidden ones stay where they are.
				RelativeLayout overlay = this.overlayLayout;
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
		 * Hides the overlay with GONE. The timer and the hint image are left unchanged.
		 */
		public final void hide() {
			RelativeLayout overlay = this.overlayLayout;
			if (overlay != null) {
				overlay.setVisibility(8);
			}
		}
}
