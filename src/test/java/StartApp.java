/*
 * Runs the real home under Robolectric on a 960x540 landscape mdpi screen with native graphics.
 * testing.StandIns.pointApp prepares the app's settings first, and an optional home_ui system
 * property picks the layout mode. The test then lets the home settle for about three seconds of
 * real time before walking the view tree. It prints each visible non-empty text depth-first and
 * renders the decor view into a bitmap written as a PNG.
 */
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtevex.android.tv.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The start: does the host's part (Robolectric stands for the TV): starts the stand-ins of stubs/ and
 * points the app's settings at them, launches HomeActivity as the launcher would, lets the home load,
 * prints the texts on the screen and writes target/home.png.
 * Run: mvn -q -Dtest=StartApp test   (-Dhome_ui=3|4|5 picks the home layout mode)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Runs before the activity is built, so the app reads the prepared settings during its
        // first setup.
        testing.StandIns.pointApp();
        String mode = System.getProperty("home_ui");
        // A non-numeric home_ui value throws NumberFormatException and fails the test before
        // launch.
        if (mode != null) prefs.AppPreferences.put("home_ui", Integer.parseInt(mode));
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        // 30 rounds of a 100 ms sleep followed by draining the main looper. The real time lets
        // background work finish, and idling runs whatever that work posted back to the main
        // thread.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== HomeActivity: texts on the screen ==");
        printTexts(root);
        // Matches the 960dp by 540dp mdpi qualifiers, where one dp is one pixel.
        Bitmap bitmap = Bitmap.createBitmap(960, 540, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/home.png ==");
    }

    private static void printTexts(View view) {
        // A hidden or gone view skips its whole subtree, so texts inside it are never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
