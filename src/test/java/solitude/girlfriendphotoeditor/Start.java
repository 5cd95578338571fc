/*
 * Saves a picture of one launched activity's whole window, sized as its decor view is after
 * layout, and prints where the file went.
 */
package solitude.girlfriendphotoeditor;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program with Robolectric as its host: launches the activity named by -Dstart, as
 * Android launches the manifest's launchers (in landscape where the manifest asks), and draws its window into target/NAME.png.
 * mvn -q test -Dtest=Start -Dstart=com.lib.blender.Act_Main
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(System.getProperty("start", "com.lib.blender.Act_Main"))
                .asSubclass(Activity.class);
        Context context = RuntimeEnvironment.getApplication();
        // getActivityInfo throws if the manifest does not declare this activity. Only an
        // orientation of exactly landscape switches the qualifiers, and the switch has to happen
        // before the activity is built.
        if (context.getPackageManager().getActivityInfo(new ComponentName(context, type), 0).screenOrientation
                == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            RuntimeEnvironment.setQualifiers("+land");
        }
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // Idling runs work posted during startup, so the window is drawn in its settled state.
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so a window that was never laid out fails
        // here.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        String path = "target/" + type.getSimpleName() + ".png";
        // The path is relative to the working directory, and the target folder must already exist
        // or opening the stream fails.
        try (FileOutputStream out = new FileOutputStream(path)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(new java.io.File(path).getAbsolutePath());
    }
}
