package com.ixderio.zsirozas;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import app.data.tables.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreensShotTmp {
    private void shot(Class<? extends Activity> c, String name) throws Exception {
        Activity a = Robolectric.buildActivity(c).setup().visible().get();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/scr-shot/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }
    @Test public void shots() throws Exception {
        android.content.Context c = org.robolectric.RuntimeEnvironment.getApplication();
        PrefsHelper.putEncryptedInt(c, "pirosalso", 5); PrefsHelper.putEncryptedInt(c, "pirosfelso", 3); PrefsHelper.putEncryptedInt(c, "tokalso", 3);
        PrefsHelper.putEncryptedString(c, "zoldfelso", "asz");
        shot(MainActivity.class, "main");
        shot(com.ixderio.zsirozas.settings.SettingsActivity.class, "settings");
        shot(com.ixderio.zsirozas.rules.RulesActivity.class, "rules");
        shot(com.ixderio.zsirozas.stat.StatisticsActivity.class, "stats");
        PrefsHelper.putEncryptedString(c, "zoldfelso", "tiz");
        shot(com.ixderio.zsirozas.stat.StatisticsActivity.class, "stats-land");
    }
}
