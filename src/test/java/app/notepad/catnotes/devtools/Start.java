/*
 * Follows the app's startup chain: from the launch intent it builds each activity, lets queued
 * main-looper work run, then takes the next activity that one started inside this package, for at
 * most five screens. The last screen reached is then printed as an indented tree of its visible
 * texts and drawn into a PNG file. main runs the single test through JUnitCore, so the same code
 * works from a plain Java launch.
 */
package app.notepad.catnotes.devtools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, as Android would do it: the manifest's Application, then the
 * launcher activity and each activity it goes on to. Prints the texts on screen and writes a
 * screenshot. Not a test (surefire does not pick up its name): `mvn -q test-compile exec:exec@start`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    public static void main(String[] args) {
        // Going through JUnitCore lets RobolectricTestRunner set up the Android environment that a
        // bare main would lack; failures print their stack traces, and the exit status is 1 unless
        // the run succeeded.
        Result r = new JUnitCore().run(Start.class);
        r.getFailures().forEach(f -> f.getException().printStackTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        // The cap of five screens ends the walk even if the app keeps starting activities; the app
        // must have a launch intent, or activity stays null and the window lookup below throws.
        for (int i = 0; intent != null && i < 5; i++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Runs work that start-up posted to the main looper, such as a startActivity from a
            // posted runnable, before the started intents are read.
            ShadowLooper.idleMainLooper();
            System.out.println("== started " + cls.getName());
            // the next screen of this app that it started (settings screens of the system are not followed)
            do intent = shadowOf(activity).getNextStartedActivity();
            // Intents without a component are skipped as well, since building the next activity
            // needs a class name.
            while (intent != null && (intent.getComponent() == null
                    || !intent.getComponent().getPackageName().equals(context.getPackageName())));
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName() + " on screen:");
        dump(root, 1);
        String png = System.getProperty("screenshot", "target/screen.png");
        // Uses the decor view's laid-out size under the configured qualifiers; a zero width or
        // height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot " + root.getWidth() + "x" + root.getHeight() + " -> " + png);
    }

    private static void dump(View view, int depth) {
        // A hidden or gone view is skipped along with its whole subtree; only TextViews (buttons
        // and edit fields among them) with text are printed, indented two spaces per level.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  ".repeat(depth) + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), depth + 1);
        }
    }
}
