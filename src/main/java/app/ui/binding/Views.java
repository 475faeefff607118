/*
 * Looks up a required view by ID and throws NullPointerException naming the ID's resource when the
 * view is absent.
 */
package app.ui.binding;

import android.view.View;

/**
 * Lookup shared by the screen bindings: a required view, or the exception naming the missing ID.
 */
final class Views {
    private Views() {
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast is unchecked: a view of the wrong class passes here and fails with
        // ClassCastException at the caller.
        return (T) view;
    }
}
