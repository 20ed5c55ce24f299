/*
 * Launches the app from SplashActivity under Robolectric and follows each activity it starts until
 * none starts or ten hops pass. Before each hop it drains the main looper and polls for a started
 * intent, then builds the next activity from that intent. The last activity's visible texts are
 * printed through a recursive walk, and its decor view is drawn at 480x800 into a PNG file. main
 * runs the class through JUnitCore so it works as a plain program, exiting with 0 only if the test
 * passed.
 */
package com.norririx.ibrahim.mcc.pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the app under Robolectric (its host here) from the launcher activity, follows
 * each started activity, prints the screen that shows and writes it as target/screen.png.
 * Run with: mvn -q test-compile exec:java -Dexec.classpathScope=test
 * -Dexec.mainClass=com.norririx.ibrahim.mcc.pro.AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static void main(String[] args) {
        // JUnitCore honours the @RunWith annotation, so the Robolectric sandbox is set up even
        // when this is started from main rather than by a test tool.
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        // Capping the hops at ten ends the walk even if activities keep starting one another.
        for (int i = 0; i < 10; i++) {
            Intent next = null;
            // Each of up to 100 tries drains what is queued on the main looper and then waits 50
            // ms of real time, so a start that comes late gets about five seconds before the walk
            // gives up.
            for (int wait = 0; wait < 100 && next == null; wait++) {
                ShadowLooper.idleMainLooper();
                next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    Thread.sleep(50);
                }
            }
            // No started intent means the current activity is the screen that stays, so it is the
            // one reported and drawn.
            if (next == null) {
                break;
            }
            // asSubclass throws if the named class is not an Activity. Passing the intent to
            // buildActivity gives the new activity the extras its starter put there.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("Screen: " + type.getSimpleName());
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Shows: " + texts);
        writePng(activity, new File("target/screen.png"));
    }

    /**
     * Returns before visiting children when a view is not VISIBLE, so a hidden group hides its
     * whole subtree. Empty texts are skipped, giving output such as "[Title] [OK] ".
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static void writePng(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs fix the size whatever the content wants. Layout has to follow measure and
        // come before draw, or the views would draw with zero size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates the target directory if it is missing, since FileOutputStream does not create
        // parent directories.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getPath());
    }
}
