/*
 * Holds the root, the left and right layouts and one label of a choice row, taking views the
 * caller has already found. The label comes from the secondary argument.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ChoiceRowBinding {
    public final View root;
    public final LinearLayout left;
    public final LinearLayout right;
    public final TextView label;

    public ChoiceRowBinding(View root, LinearLayout left, LinearLayout right, LinearLayout primary,
            TextView secondary) {
        this.root = root;
        this.left = left;
        this.right = right;
        this.label = secondary;
    }
}
