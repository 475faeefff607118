/*
 * Holds an item's root view and its title, body and footer text views, stored exactly as the
 * caller passes them in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemTextBinding {
    public final View root;
    public final TextView title;
    public final TextView body;
    public final TextView footer;

    public ItemTextBinding(View root, LinearLayout content, TextView title, TextView body, TextView footer) {
        this.root = root;
        this.title = title;
        this.body = body;
        this.footer = footer;
    }
}
