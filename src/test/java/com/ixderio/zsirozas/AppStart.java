/*
 * Starts the launcher screen under Robolectric with native drawing, on a landscape phone-sized
 * screen. It walks the window's view tree to print every shown text, then draws the whole decor
 * view into a bitmap saved as PNG. Nothing is asserted, so the run fails only when startup,
 * drawing or the file write throws.
 */
package com.ixderio.zsirozas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start on this machine: Robolectric stands in for the Android device. Launches the launcher
 * activity (through MainApplication) on a phone-sized screen (landscape, the orientation the settings start with), prints the texts shown and writes a
 * screenshot to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        // visible() attaches the window and lays it out, so the decor view has a real size.
        // createBitmap throws when the width or height is zero.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/main-screen.png");
        // Creates the target directory when it does not exist; each run overwrites the same file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Walks depth-first in child order. isShown needs the view and all its ancestors to be
     * visible, so texts in hidden subtrees are not printed, though the walk still descends into
     * them.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
