/*
 * Drives IntroActivity under Robolectric by firing its swipe listener directly. Swiping through
 * the four onboarding pages starts nothing and leaves the "tutorial" flag in "prefs" unset. One
 * more swipe left past the last page stores the flag and starts MainActivity.
 */
package palm.reader.free.palmistry.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ramotion.paperonboarding.listeners.OnSwipeListener;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void swipingOutPastTheFourthPageStoresTutorialAndOpensMain() {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // The library's icons container holds one icon per onboarding page, so four children means
        // four pages.
        ViewGroup pager = activity.findViewById(com.ramotion.paperonboarding.R.id.onboardingPagerIconsContainer);
        assertEquals(4, pager.getChildCount());

        View root = activity.findViewById(R.id.onboardingRootView);
        // The root view's shadow gives the swipe listener, so swipes are fired without
        // synthesising touch events.
        OnSwipeListener swipe = (OnSwipeListener) shadowOf(root).getOnTouchListener();
        // Three swipes move from page one to page four. After each swipe, two seconds of
        // main-looper time let its delayed work run before the next one.
        for (int page = 1; page < 4; page++) {
            swipe.onSwipeLeft();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("tutorial", false));

        // This swipe comes on the last page, and only here does the activity store the flag and
        // move on.
        swipe.onSwipeLeft();
        assertTrue(activity.getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("tutorial", false));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
