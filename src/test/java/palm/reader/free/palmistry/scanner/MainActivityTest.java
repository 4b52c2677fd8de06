package palm.reader.free.palmistry.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** A white 300 x 300 photo: rows 0-99 are the heart band, 100-199 head, 200-299 health. */
    private static Bitmap photo() {
        Bitmap bmp = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.WHITE);
        return bmp;
    }

    /** A dark stroke of one pixel per column (or per row, when steep) from (x0, y0) to (x1, y1). */
    private static void stroke(Bitmap bmp, int x0, int y0, int x1, int y1) {
        int steps = Math.max(Math.abs(x1 - x0), Math.abs(y1 - y0));
        for (int i = 0; i <= steps; i++) {
            bmp.setPixel(x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps, Color.BLACK);
        }
    }

    /** Takes the photo through the button and returns what the activity started next. */
    private static Intent capture(Activity activity, int resultCode, Intent data) {
        activity.findViewById(R.id.btnPhoto).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent camera = shadow.getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadow.receiveResult(camera, resultCode, data);
        return shadow.getNextStartedActivity();
    }

    private static String prediction(Activity a, int heartL, int heartS, int healthL, int healthS, int headL, int headS) {
        return a.getString(heartL) + "\n" + a.getString(heartS) + "\n"
                + (healthL == 0 ? "\n" : a.getString(healthL) + "\n" + a.getString(healthS)) + "\n"
                + a.getString(headL) + "\n" + a.getString(headS);
    }

    @Test
    public void photoOpensTheDialogsWithItsPrediction() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bitmap bmp = photo();
        stroke(bmp, 0, 50, 149, 50);     // heart: level, 150 of 300 columns
        stroke(bmp, 10, 190, 90, 110);   // head: rising at 45 degrees, 81 columns

        Intent next = capture(activity, Activity.RESULT_OK, new Intent().putExtra("data", bmp));
        assertEquals(ResultsDialogActivity.class.getName(), next.getComponent().getClassName());
        assertSame(bmp, next.getParcelableExtra("Bitmap"));
        // Length index 150 * 500 / 300 = 250 and 81 * 500 / 300 = 135; slope index 0 and 45.
        // The health band is blank, so that line has no texts.
        assertEquals(prediction(activity, R.string.str_l_hr_5, R.string.str_g_hr_9, 0, 0,
                R.string.str_l_hd_2, R.string.str_g_hd_7), next.getStringExtra("Prediction"));
    }

    @Test
    public void lengthAndSlopeRules() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bitmap bmp = photo();
        stroke(bmp, 20, 10, 100, 90);    // heart: falling to the right, 135 degrees
        stroke(bmp, 150, 100, 150, 199); // head: upright, 90 degrees, one column: index 1
        stroke(bmp, 0, 250, 299, 250);   // health: the whole width, index 500 kept at 499

        Intent next = capture(activity, Activity.RESULT_OK, new Intent().putExtra("data", bmp));
        assertEquals(prediction(activity, R.string.str_l_hr_2, R.string.str_g_hr_2, R.string.str_l_lf_9,
                R.string.str_g_lf_9, R.string.str_l_hd_0, R.string.str_g_hd_4), next.getStringExtra("Prediction"));
    }

    @Test
    public void cancelledCaptureOrNoPhotoOpensNothing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(capture(activity, Activity.RESULT_CANCELED, null));
        assertNull(capture(activity, Activity.RESULT_OK, new Intent()));
    }
}
