/*
 * Builds the settings screen and wires each choice row to store its value. It also fills in the
 * card back images, the player name and the version, then loads a native ad. Every click listener
 * calls showChoices, which rereads all stored values and marks each box. The marks therefore never
 * depend on which row was clicked last. Orientation and full-screen choices take effect at once,
 * and language choices call applyLocale after the marks are refreshed.
 */
package com.ixderio.zsirozas.settings;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.ixderio.zsirozas.MainApplication;
import com.ixderio.zsirozas.R;

import app.base.BaseActivity;
import app.data.tables.NativeAdBinder;
import app.data.tables.PrefsHelper;
import app.settings.nativead.ContactClickListener;
import app.settings.nativead.ScrollToTopTask;
import app.settings.nativead.SettingsAdListener;
import app.settings.nativead.SettingsAdListener2;
import app.settings.nativead.SettingsEditorListener;
import app.settings.nativead.SettingsViewHolder;
import app.ui.binding.SettingsBinding;

/**
 * Settings screen. Each choice is stored at once under the key its readers use, and the stored
 * choices are shown as selected when the screen opens:
 * language "zoldtizes" (language code), orientation "zoldfelso" ("asz" portrait, "tiz" landscape),
 * players "zoldnyolcas" (2 or 3), intervention "zoldhetes" ("asz" with, "tiz" without, empty until
 * chosen), eight rule "zoldkiraly", card back "zoldkilences" ("asz" first back, "tiz" second),
 * speed "tokkiraly" ("asz" fast, "tiz" normal), full screen "tokasz" ("asz" on, "tiz" off) and the
 * player name "zoldalso" (plain).
 */
public final class SettingsActivity extends BaseActivity {
    /**
     * Set in onCreate before any listener or showChoices runs; both read all the rows through it.
     */
    public SettingsViewHolder binding;
    /**
     * Nothing in this class assigns it; onDestroy destroys it when it is present.
     */
    public NativeAd adLoader;
    public final NativeAdBinder settingsStore = new NativeAdBinder();

    public static SettingsViewHolder getBinding(SettingsActivity activity) {
        return activity.binding;
    }

