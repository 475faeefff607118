/*
 * Binds the two texts of the online game start dialog to a LinearLayout root. bind looks them up
 * one after the other and keeps the ID of the current lookup in id, so the exception names the
 * first one that is missing. The private constructor only stores the views, and getRoot returns
 * the root.
 */
package com.ixderio.zsirozas.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.zsirozas.R;

/**
 * View binding of layout online_game_start_dialog (the online game's waiting/start message).
 */
public final class OnlineGameStartDialogBinding {
    private final LinearLayout rootView;
    public final TextView normalGameStartDialogBegin;
    public final TextView normalGameStartDialogDescription;

    private OnlineGameStartDialogBinding(LinearLayout rootView, TextView normalGameStartDialogBegin,
            TextView normalGameStartDialogDescription) {
        this.rootView = rootView;
        this.normalGameStartDialogBegin = normalGameStartDialogBegin;
        this.normalGameStartDialogDescription = normalGameStartDialogDescription;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static OnlineGameStartDialogBinding bind(View rootView) {
        int id = R.id.normal_game_start_dialog_begin;
        TextView begin = rootView.findViewById(id);
        if (begin != null) {
            id = R.id.normal_game_start_dialog_description;
            TextView description = rootView.findViewById(id);
            if (description != null) {
                // rootView is cast to LinearLayout only here, so a root of another class fails
                // with ClassCastException after both texts were found.
                return new OnlineGameStartDialogBinding((LinearLayout) rootView, begin, description);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
