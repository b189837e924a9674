/*
 * Resolves the package's launcher intent to an activity class by reflection, builds it through
 * Robolectric, and advances the main looper so delayed work can run. It then follows each activity
 * the current top started, building and idling each in turn, until one starts nothing; that last
 * one is taken as the screen. Texts are gathered from its decor view and, when showing, the latest
 * popup. Both are drawn onto one 1080×1920 bitmap, which is saved as target/screen.png, and the
 * findings are printed.
 */
package com.talnonia.service;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (mvn -q test -Dtest=AppStart): starts the backend stand-in, launches
 * the app by the manifest's launcher intent as a phone does, lets the splash run, and reports what
 * the screen shows: the activity on top, its visible texts, and a PNG under target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity top = Robolectric.buildActivity(type, launcher).setup().get();
        // Advances the main looper's clock by two seconds, running posted and delayed work due in
        // that span.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Each next intent is taken off the top activity's queue, so the loop ends once the newest
        // activity has started nothing.
        for (Intent next; (next = shadowOf(top).getNextStartedActivity()) != null; ) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nextType = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            top = Robolectric.buildActivity(nextType, next).setup().get();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        View screen = top.getWindow().getDecorView();
        // Only the most recent popup is looked at; older popups still showing appear neither in
        // the texts nor in the image.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<String> texts = new ArrayList<>();
        collect(screen, texts);
        if (popup != null && popup.isShowing()) collect(popup.getContentView(), texts);

        // Screen and popup are each laid out at exactly this size from the same origin, so the
        // popup is drawn over the screen.
        int width = 1080, height = 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(screen, canvas, width, height);
        if (popup != null && popup.isShowing()) draw(popup.getContentView(), canvas, width, height);
        File png = new File("target/screen.png");
        // mkdirs creates target/ if it is not there yet, so the write below can open the file.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("activity on top: " + top.getClass().getName());
        System.out.println("popup: " + (popup != null && popup.isShowing() ? popup.getClass().getName() : "none"));
        System.out.println("visible texts: " + texts);
        System.out.println("screen: " + png.getAbsolutePath());
    }

    private static void draw(View view, Canvas canvas, int width, int height) {
        // Measuring and laying out at the bitmap size, instead of keeping the existing layout,
        // makes the drawing independent of the emulated display size.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        view.draw(canvas);
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view is skipped together with all of its children. Typed EditText text
        // counts, since EditText is a TextView, but an empty field showing only a hint does not.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
