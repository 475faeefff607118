/*
 * Holds a title, two column layouts, a row and the text views of two status groups, each passed in
 * by the caller as an already found view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class GridBinding {
    public final View root;
    public final TextView title;
    public final LinearLayout column1;
    public final LinearLayout column2;
    public final TextView label;
    public final TextView value;
    public final TextView caption;
    public final LinearLayout row;
    public final TextView text;
    public final TextView note;

    public GridBinding(View root, TextView title, LinearLayout column1, LinearLayout column2, TextView status1Label,
            ImageView status1Image, TextView status1Value, TextView status1Caption, LinearLayout row,
            TextView status2Label, ImageView status2Image, TextView status2Value) {
        this.root = root;
        this.title = title;
        this.column1 = column1;
        this.column2 = column2;
        // Field names differ from parameter names: label, value and caption come from status 1,
        // while text and note below come from status 2's label and value.
        this.label = status1Label;
        this.value = status1Value;
        this.caption = status1Caption;
        this.row = row;
        this.text = status2Label;
        this.note = status2Value;
    }
}
