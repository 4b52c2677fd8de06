/*
 * Runs the start screen: it gathers ad consent, initializes the Mobile Ads SDK and records the
 * outcome of the GSDK.g callback in preference "i". It also fetches a remote JSON configuration
 * and stores its values as "p1", "p2" and "lg" for later screens. The enter button stays invisible
 * until that fetch ends, successfully or not, so intro_app is already decided when it is tapped. A
 * tap either shows a preloaded interstitial, whose dismissal opens the next screen, or opens it
 * directly. startReadMyPalm counts app opens and picks IntroActivity or MainActivity from the
 * "tutorial" flag.
 */
package palm.reader.free.palmistry.scanner;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.thegnomom.gsdk.GSDK;
import com.thegnomom.gsdk.IResponseResult;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";
    /**
     * Holds a loaded, unshown interstitial; it is cleared when the ad is dismissed, fails to show
     * or fails to load.
     */
    InterstitialAd mInterstitialAd;
    Animation anim;
    private Button btn;
    private ImageView imageview;
    private ProgressBar progressbar;

    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    /**
     * Set on the first call of initializeMobileAdsSdk, so later calls from the consent callback or
     * from onCreate return at once.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    //Variables Config APP
    int intro_app;
    /**
     * Parsed remote configuration, assigned only in the fetch callback. intro_app takes its "in"
     * value and decides whether a tap shows an ad.
     */
    JSONObject jsonRMP;

    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        googleMobileAdsConsentManager =
                new GoogleMobileAdsConsentManager(this);
        // The consent callback may run after onCreate returns. It initializes the SDK once consent
        // allows requests and rebuilds the options menu so the privacy item's visibility is
        // recomputed.
        googleMobileAdsConsentManager.gatherConsent(
                error -> {
                    if (googleMobileAdsConsentManager.canRequestAds()) {
                        initializeMobileAdsSdk();
                    }

                    if (googleMobileAdsConsentManager.isPrivacyOptionsRequired()) {
                        // Regenerate the options menu to include a privacy setting.
                        invalidateOptionsMenu();
                    }
                });

        // Attempts to load ads using consent obtained in the previous session.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            initializeMobileAdsSdk();
        }

        progressbar = findViewById(R.id.progressBarEntrar);
        btn = findViewById(R.id.btnEntrar);
        // Hidden until the configuration fetch below completes, whichever way it ends.
        btn.setVisibility(View.INVISIBLE);
        imageview = findViewById(R.id.imageViewEntrar);
        anim = AnimationUtils.loadAnimation(this,R.anim.splash);


        ((App) getApplicationContext()).getConfig();

        // The callback stores "i" = 1 on onSuccess(true) or onFailure, and "i" = 0 only on
        // onSuccess(false). ResultsDialogActivity shows its two-step dialog only when "i" is 0.
        GSDK.g(this, new IResponseResult() {
            @Override
            public void onSuccess(boolean success) {

                prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
                editor = prefs.edit();

                if(success){
                    editor.putInt("i",1);
                }else{
                    editor.putInt("i",0);
                }
                editor.apply();
            }

            @Override
            public void onFailure() {

                prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
                editor = prefs.edit();
                editor.putInt("i",1);
                editor.apply();
            }
        });

        /* Leer archivo */

        // The system property "rmp.url" points the fetch at another server, such as a local one.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(System.getProperty("rmp.url", "https://files.example/s/rmp.json?dl=0"))
                .get()
                .build();
        // enqueue runs the request and its callbacks on an OkHttp worker thread, so both callbacks
        // switch to the UI thread before touching views.
        client.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

                // These are the failure defaults: intro_app 0 (no interstitial on tap), "p1" 0,
                // "p2" 3 and an empty "lg", which leaves ResultsDialogActivity's dialogs without
                // message text.
                intro_app = 0;

                SharedPreferences prefs = getSharedPreferences ("prefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("p1", 0);
                editor.putInt("p2", 3);
                editor.putString("lg","");
                editor.apply();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressbar.setVisibility(View.INVISIBLE);
                        imageview.startAnimation(anim);
                        btn.setVisibility(View.VISIBLE);
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.isSuccessful()) {

                    // string() reads the whole body and closes it, so this branch needs no
                    // separate close call.
                    String myResponse = response.body().string();

                    try {
                        jsonRMP = new JSONObject(myResponse);

                        // Missing keys fall back to the same defaults as a failed fetch. For
                        // example, a body {"in":1,"p1":3} gives intro_app 1, "p1" 3 and "p2" 3,
                        // and "lg" stores the full JSON for ResultsDialogActivity's localized
                        // text.
                        intro_app = jsonRMP.optInt("in", 0);

                        SharedPreferences prefs = getSharedPreferences ("prefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();

                        editor.putInt("p1", jsonRMP.optInt("p1", 0));
                        editor.putInt("p2", jsonRMP.optInt("p2", 3));
                        editor.putString("lg", jsonRMP.toString());
                        editor.apply();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressbar.setVisibility(View.INVISIBLE);
                                btn.setVisibility(View.VISIBLE);
                                imageview.startAnimation(anim);
                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A body that is not JSON falls back to the defaults like a failed request.
                        onFailure(call, new IOException(e));
                    }


                }else{

                    // A non-2xx response is closed unread and handled with the same defaults as
                    // onFailure.
                    response.close();
                    intro_app = 0;

                    SharedPreferences prefs = getSharedPreferences ("prefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("p1", 0);
                    editor.putInt("p2", 3);
                    editor.putString("lg","");
                    editor.apply();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressbar.setVisibility(View.INVISIBLE);
                            btn.setVisibility(View.VISIBLE);
                            imageview.startAnimation(anim);
                        }
                    });

                }

            }//on response fin

        }); /* Leer archivo */

        //---------------------INICIO boton------------------------------------------------------------------------

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so repeated taps cannot start the next screen twice; onResume
                // enables it again when the user comes back.
                btn.setEnabled(false);
                // intro_app is 1 only when the fetched configuration set "in" to 1.
                if(intro_app == 1){
                    showInterstitial();
                }else {
                    startReadMyPalm();
                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on first start, before the fetch ends, but the button is still
        // invisible then.
        btn.setEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.splash, menu);
        // The privacy item is visible only while the consent manager reports that privacy options
        // are required.
        menu.findItem(R.id.privacy_settings).setVisible(googleMobileAdsConsentManager.isPrivacyOptionsRequired());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.privacy_settings) {
            // The form's error callback is empty, so a form that fails to show has no further
            // effect.
            googleMobileAdsConsentManager.showPrivacyOptionsForm(this, formError -> {
            });
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * True only while a load request is outstanding; loadAd checks it to avoid a second request.
     */
    private boolean adIsLoading;

    /**
     * Requests one interstitial with the ad unit id from R.string.ads_int. The guard drops the
     * call while a request runs or an unshown ad is held, so both SDK initialization and
     * showInterstitial may call it.
     */
    public void loadAd() {

        // Do not load ad if there is an unused ad or one is already loading.
        if (adIsLoading || mInterstitialAd != null) {
            return;
        }

        adIsLoading = true;
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(
                this,
                getString(R.string.ads_int),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        adIsLoading = false;

                        mInterstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Set the ad reference to null so you don't show the ad a second time.
                                        mInterstitialAd = null;
                                        // When an ad is shown, the next screen opens only after it
                                        // is dismissed or fails to show.
                                        startReadMyPalm();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                        // Set the ad reference to null so you don't show the ad a second time.
                                        mInterstitialAd = null;
                                        startReadMyPalm();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when the ad is shown.
                                    }
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                        // A failed load opens nothing: a tap with no ad ready has already moved on.

                        adIsLoading = false;
                    }
                });
    }

    private void initializeMobileAdsSdk() {
        // getAndSet returns the previous value, so only the first call proceeds even when both the
        // consent callback and onCreate call this.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // The first ad is preloaded as soon as initialization completes, ahead of any tap.
                loadAd();
            }
        });
    }

    private void showInterstitial() {
        // Show the ad if it's ready. Otherwise open the next screen.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            // A reload for a later tap is requested only when consent allows ad requests; the next
            // screen opens either way.
            if (googleMobileAdsConsentManager.canRequestAds()) {
                loadAd();
            }
            startReadMyPalm();
        }
    }

    /**
     * Increments "num_open_app" on each call; it reads 0 on first use, so the first call stores 1.
     * It then opens MainActivity when "tutorial" is true, otherwise IntroActivity.
     */
    private void startReadMyPalm(){
        prefs = getSharedPreferences ("prefs", Context.MODE_PRIVATE);
        //Estado Tutorial
        boolean tuto = prefs.getBoolean("tutorial",false);
        int num_open_app = prefs.getInt("num_open_app",0) + 1;


        editor = prefs.edit();
        editor.putInt("num_open_app",num_open_app); // Almacenar número de aperturas de la app.
        editor.apply();

        if(tuto){

            Intent intent = new Intent(SplashActivity.this, MainActivity.class);

            startActivity(intent);

        }else{

            Intent intent = new Intent(SplashActivity.this, IntroActivity.class);

            startActivity(intent);

        }
    }
}
