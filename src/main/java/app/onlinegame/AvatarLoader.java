/*
 * Loads each participant's avatar from its URL on the thread that runs it, crops the image to a
 * circle with PlayerTable.circleCrop, and posts the result to the UI thread. There it is set on
 * the ImageView that owner.cardImages maps to the participant's id.
 */
package app.onlinegame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.ixderio.zsirozas.onlinegame.Participant;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public final class AvatarLoader implements Runnable {
	public final PlayerTable owner;
	public final Activity activity;

	@Override
	public final void run() {
		try {
			// Waits one second before the first download; an interrupt is rethrown unchecked
			// through sneakyThrow.
			Thread.sleep(1000L);
		} catch (InterruptedException interrupted) {
			throw sneakyThrow(interrupted);
		}

		for (Participant player : owner.players) {
			// Avatars that fail to load are skipped
			try {
				InputStream imgStream = (new URL(player.getImgUrl())).openConnection().getInputStream();
				Bitmap bitmap = BitmapFactory.decodeStream(imgStream);
				imgStream.close();
				if (bitmap != null) {
					final Bitmap circled = PlayerTable.circleCrop(owner, bitmap);
					// Only the view update is posted to the UI thread; downloading, decoding and
					// cropping stay on this thread.
					this.activity.runOnUiThread(
							new Runnable() {
								@Override
								public final void run() {
									Map<String, ImageView> avatarViews = AvatarLoader.this.owner.cardImages;
									if (avatarViews != null && avatarViews.get(player.getId()) != null) {
										ImageView avatarView = AvatarLoader.this.owner.cardImages.get(player.getId());
										if (avatarView != null) {
											avatarView.setImageBitmap(circled);
										}
									}
								}
							});
				}
			} catch (Exception ignored) {
			}
		}
	}

	public AvatarLoader(PlayerTable table, Activity act) {
		owner = table;
		activity = act;
	}

	/**
	 * Erasure makes the cast to T unchecked, so a checked exception escapes without a throws
	 * clause; the RuntimeException return type only lets callers write throw.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
