/*
 * Brings up the launcher screen once and reports it twice, as an indented depth-first tree of its
 * views on standard output and as a PNG. Both are taken only after the main looper has run its
 * queued work.
 */
package com.fenvonix.animal_sound;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvonix.animal_sound.cards.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Starts the app in its host, Robolectric: the manifest's launcher activity under the app's
 * Application, the main looper let run, then the screen's views printed and its picture written
 * to target/start.png. Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Phone.setUp();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs whatever the activity posted to the main thread during setup, so the tree and the
        // picture show the screen after that work.
        shadowOf(getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // The decor view needs a nonzero width and height here, as createBitmap rejects zero.
        // NATIVE graphics mode is what makes draw put real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must exist or the
        // stream fails to open.
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + file.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // Each line gives the class name, then #entry for a view with an id, the quoted text for a
        // TextView and (hidden) when not shown. Each child is indented two spaces more than its
        // parent, e.g. `  TextView #title "Hi" (hidden)`.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + (view.isShown() ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
