/*
 * Renders the launched home screen with NATIVE graphics, so drawing produces real pixels. It saves
 * the decor view at its laid-out size as a PNG at quality 100, which PNG ignores because it is
 * lossless.
 */
package com.fenvivio.architecturetest;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's start command, not a test: starts the app under Robolectric as Android does, prints
 * the texts of its first screen and writes a picture of it to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity home = AppLauncher.launch().get();
        View decor = home.getWindow().getDecorView();
        System.out.println("Started " + home.getClass().getName() + ", showing:");
        AppLauncher.texts(decor).forEach(text -> System.out.println("  " + text));
        // createBitmap rejects a zero width or height, so this relies on launch having laid the
        // window out.
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        // The target directory must already exist; FileOutputStream does not create it.
        try (OutputStream out = new FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/home.png");
    }
}
