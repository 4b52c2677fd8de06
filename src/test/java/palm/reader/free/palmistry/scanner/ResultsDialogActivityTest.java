/*
 * Exercises ResultsDialogActivity under Robolectric, started with a bitmap and a six-line
 * prediction, for the settings stored in "prefs". With p1 at 3, a dialog appears whose button is
 * disabled for a while. With i also at 0, the messages come from the "lg" JSON for the default
 * locale, and two cancels return to MainActivity. With i unset, the reading message leads through
 * an interstitial to ResultsActivity and p3 is stored. With p1 at 1, ResultsActivity opens with no
 * dialog.
 */
package palm.reader.free.palmistry.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ResultsDialogActivityTest {

    private final Bitmap bmp = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE);

    /**
     * One test switches the default locale to Spanish; resetting it to US keeps later tests on the
     * English entry.
     */
    @After
    public void restoreLocale() {
        Locale.setDefault(Locale.US);
    }

    private ResultsDialogActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultsDialogActivity.class)
                .putExtra("Bitmap", bmp).putExtra("Prediction", "a\nb\nc\nd\ne\nf");
        return Robolectric.buildActivity(ResultsDialogActivity.class, intent).setup().get();
    }

    private static AlertDialog dialog() {
        // Robolectric remembers the dialog shown last, so each step reads whichever dialog the
        // activity has just shown.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static CharSequence message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText();
    }

    private static String startedClass(ResultsDialogActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstDialogTwiceDeclinedReturnsToMain() {
        // p1 at 3 and i at 0 select the two-message dialog. Under "ln", lg holds two entries, "0"
        // and "3", each with messages a and b. The English locale is expected to pick "3".
        prefs.edit().putInt("i", 0).putInt("p1", 3).putString("lg",
                "{\"ln\":{\"0\":{\"a\":\"es a\",\"b\":\"es b\"},\"3\":{\"a\":\"en a\",\"b\":\"en b\"}}}").commit();

        ResultsDialogActivity activity = start();
        AlertDialog first = dialog();
        assertEquals("en a", message(first));
        Button cancel = first.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(cancel.isEnabled());
        // The cancel button stays disabled until 6.3 seconds of main-looper time have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6300));
        assertTrue(cancel.isEnabled());

        cancel.performClick();
        // Idling runs the work the click posted, after which the second message is showing.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog second = dialog();
        assertEquals("en b", message(second));
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Declining the second dialog as well starts MainActivity.
        assertEquals(MainActivity.class.getName(), startedClass(activity));

        // A second activity under a Spanish default locale reads entry "0" of the same JSON.
        Locale.setDefault(new Locale("es"));
        start();
        assertEquals("es a", message(dialog()));
    }

    @Test
    public void readingCompleteGoesThroughTheInterstitialToResults() {
        // Only p1 is set, so the dialog shows the R.string.msg_reading text, not the lg messages.
        prefs.edit().putInt("p1", 3).commit();

        ResultsDialogActivity activity = start();
        AlertDialog dialog = dialog();
        assertEquals(activity.getString(R.string.msg_reading), message(dialog));
        Button next = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(next.isEnabled());
        // The next button is enabled after 1.5 seconds. By then an interstitial has been loaded
        // into mInterstitialAd.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(next.isEnabled());
        assertNotNull(activity.mInterstitialAd);

        // The loaded ad is shown; its dismissal opens the results.
        next.performClick();
        // Idling lets the ad be shown and dismissed. The activity then clears mInterstitialAd,
        // passes the bitmap and prediction unchanged to ResultsActivity, and stores p3 as 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.mInterstitialAd);
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultsActivity.class.getName(), results.getComponent().getClassName());
        assertSame(bmp, results.getParcelableExtra("Bitmap"));
        assertEquals("a\nb\nc\nd\ne\nf", results.getStringExtra("Prediction"));
        assertEquals(1, prefs.getInt("p3", 0));
    }

    @Test
    public void otherSettingsGoStraightToResults() {
        prefs.edit().putInt("p1", 1).commit();

        ResultsDialogActivity activity = start();
        // With p1 at 1 no dialog is shown and p3 stays unset.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(ResultsActivity.class.getName(), startedClass(activity));
        assertEquals(0, prefs.getInt("p3", 0));
    }
}
