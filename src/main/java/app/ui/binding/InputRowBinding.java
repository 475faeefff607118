/*
 * Holds an input row's root view, its EditText and its label, all supplied by the caller with no
 * view lookup here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class InputRowBinding {
    public final View root;
    public final EditText input;
    public final TextView label;

    public InputRowBinding(View root, EditText input, LinearLayout content, TextView label) {
        this.root = root;
        this.input = input;
        this.label = label;
    }
}
