/*
 * Gives every screen the same start-up: onCreate applies the stored language first, then runs the
 * AppCompat onCreate, records the display density and whether the screen counts as large, and
 * finally fixes the orientation and the status bar from stored preferences read through
 * PrefsHelper. applyFullscreen and applyLocale are public, so a screen can apply a changed setting
 * again later. applyLocale recreates the screen itself when its window already has a decor view.
 */
package app.base;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.data.tables.PrefsHelper;

/**
 * Common base of the app's screens: display density, large-screen flag, and the orientation,
 * full-screen and language settings applied on create.
 */
public class BaseActivity extends AppCompatActivity {
    /** Languages offered by the settings screen, stored under "zoldtizes" by their code. */
    public static final List<String> LANGUAGES = Arrays.asList("hu", "en", "de", "sk", "hr", "sl", "sr", "ro");

    public float density;
    public boolean isLargeScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the configuration is updated before the screen inflates
        // any view with its texts.
        applyLocale();
        super.onCreate(savedInstanceState);
        Resources resources = getResources();
        density = resources.getDisplayMetrics().density;
        // The mask keeps only the size bits of screenLayout. The size constants rise from small to
        // xlarge, so both large and xlarge screens set the flag.
        isLargeScreen = (resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        // "zoldfelso": "asz" is portrait, anything else landscape (as MainActivity.onResume lays out).
        setRequestedOrientation("asz".equals(PrefsHelper.getEncryptedString(this, "zoldfelso"))
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        applyFullscreen();
    }

    /** "tokasz": "asz" hides the status bar, anything else shows it. */
    public void applyFullscreen() {
        if ("asz".equals(PrefsHelper.getEncryptedString(this, "tokasz"))) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Applies the language chosen in the settings ("zoldtizes"; any value other than a language code,
     * such as the seeded "asz", keeps the device language). When the language of an already
     * created screen changes, the screen is created again so its texts follow.
     */
    public void applyLocale() {
        String language = PrefsHelper.getEncryptedString(this, "zoldtizes");
        // contains is false for null as well, so a missing value keeps the current configuration
        // just like an unknown code does.
        if (!LANGUAGES.contains(language)) {
            return;
        }
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        // This early return also ends the cycle after recreate: the new screen calls applyLocale
        // again in onCreate, finds the language already set and goes on.
        if (language.equals(config.locale.getLanguage())) {
            return;
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        if (getWindow() != null && getWindow().peekDecorView() != null) {
            recreate();
        }
    }
}
