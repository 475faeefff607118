/*
 * Runnable bound to one SettingsActivity that animates its scroll view's scrollY to the fullscreen
 * box's Y position over 400 ms.
 */
package app.settings.nativead;

import android.animation.ObjectAnimator;

import com.ixderio.zsirozas.settings.SettingsActivity;

public final class ScrollToTopTask implements Runnable {
    public final SettingsActivity instance;

    public ScrollToTopTask(SettingsActivity settingsActivity) {
        this.instance = settingsActivity;
    }

    /**
     * The box's Y is read when run executes, and the float is truncated to whole pixels for the
     * int animator.
     */
    @Override
    public final void run() {
        // Smoothly scrolls the settings view to the fullscreen box
        ObjectAnimator.ofInt(SettingsActivity.getBinding(this.instance).getScrollView(), "scrollY", new int[]{(int) SettingsActivity.getBinding(this.instance).getFullscreenBox().getY()}).setDuration(400L).start();
    }
}
