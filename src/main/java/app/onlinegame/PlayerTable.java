/*
 * Extends the player box layout with the list of online participants and a crop that turns avatars
 * into circles. initPlayers fills that list and starts an AvatarLoader thread, which reads the
 * list and calls circleCrop for each downloaded image.
 */
package app.onlinegame;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

import app.deal.CardDeck;
import app.deal.PlayerBoxLayouts;
import app.deal.TableGeometry;
import app.cards.table.CardPlayer;
import app.game.screen.CardRules;
import com.ixderio.zsirozas.onlinegame.Participant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerTable extends PlayerBoxLayouts {
	public final Map<Integer, List<View>> playerBoxes;
	public final List<Participant> players;

	// Crops the bitmap to a centred square and masks it to a circle
	public static final Bitmap circleCrop(PlayerTable table, Bitmap bitmap) {
		// For a 300 x 200 bitmap, size is 200, so the square starts at x 50 and y 0.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap source = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
		// createBitmap can return the input itself when the square covers all of it; recycling
		// only an input that differs avoids recycling the square that is about to be drawn.
		if (!Intrinsics.areEqual(source, bitmap)) {
			bitmap.recycle();
		}

		Bitmap roundedBitmap = Bitmap.createBitmap(size, size, source.getConfig());
		Canvas canvas = new Canvas(roundedBitmap);
		Paint paint = new Paint();
		paint.setShader((Shader)(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)));
		paint.setAntiAlias(true);
		float ffSize = (float)size;
		// The shader paints the square's pixels only inside a circle of radius size/2 at its
		// centre.
		canvas.drawCircle(ffSize / (float)2, ffSize / (float)2, ffSize / (float)2, (Paint)paint);
		// Either way the input ends up recycled, so callers must not use it after this call; only
		// the returned bitmap stays usable.
		source.recycle();
		return roundedBitmap;
	}

	public PlayerTable(Map<Integer, ? extends List<? extends View>> playerBoxLayouts, CardDeck deck, CardRules rules, boolean landscape) {
		super(playerBoxLayouts, deck, rules, landscape);
		Intrinsics.checkNotNullParameter(playerBoxLayouts, "playerBoxLayouts");
		Intrinsics.checkNotNullParameter(deck, "deck");
		Intrinsics.checkNotNullParameter(rules, "rules");
		this.playerBoxes = (Map<Integer, List<View>>) (Map) playerBoxLayouts;
		List<Participant> playerList = new ArrayList<>();
		this.players = playerList;
	}

	/**
	 * Lays out the seated players' boxes and loads the participants' avatars into them off the
	 * main thread.
	 */
	public final void initPlayers(List<CardPlayer> seats, TableGeometry geometry, List<Participant> participants) {
		layoutPlayers(seats, geometry);
		players.clear();
		players.addAll(participants);
		// Takes the context from the first view of the first box list, so playerBoxes and that
		// first list must not be empty.
		Context context = playerBoxes.values().iterator().next().get(0).getContext();
		// Avatars load only when that context is an Activity, because the loader needs one to post
		// its updates to the UI thread.
		if (context instanceof Activity) {
			new Thread(new AvatarLoader(this, (Activity) context)).start();
		}
	}
}
