/*
 * Drives the real start-up path under Robolectric: the package manager's launch intent picks the
 * first activity, the main looper's fake clock is advanced so the splash hands over, and the
 * intent it queued is built as the home screen. launch must come before followToHome, which reads
 * the intent the splash started. One test checks the timed handover and prints and images the
 * screens; the other cuts the network and walks through the retry dialog.
 */
package app.scratch.card.scratchcardandwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as Android does: the Application the manifest names, then its launcher activity.
 * The README's start command runs this class; it prints the home screen and saves a PNG of each
 * screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() takes the activity through create, start, resume and visible, so it is on screen
     * when returned; the class comes from the manifest's launch intent, not from a name in this
     * test.
     */
    private Activity launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    private MainActScreen followToHome() {
        // Runs every delayed message due within four more seconds of fake time, which lets the
        // splash's timed start fire; getNextStartedActivity then removes that intent from the
        // queue.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActScreen.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActScreen.class, next).setup().get();
    }

    @Test
    public void splashOpensHomeAfterFourSeconds() throws Exception {
        assertTrue(app instanceof InterAds);
        Activity splash = launch();
        assertTrue(splash instanceof SplashActScreen);
        save(splash, "splash");
        // Three seconds in, nothing has started, and peek leaves the queue as it is; followToHome
        // idles four more, so the handover falls after 3 s and by 7 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(null, shadowOf(app).peekNextStartedActivity());

        MainActScreen home = followToHome();
        assertTrue(splash.isFinishing());
        // Home opens with a dialog over it; getLatestDialog gives null if none was shown, so the
        // test fails here then.
        ShadowDialog.getLatestDialog().dismiss();
        System.out.println("Home screen:");
        print(home.getWindow().getDecorView());
        // Each Robolectric test starts with fresh app data, so the balance shown is 0.
        assertEquals("0", home.totalCoinText.getText().toString());
        save(home, "home");
    }

    @Test
    public void offlineSplashWaitsForTryAgain() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be put back before the second click.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button tryAgain = dialog.findViewById(R.id.savemoney);
        assertEquals("Try Again", tryAgain.getText().toString());
        tryAgain.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // Still offline, the click shows a new dialog instead of going on.
        assertTrue(again != dialog && again.isShowing());

        // Back online, the click lets the splash go on to home within the four seconds
        // followToHome idles.
        shadowOf(cm).setActiveNetworkInfo(online);
        again.findViewById(R.id.savemoney).performClick();
        followToHome();
    }

    /**
     * Depth first; buttons and edit fields print too, since they extend TextView.
     */
    private static void print(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * The NATIVE graphics mode on the class is what makes this draw real pixels. createBitmap
     * throws if either size is 0, and the target folder under the working directory must already
     * exist.
     */
    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