    /** Stores the name typed in the name box as the player name. */
    public static void savePlayerName(SettingsActivity activity) {
        // Stored with putPlainString, unlike every other choice here, and read back with
        // getPlainString in onCreate.
        PrefsHelper.putPlainString(activity, "zoldalso", activity.binding.getNameInput().getText().toString());
        activity.binding.getNameInput().clearFocus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        SettingsBinding settingsBinding = SettingsBinding.inflate(getLayoutInflater());
        binding = new SettingsViewHolder(settingsBinding, isLargeScreen);
        setContentView(settingsBinding.rootView);

        // The rows are listed in the order of LANGUAGES, and row i stores LANGUAGES.get(i).
        // LANGUAGES therefore needs at least eight entries in this order, or get throws
        // IndexOutOfBoundsException.
        LinearLayout[] languages = {binding.getLanguageBoxHu(), binding.getLanguageBoxEn(), binding.getLanguageBoxDe(),
                binding.getLanguageBoxSk(), binding.getLanguageBoxHr(), binding.getLanguageBoxSl(),
                binding.getLanguageBoxSr(), binding.getLanguageBoxRo()};
        for (int i = 0; i < languages.length; i++) {
            // The loop counter is not effectively final, so each lambda captures this per-row copy
            // instead.
            final String language = LANGUAGES.get(i);
            languages[i].setOnClickListener(v -> {
                PrefsHelper.putEncryptedString(this, "zoldtizes", language);
                // showChoices runs before applyLocale, so the new language row is marked first.
                showChoices();
                applyLocale();
            });
        }
        // Both rows of a setting write the same key, so the last click wins, and showChoices then
        // marks only the matching row.
        stringChoice(binding.getOrientationBoxTrue(), "zoldfelso", "asz");
        stringChoice(binding.getOrientationBoxFalse(), "zoldfelso", "tiz");
        intChoice(binding.getPlayersBoxTwo(), "zoldnyolcas", 2);
        intChoice(binding.getPlayersBoxThree(), "zoldnyolcas", 3);
        stringChoice(binding.getInterventionBoxTrue(), "zoldhetes", "asz");
        stringChoice(binding.getInterventionBoxFalse(), "zoldhetes", "tiz");
        stringChoice(binding.getEightBoxTrue(), "zoldkiraly", "asz");
        stringChoice(binding.getEightBoxFalse(), "zoldkiraly", "tiz");
        stringChoice(binding.getCardCoverBoxTrue(), "zoldkilences", "asz");
        stringChoice(binding.getCardCoverBoxFalse(), "zoldkilences", "tiz");
        stringChoice(binding.getSpeedBoxFast(), "tokkiraly", "asz");
        stringChoice(binding.getSpeedBoxNormal(), "tokkiraly", "tiz");
        stringChoice(binding.getFullscreenBoxTrue(), "tokasz", "asz");
        stringChoice(binding.getFullscreenBoxFalse(), "tokasz", "tiz");

        // The card backs are the two last bitmaps of the application (CardAnimator: "tiz" draws 33).
        Bitmap[] bitmaps = ((MainApplication) getApplication()).getBitmaps();
        // The images are set only when the application has its bitmaps; otherwise the two image
        // views are left unchanged.
        if (bitmaps != null) {
            ((ImageView) binding.getCardCoverBoxTrue().getChildAt(1)).setImageBitmap(bitmaps[32]);
            ((ImageView) binding.getCardCoverBoxFalse().getChildAt(1)).setImageBitmap(bitmaps[33]);
        }

        // The name field starts with the stored plain value, and SettingsEditorListener handles
        // the keyboard action on it.
        binding.getNameInput().setText(PrefsHelper.getPlainString(this, "zoldalso"));
        binding.getNameInput().setOnEditorActionListener(new SettingsEditorListener(this));

        try {
            // Reads the versionName of this package; if the package cannot be found, the text is
            // filled with an empty version instead.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            binding.getVersionText().setText(getString(R.string.settings_info_version, version));
        } catch (PackageManager.NameNotFoundException e) {
            binding.getVersionText().setText(getString(R.string.settings_info_version, ""));
        }
        // One listener class serves both contact lines, told apart by 0 for the email line and 1
        // for the other.
        binding.getEmailText().setOnClickListener(new ContactClickListener(0, this));
        binding.getFacebookText().setOnClickListener(new ContactClickListener(1, this));
        // Runs only after every row has its listener and the name is filled, so the first marks
        // show the stored values.
        showChoices();

        AdLoader loader = new AdLoader.Builder(this, getString(R.string.settings_ad_id))
                .forNativeAd(new SettingsAdListener(this))
                .withAdListener(new SettingsAdListener2(this))
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build()).build())
                .build();
        loader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Wires a row that stores value under key as an encrypted string and then refreshes all marks.
     * For "zoldfelso" it also requests portrait when the value is "asz" and landscape for any
     * other value. For "tokasz" it applies full screen at once.
     */
    private void stringChoice(View box, String key, String value) {
        box.setOnClickListener(v -> {
            PrefsHelper.putEncryptedString(this, key, value);
            showChoices();
            if ("zoldfelso".equals(key)) {
                setRequestedOrientation("asz".equals(value)
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if ("tokasz".equals(key)) {
                applyFullscreen();
                // The window changes size; the full-screen box is brought back into view.
                binding.getScrollView().post(new ScrollToTopTask(this));
            }
        });
    }

    /**
     * Works like stringChoice but stores an int through putEncryptedInt and has no further effect;
     * it is used for the player count.
     */
    private void intChoice(View box, String key, int value) {
        box.setOnClickListener(v -> {
            PrefsHelper.putEncryptedInt(this, key, value);
            showChoices();
        });
    }

    /** Marks the stored choice of each box as selected. */
    public void showChoices() {
        // If the stored language is not in LANGUAGES, the device locale's language is used
        // instead. On a first start this marks the system language's row when that language is
        // listed, and no row otherwise.
        String language = PrefsHelper.getEncryptedString(this, "zoldtizes");
        if (!LANGUAGES.contains(language)) {
            language = getResources().getConfiguration().locale.getLanguage();
        }
        LinearLayout[] languages = {binding.getLanguageBoxHu(), binding.getLanguageBoxEn(), binding.getLanguageBoxDe(),
                binding.getLanguageBoxSk(), binding.getLanguageBoxHr(), binding.getLanguageBoxSl(),
                binding.getLanguageBoxSr(), binding.getLanguageBoxRo()};
        for (int i = 0; i < languages.length; i++) {
            mark(languages[i], LANGUAGES.get(i).equals(language));
        }
        // Only "asz" means portrait; any other value, including an empty one, marks the landscape
        // row.
        boolean portrait = "asz".equals(PrefsHelper.getEncryptedString(this, "zoldfelso"));
        mark(binding.getOrientationBoxTrue(), portrait);
        mark(binding.getOrientationBoxFalse(), !portrait);
        // A stored count other than 2 or 3 leaves both player rows unmarked.
        int players = PrefsHelper.getEncryptedInt(this, "zoldnyolcas");
        mark(binding.getPlayersBoxTwo(), players == 2);
        mark(binding.getPlayersBoxThree(), players == 3);
        String intervention = PrefsHelper.getEncryptedString(this, "zoldhetes");
        // Intervention has no default: each row is marked only for its own exact value, so an
        // empty value marks neither row.
        mark(binding.getInterventionBoxTrue(), "asz".equals(intervention));
        mark(binding.getInterventionBoxFalse(), "tiz".equals(intervention));
        // With 3 players the game needs the intervention choice (MainActivity.onGameClick).
        binding.getInterventionError().setVisibility(players == 3 && "".equals(intervention) ? View.VISIBLE : View.GONE);
        String eight = PrefsHelper.getEncryptedString(this, "zoldkiraly");
        mark(binding.getEightBoxTrue(), "asz".equals(eight));
        // The eight rule defaults to the false row, which every value except "asz" marks.
        mark(binding.getEightBoxFalse(), !"asz".equals(eight));
        // The card back defaults to the first back; only "tiz" selects the second.
        boolean secondCover = "tiz".equals(PrefsHelper.getEncryptedString(this, "zoldkilences"));
        mark(binding.getCardCoverBoxTrue(), !secondCover);
        mark(binding.getCardCoverBoxFalse(), secondCover);
        // Speed and full screen both treat only "asz" as on, so an unset value marks normal speed
        // and windowed mode.
        boolean fast = "asz".equals(PrefsHelper.getEncryptedString(this, "tokkiraly"));
        mark(binding.getSpeedBoxFast(), fast);
        mark(binding.getSpeedBoxNormal(), !fast);
        boolean fullscreen = "asz".equals(PrefsHelper.getEncryptedString(this, "tokasz"));
        mark(binding.getFullscreenBoxTrue(), fullscreen);
        mark(binding.getFullscreenBoxFalse(), !fullscreen);
    }

    /**
     * A selected row gets full opacity and its first child shown. Other rows are dimmed to 0.5 and
     * their first child is made INVISIBLE, which keeps its space so the rows do not shift. Each
     * box needs a child at index 0.
     */
    private static void mark(LinearLayout box, boolean selected) {
        box.setSelected(selected);
        box.setAlpha(selected ? 1f : 0.5f);
        box.getChildAt(0).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed before super.onDestroy, and only when one was assigned.
        if (adLoader != null) {
            adLoader.destroy();
        }
        super.onDestroy();
    }
}
