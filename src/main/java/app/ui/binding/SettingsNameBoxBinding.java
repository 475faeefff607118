/*
 * Holds the title and the editable player-name field of the name box under one root view; bind
 * resolves both through Views.require and the constructor only stores them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixderio.zsirozas.R;

/**
 * Binding of the player name box on the settings screen.
 */
public final class SettingsNameBoxBinding {
    public final View rootView;
    public final TextView settingsNameTitleText;
    /**
     * A plain TextView at this ID would pass require and then fail with ClassCastException in
     * bind, because the field is typed EditText.
     */
    public final EditText settingPlayernameText;

    public SettingsNameBoxBinding(View rootView, TextView settingsNameTitleText, EditText settingPlayernameText) {
        this.rootView = rootView;
        this.settingsNameTitleText = settingsNameTitleText;
        this.settingPlayernameText = settingPlayernameText;
    }

    public static SettingsNameBoxBinding bind(View rootView) {
        return new SettingsNameBoxBinding(rootView,
                Views.<TextView>require(rootView, R.id.settings_name_title_text),
                Views.<EditText>require(rootView, R.id.setting_playername_text));
    }
}
