/*
 * Detaches one image view from the given parent when the animation ends; start, repeat and cancel
 * are ignored.
 */
package app.deal;

import android.animation.Animator;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class ImageRemovalListener implements Animator.AnimatorListener {

    public final ViewGroup parent;
    public final ImageView image;

    public ImageRemovalListener(ViewGroup parent, ImageView image) {
        this.parent = parent;
        this.image  = image;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also dispatches end after a cancel, so a cancelled animation still removes the
        // image.
        parent.removeView(image);
    }

}
