/*
 * Checks ResultsActivity under Robolectric. It is started with a blank 30 x 30 bitmap and a
 * six-line prediction whose health lines are empty. The tests find the heart, health and head
 * fragments the pager has added and check their text, visibility and font, and the buttons that
 * move the pager. The page helper idles the main looper before each lookup so that fragment
 * transactions the pager posted have been committed.
 */
package palm.reader.free.palmistry.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import palm.reader.free.palmistry.scanner.My.MyText;
import palm.reader.free.palmistry.scanner.Results.FragmentHead;
import palm.reader.free.palmistry.scanner.Results.FragmentHealth;
import palm.reader.free.palmistry.scanner.Results.FragmentHeart;

@RunWith(RobolectricTestRunner.class)
public class ResultsActivityTest {

    /**
     * Only this bitmap's identity is checked, against the drawable of the palm image.
     */
    private final Bitmap bmp = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);

    /** The health line was not found, so its texts are empty. */
    private ResultsActivity start() {
        // Lines three and four are empty, so the health page gets empty texts and a false
        // prediction_result.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultsActivity.class)
                .putExtra("Bitmap", bmp).putExtra("Prediction", "heart 1\nheart 2\n\n\nhead 1\nhead 2");
        return Robolectric.buildActivity(ResultsActivity.class, intent).setup().get();
    }

    private static <T extends Fragment> T page(ResultsActivity activity, Class<T> type) {
        // Without idling, pages the pager has just added would not yet be in the fragment manager.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // A page the pager has not created yet also ends up here.
        throw new AssertionError(type.getSimpleName() + " is not in the pager");
    }

    private static TextView text(Fragment fragment) {
        // Each page shows its prediction in the view with id textView5 inside the fragment's
        // layout.
        return fragment.getView().findViewById(R.id.textView5);
    }

    @Test
    public void showsThePhotoAndTheThreePages() {
        ResultsActivity activity = start();
        ImageView photo = activity.findViewById(R.id.imageViewPalm);
        assertSame(bmp, ((BitmapDrawable) photo.getDrawable()).getBitmap());

        TextView heart = text(page(activity, FragmentHeart.class));
        // The page joins its two prediction texts with one space.
        assertEquals("heart 1 heart 2", heart.getText().toString());
        assertEquals(View.VISIBLE, heart.getVisibility());
        // Empty texts leave the health text invisible rather than gone.
        assertEquals(View.INVISIBLE, text(page(activity, FragmentHealth.class)).getVisibility());

        // ViewPager by default keeps only the current page and its neighbours, so the head page
        // exists only after the pager moves to it.
        activity.setCurrentItem(2, false);
        assertEquals("head 1 head 2", text(page(activity, FragmentHead.class)).getText().toString());
    }

    @Test
    public void pageButtonsMoveThePager() {
        ResultsActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.viewPager);

        // buttonHeart0 moves to health (1) and buttonHealth1 to head (2). buttonHead moves back to
        // health (1) and buttonHealth0 to heart (0). Each click is checked against the pager's
        // current item.
        page(activity, FragmentHeart.class).getView().findViewById(R.id.buttonHeart0).performClick();
        assertEquals(1, pager.getCurrentItem());
        page(activity, FragmentHealth.class).getView().findViewById(R.id.buttonHealth1).performClick();
        assertEquals(2, pager.getCurrentItem());
        page(activity, FragmentHead.class).getView().findViewById(R.id.buttonHead).performClick();
        assertEquals(1, pager.getCurrentItem());
        page(activity, FragmentHealth.class).getView().findViewById(R.id.buttonHealth0).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void setVisibilityHidesAndShowsTheText() {
        ResultsActivity activity = start();
        FragmentHeart heart = page(activity, FragmentHeart.class);
        FragmentHealth health = page(activity, FragmentHealth.class);

        heart.setVisibility(View.INVISIBLE);
        assertEquals(View.INVISIBLE, text(heart).getVisibility());
        heart.setVisibility(View.VISIBLE);
        assertEquals(View.VISIBLE, text(heart).getVisibility());
        // On the health page GONE leaves the text visible, while INVISIBLE hides it. The heart
        // page takes INVISIBLE and VISIBLE as given.
        health.setVisibility(View.GONE);
        assertEquals(View.VISIBLE, text(health).getVisibility());
        health.setVisibility(View.INVISIBLE);
        assertEquals(View.INVISIBLE, text(health).getVisibility());
    }

    @Test
    public void predictionTextsUseTheAssetFont() {
        ResultsActivity activity = start();
        TextView text = text(page(activity, FragmentHeart.class));
        // The text must be the app's MyText view, with a typeface equal to one loaded from
        // fonts/montserrat.otf in the assets.
        assertTrue(text instanceof MyText);
        assertEquals(Typeface.createFromAsset(activity.getAssets(), "fonts/montserrat.otf"), text.getTypeface());
    }
}
