/*
 * Clears the end-of-game dialog's ad container when an ad fails to load by removing every child
 * view placed in it.
 */
package app.onlinegame;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import kotlin.jvm.internal.Intrinsics;

public final class AdFailedListener extends AdListener {
    public final GameEndDialog dialog;

    public AdFailedListener(GameEndDialog gameEndDialog) {
        this.dialog = gameEndDialog;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // A null error throws here, with "e" as the reported parameter name, before the container
        // is touched.
        Intrinsics.checkNotNullParameter(error, "e");
        this.dialog.getEndDialogView().getAdContainer().removeAllViews();
    }
}
