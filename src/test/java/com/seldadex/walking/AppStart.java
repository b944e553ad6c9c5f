/*
 * Launches the app and waits until the home tab's step-stage text is filled in, which means the
 * backend's answer reached the screen. It then prints the activity and shown tab, walks the view
 * tree for visible text, and renders the decor view into a PNG. GraphicsMode NATIVE makes
 * Robolectric draw real pixels, so the bitmap holds an actual image.
 */
package com.seldadex.walking;

import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldadex.walking.ui.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command: runs the app from its launcher in Robolectric against the backend stand-in,
 * prints the screen reached and its visible texts, and saves a screenshot to target/start-screen.png.
 */
@GraphicsMode(NATIVE)
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        MainActivity main = launch();
        settleUntil(() -> !HomeTabTest.text(main.getWindow().getDecorView(), R.id.stepStage).isEmpty());
        View root = main.getWindow().getDecorView();
        System.out.println("Screen: " + main.getClass().getSimpleName() + ", tab: "
                + StartTest.shownTab(main).getClass().getSimpleName());
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Visible texts:" + texts);
        // The view is measured and laid out at a fixed 1080×1920 so that drawing fills the bitmap
        // of the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist. try-with-resources closes the file even if
        // compress fails.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }

    private static void collectTexts(View view, StringBuilder out) {
        // A view that isn't shown is skipped together with its whole subtree. Only non-empty
        // TextViews are added, each on its own indented line.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
