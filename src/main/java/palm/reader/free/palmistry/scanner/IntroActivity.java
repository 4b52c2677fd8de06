/*
 * Shows a four-page onboarding sequence with PaperOnboardingEngine. getDataForOnboarding builds
 * the pages from string, color and drawable resources. The engine renders those pages into the
 * onboardingRootView container from the layout. When the engine reports onRightOut, a "tutorial"
 * flag is saved in the private "prefs" SharedPreferences, and MainActivity is started.
 */
package palm.reader.free.palmistry.scanner;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ramotion.paperonboarding.PaperOnboardingEngine;
import com.ramotion.paperonboarding.PaperOnboardingPage;
import com.ramotion.paperonboarding.listeners.PaperOnboardingOnChangeListener;
import com.ramotion.paperonboarding.listeners.PaperOnboardingOnRightOutListener;

import java.util.ArrayList;

public class IntroActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_intro);

        // The layout must be set first so that findViewById can find the root view the engine
        // draws into.
        PaperOnboardingEngine engine = new PaperOnboardingEngine(findViewById(R.id.onboardingRootView), getDataForOnboarding(), getApplicationContext());

        engine.setOnChangeListener(new PaperOnboardingOnChangeListener() {
            @Override
            public void onPageChanged(int oldElementIndex, int newElementIndex) {

            }
        });

        engine.setOnRightOutListener(new PaperOnboardingOnRightOutListener() {
            @Override
            public void onRightOut() {
                // Remember that the tutorial was seen, then open the main screen
                SharedPreferences preferences = getSharedPreferences("prefs", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("tutorial", true);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so starting the next activity does not wait on storage.
                editor.apply();

                // IntroActivity is not finished here, so it stays on the back stack below
                // MainActivity.
                Intent mainIntent = new Intent(IntroActivity.this, MainActivity.class);
                startActivity(mainIntent);
            }
        });
    }

    private ArrayList<PaperOnboardingPage> getDataForOnboarding() {
        // Each page takes its title, body text, background color, content image and bottom-bar
        // icon, in that order. The first page wraps the app name in quotes before the welcome
        // message, so the body reads as the quoted name followed by that message.
        PaperOnboardingPage hand = new PaperOnboardingPage(getString(R.string.welcome), "\"" + getString(R.string.app_name) + "\" " + getString(R.string.msg_welcome), Color.parseColor("#678FB4"), R.drawable.hand, R.drawable.hand_icon);
        PaperOnboardingPage heart = new PaperOnboardingPage(getString(R.string.heart_line_intro), getString(R.string.msg_heart_line), Color.parseColor("#fb7171"),R.drawable.heart, R.drawable.heart_icon);
        PaperOnboardingPage head = new PaperOnboardingPage(getString(R.string.head_line_intro), getString(R.string.msg_head_line), Color.parseColor("#9B90BC"), R.drawable.head, R.drawable.head_icon);
        PaperOnboardingPage health = new PaperOnboardingPage(getString(R.string.health_line_intro), getString(R.string.msg_health_line), Color.parseColor("#65B0B4"),R.drawable.health,  R.drawable.health_icon);

        // The order of insertion is the order in which the pages appear.
        ArrayList<PaperOnboardingPage> elements = new ArrayList<PaperOnboardingPage>();
        elements.add(hand);
        elements.add(heart);
        elements.add(head);
        elements.add(health);
        return elements;
    }
}
