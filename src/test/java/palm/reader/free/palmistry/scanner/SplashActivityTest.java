/*
 * Tests SplashActivity, the launcher, against a local MockWebServer whose URL reaches the activity
 * through the rmp.url system property. The activity fetches a JSON settings file and stores p1, p2
 * and the whole body as lg in "prefs". Only then does it show the Enter button, so every test
 * waits for that button. The gsdk.answer and ads.fill properties steer the stored i and whether an
 * interstitial loads. Enter opens IntroActivity, or MainActivity once the tutorial flag is set,
 * and goes through a loaded interstitial first when the settings' in is 1.
 */
package palm.reader.free.palmistry.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Each test instance gets its own server, which stopServer shuts down.
     */
    private final MockWebServer server = new MockWebServer();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void pointSettingsAtLocalServer() {
        // With no response queued the server answers 404 at once, so no fetch outlives its test.
        ((QueueDispatcher) server.getDispatcher()).setFailFast(true);
        // The property is set before any activity starts, so the settings fetch goes to this
        // server at /rmp.json.
        System.setProperty("rmp.url", server.url("/rmp.json").toString());
    }

    @After
    public void stopServer() throws Exception {
        // Clearing every property keeps one test's server URL and answers out of the next test.
        System.clearProperty("rmp.url");
        System.clearProperty("gsdk.answer");
        System.clearProperty("ads.fill");
        server.shutdown();
    }

    /** Starts the launcher and waits until the settings fetch has answered. */
    private SplashActivity start() throws InterruptedException {
        // The package's launch intent is what the launcher would use, so it also proves
        // SplashActivity is the launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        enterButton(activity);
        return activity;
    }

    /** Runs the main looper until the fetch has answered and the Enter button shows. */
    private static View enterButton(SplashActivity activity) throws InterruptedException {
        View btn = activity.findViewById(R.id.btnEntrar);
        // The fetch answers asynchronously, so the loop sleeps and idles the main looper for up to
        // 500 rounds of 10 ms, about five seconds. If the button never shows, the caller's own
        // assertions fail.
        for (int i = 0; i < 500 && btn.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return btn;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    @Test
    public void launcherIsTheSplashRunningInApp() throws Exception {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity activity = start();
        // The cast also checks that the running Application is the app's App class.
        assertNotNull(((App) activity.getApplication()).getConfig());
    }

    @Test
    public void gatheredConsentInitialisesAdsAndLoadsOneInterstitial() throws Exception {
        SplashActivity activity = start();
        // With gsdk.answer unset, consent allows ad requests and an interstitial has already been
        // loaded.
        assertTrue(new GoogleMobileAdsConsentManager(activity).canRequestAds());
        assertNotNull(activity.mInterstitialAd);
    }

    @Test
    public void privacyItemShowsWhileRequiredAndOpensTheForm() throws Exception {
        // The activity is only created, so the work posted to the main looper has not run and the
        // privacy item is still hidden.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).create().get();
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.privacy_settings).isVisible());

        shadowOf(Looper.getMainLooper()).idle();
        menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.privacy_settings).isVisible());
        assertNull(ShadowDialog.getLatestDialog());
        // Clicking the visible item shows a dialog, the privacy options form.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.privacy_settings));
        assertNotNull(ShadowDialog.getLatestDialog());
        // Waiting for the Enter button lets the activity's fetch answer before the test ends.
        enterButton(activity);
    }

    @Test
    public void deviceCheckStoresI() throws Exception {
        start();
        // With gsdk.answer unset the stored i is 1; with "false" it is 0.
        assertEquals(1, prefs().getInt("i", -1));

        System.setProperty("gsdk.answer", "false");
        start();
        assertEquals(0, prefs().getInt("i", -1));
    }

    @Test
    public void fetchedSettingsAreStored() throws Exception {
        // p1 and p2 are stored as ints, and the whole body is kept verbatim as lg.
        String json = "{\"in\":0,\"p1\":3,\"p2\":5,\"ln\":{\"3\":{\"a\":\"x\",\"b\":\"y\"}}}";
        server.enqueue(new MockResponse().setBody(json));

        View btn = start().findViewById(R.id.btnEntrar);
        assertEquals(View.VISIBLE, btn.getVisibility());
        assertEquals("/rmp.json", server.takeRequest().getPath());
        assertEquals(3, prefs().getInt("p1", -1));
        assertEquals(5, prefs().getInt("p2", -1));
        assertEquals(json, prefs().getString("lg", null));
    }

    @Test
    public void failedNon2xxOrNonJsonFetchStoresTheDefaults() throws Exception {
        // The three runs fail in three ways: a 500 status, a body that is not JSON, and no server
        // at all. Each run first stores stale values, and each failure overwrites them with p1 0,
        // p2 3 and an empty lg. The Enter button still appears every time.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("not json"));
        for (int run = 0; run < 3; run++) {
            prefs().edit().putInt("p1", 7).putInt("p2", 7).putString("lg", "old").commit();

            View btn = start().findViewById(R.id.btnEntrar);
            assertEquals(View.VISIBLE, btn.getVisibility());
            assertEquals(0, prefs().getInt("p1", -1));
            assertEquals(3, prefs().getInt("p2", -1));
            assertEquals("", prefs().getString("lg", null));
            // The third run finds no server at all.
            if (run == 1) {
                // Shutting down after the second run makes the third fetch fail to connect.
                server.shutdown();
            }
        }
    }

    @Test
    public void enterOpensTheIntroUntilTheTutorialIsSeen() throws Exception {
        SplashActivity first = start();
        View btn = first.findViewById(R.id.btnEntrar);
        btn.performClick();
        // The first tap disables Enter, starts IntroActivity and counts num_open_app once.
        assertFalse(btn.isEnabled());
        assertEquals(IntroActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, prefs().getInt("num_open_app", 0));

        // Once tutorial is set, Enter goes straight to MainActivity.
        prefs().edit().putBoolean("tutorial", true).commit();
        SplashActivity second = start();
        second.findViewById(R.id.btnEntrar).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void enterWorksAgainAfterBackFromTheNextScreen() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        View btn = enterButton(controller.get());
        btn.performClick();
        assertNotNull(shadowOf(controller.get()).getNextStartedActivity());

        // Returning to the activity through stop, restart and resume enables the button again.
        controller.pause().stop().restart().start().resume();
        assertTrue(btn.isEnabled());
    }

    @Test
    public void failedAdLoadOpensNothingByItself() throws Exception {
        // With ads.fill false, the interstitial load fails, while in 1 asks for an ad before the
        // next screen.
        System.setProperty("ads.fill", "false");
        server.enqueue(new MockResponse().setBody("{\"in\":1}"));

        SplashActivity activity = start();
        // A failed load does not start the next screen by itself.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A tap with no ad ready opens the next screen once, though the load it starts fails.
        activity.findViewById(R.id.btnEntrar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        // The tap starts exactly one activity and counts num_open_app once.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, prefs().getInt("num_open_app", 0));
    }

    @Test
    public void enterGoesThroughTheInterstitialWhenInIs1() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"in\":1}"));

        SplashActivity activity = start();
        activity.findViewById(R.id.btnEntrar).performClick();
        // The loaded ad is shown first; its dismissal opens the next screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.mInterstitialAd);
        assertEquals(IntroActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
