/*
 * Launches MainActivity with native graphics and lets three seconds of wall time pass. It then
 * prints the text of every visible, non-empty TextView in the window's view tree, depth-first, and
 * draws the window into target/start.png.
 */
package cn.quabeza.quabeza;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import cn.quabeza.quabeza.Activity.MainActivity;

/**
 * The app's start (README): the server replacement runs, MainActivity opens from the manifest,
 * the texts on its screen are printed and a picture of the screen is saved.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        // A wall-clock deadline, so waitFor keeps running until three real seconds have passed and
        // the screen has time to fill.
        long end = System.currentTimeMillis() + 3000;
        waitFor(() -> System.currentTimeMillis() > end);
        View screen = main.getWindow().getDecorView();
        print(screen);
        // The native graphics mode is what makes this drawing produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start.png").getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png);
    }

    private static void print(View view) {
        // A view with no visible area is skipped together with its whole subtree, so hidden tabs
        // print nothing.
        if (!view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
