package app.deal;

import android.view.View;

/**
 * Consumer of [android.view.View] objects.
 */

public interface ViewConsumer {

    /**
     * Single abstract method, so a lambda or method reference can implement it.
     */
    void accept(View view);

}
