/*
 * Opens the server in try-with-resources so it closes even when a step throws; the activity is
 * pointed at the server before setup, and the native graphics mode lets the drawn window hold real
 * pixels.
 */
package com.selvetor.sanskritmcqs;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import quizserver.QuizServer;

/**
 * The README's start command: launches MainActivity as a device would, synced from the quiz-server
 * stand-in, prints what its screen shows and saves it as target/screenshots/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        try (QuizServer server = QuizServer.start()) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
            // Pointed after the activity is built but before setup runs onCreate, so the first
            // requests already go to the local server.
            server.pointAt(controller.get());
            MainActivity home = controller.setup().get();
            // Prints whether the sync finished inside idleUntil's ten seconds; a false result is
            // printed, not failed.
            System.out.println("synced from " + server.url("") + ": " + Screens.idleUntil(Screens::synced));
            for (String table : QuizServer.TABLES.values()) {
                System.out.println("  " + table + ": " + Screens.rows(table) + " rows");
            }
            System.out.println("title: " + home.getSupportActionBar().getTitle());
            View root = home.getWindow().getDecorView();
            printTexts(root);
            // After setup the decor view has its laid-out size, which sizes the bitmap.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/screenshots/home.png");
            // Creates the folder when it is missing; the result is ignored, and a folder that
            // cannot be made surfaces as an exception when the stream opens.
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
            }
            System.out.println("screenshot: " + out.getAbsolutePath());
        }
    }

    private static void printTexts(View view) {
        // A visible TextView, buttons included, is printed and not descended into; other groups
        // are walked, and texts under a hidden group fail isShown.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
