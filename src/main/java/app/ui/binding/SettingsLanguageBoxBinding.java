/*
 * Holds the language box under one root view: its title and one selectable row per language, eight
 * in all. bind resolves them through Views.require, which throws with the name of the first
 * missing ID, and the constructor only stores them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.zsirozas.R;

/**
 * Binding of the language box: its title and one box per language on the settings screen.
 */
public final class SettingsLanguageBoxBinding {
    public final View rootView;
    public final TextView settingsLanguageTitleText;
    public final LinearLayout langBoxHu;
    public final LinearLayout langBoxEn;
    public final LinearLayout langBoxDe;
    public final LinearLayout langBoxSk;
    public final LinearLayout langBoxHr;
    public final LinearLayout langBoxSl;
    public final LinearLayout langBoxSr;
    public final LinearLayout langBoxRo;

    /**
     * All eight language parameters are LinearLayout, so only this constructor and bind keep their
     * order. Adding a language needs a new field, parameter, assignment and require call, each at
     * the same place in the sequence.
     */
    public SettingsLanguageBoxBinding(View rootView, TextView settingsLanguageTitleText, LinearLayout langBoxHu, LinearLayout langBoxEn, LinearLayout langBoxDe, LinearLayout langBoxSk, LinearLayout langBoxHr, LinearLayout langBoxSl, LinearLayout langBoxSr, LinearLayout langBoxRo) {
        this.rootView = rootView;
        this.settingsLanguageTitleText = settingsLanguageTitleText;
        this.langBoxHu = langBoxHu;
        this.langBoxEn = langBoxEn;
        this.langBoxDe = langBoxDe;
        this.langBoxSk = langBoxSk;
        this.langBoxHr = langBoxHr;
        this.langBoxSl = langBoxSl;
        this.langBoxSr = langBoxSr;
        this.langBoxRo = langBoxRo;
    }

    /**
     * The lookups follow the order hu, en, de, sk, hr, sl, sr, ro, which is the order in which
     * SettingsActivity lists the language rows.
     */
    public static SettingsLanguageBoxBinding bind(View rootView) {
        return new SettingsLanguageBoxBinding(rootView,
                Views.<TextView>require(rootView, R.id.settings_language_title_text),
                Views.<LinearLayout>require(rootView, R.id.lang_box_hu),
                Views.<LinearLayout>require(rootView, R.id.lang_box_en),
                Views.<LinearLayout>require(rootView, R.id.lang_box_de),
                Views.<LinearLayout>require(rootView, R.id.lang_box_sk),
                Views.<LinearLayout>require(rootView, R.id.lang_box_hr),
                Views.<LinearLayout>require(rootView, R.id.lang_box_sl),
                Views.<LinearLayout>require(rootView, R.id.lang_box_sr),
                Views.<LinearLayout>require(rootView, R.id.lang_box_ro));
    }
}
