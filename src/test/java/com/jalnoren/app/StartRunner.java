/*
 * Serves as a runnable start command rather than a check: one test launches the app through
 * StartHost on a landscape screen with native graphics. It prints the Application class, the
 * launched screen, the module count and the lifecycle steps each module reached. It then draws the
 * decor view into a bitmap and saves it as a PNG.
 */
package com.jalnoren.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ralbetec.jalnoren.baseservice.AppModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): boots the app from its manifest, opens the launcher, prints the
 * registered modules with the lifecycle steps they reached, and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w731dp-h411dp-land")
public class StartRunner {

    @Test
    public void start() throws Exception {
        Activity activity = StartHost.launch();
        System.out.println("Application: " + activity.getApplication().getClass().getName());
        System.out.println("Screen: " + activity.getClass().getName());
        // Names come from AppModuleManager, and for each name it reports the steps reached so far.
        System.out.println("Modules registered: " + AppModuleManager.get().getModuleNames().size());
        for (String name : AppModuleManager.get().getModuleNames()) {
            System.out.println("Module " + name + ": " + AppModuleManager.get().getReachedSteps(name));
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; createBitmap rejects a width or height
        // of 0.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream throws if
        // the target directory does not exist.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
