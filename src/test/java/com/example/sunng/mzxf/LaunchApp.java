/*
 * Boots the app under Robolectric against a StubServer loaded from a JSON file, then prints what
 * the launcher screen shows. launch() starts the server and sets its base URL in the mzxf.server
 * system property before any Activity is built. It then resolves the launcher Activity through the
 * package manager, builds it with setup(), and drains the main looper for a while so replies
 * posted back from other threads get handled. The Host runner's static block chooses the graphics
 * mode before Robolectric's runner is constructed, and launch() reads that same property to decide
 * whether to render a PNG.
 */
package com.example.sunng.mzxf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way the phone does, with Robolectric as its host: the stand-in server with the sample data,
 * the manifest's Application, then the launcher Activity; prints the texts on the screen, and on x86 writes
 * target/launcher.png. Run by `mvn test -Dtest=LaunchApp` (the default test run leaves it out).
 */
@RunWith(LaunchApp.Host.class)
public class LaunchApp {

    /** native graphics (for the picture) only where Robolectric has them for this machine */
    public static class Host extends RobolectricTestRunner {
        static {
            // matches() must match the whole string, so only amd64 or x86_64 JVMs get NATIVE mode.
            // On any other architecture the property stays unset, and the picture step later is
            // skipped.
            if (System.getProperty("os.arch").matches("amd64|x86_64")) {
                System.setProperty("robolectric.graphicsMode", "NATIVE");
            }
        }

        /**
         * JUnit builds the runner through this constructor with the test class, and the static
         * block above has already run by then.
         */
        public Host(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    @Test
    public void launch() throws Exception {
        // Both values can be overridden with -Dmzxf.data and -Dmzxf.port. Integer.getInteger
        // returns 0 when the port property is missing or is not a number.
        StubServer server = StubServer.start(System.getProperty("mzxf.data", "stubs/server/sample-data.json"),
                Integer.getInteger("mzxf.port", 0));
        // This is set before the Activity is built, so anything read during setup() sees this URL.
        System.setProperty("mzxf.server", server.baseUrl());
        System.out.println("stand-in server: " + server.baseUrl());

        // The launch intent comes from the manifest entry that the package manager reports for
        // this package's launcher.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the named component is not an Activity.
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the Activity through create, start, postCreate, resume and visible, so
        // its views exist before the texts are read.
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        // Fifty rounds of idling the main looper, each followed by a 20 ms sleep, give roughly one
        // second for work posted from other threads to reach the main thread.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("== " + type.getSimpleName());
        // Dialogs live in their own windows and are absent from this view tree, so they are
        // printed separately below.
        print(activity.getWindow().getDecorView());
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                // getDialog() is null for a DialogFragment that has been added but has no dialog
                // yet, so such fragments are skipped.
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                    System.out.println("== dialog " + f.getClass().getSimpleName());
                    print(((DialogFragment) f).getDialog().getWindow().getDecorView());
                }
            }
        }
        // This is non-null when Host set NATIVE mode, and also when the property was given on the
        // command line.
        if (System.getProperty("robolectric.graphicsMode") != null) {
            View root = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size; createBitmap rejects a width or
            // height of zero.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
                // PNG is lossless, so the quality value 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: target/launcher.png");
        }
        server.stop();
    }

    /**
     * Writes one line for each text that AppTest.texts returns for the view, in the order it
     * returns them.
     */
    private static void print(View view) throws IOException {
        for (String text : AppTest.texts(view)) {
            System.out.println(text);
        }
    }
}
