/*
 * Stands between a finished scan and ResultsActivity: it takes the Bitmap and Prediction extras
 * from its Intent and hands both on to ResultsActivity. It uses the stored preferences "i", "p1"
 * and "p3" to decide whether to preload an interstitial and which dialog, if any, to show. The
 * routes toward results end in startResultsActivity, either directly, from a dialog button when no
 * ad is ready, or from the ad's dismiss or show-failure callback. SplashActivity writes "i", "p1"
 * and the JSON under "lg". This class sets "p3" once results open with p1 equal to 3, which
 * changes the dialog used on later runs.
 */
package palm.reader.free.palmistry.scanner;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultsDialogActivity extends AppCompatActivity {

    private static final String TAG = "ResultsDialogActivity";
    /**
     * Holds a loaded ad that has not been shown yet. It is null before loading, after a failed
     * load, and after the ad is dismissed or fails to show, so non-null means an ad can be shown.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Kept in fields so startResultsActivity, called later from button and ad callbacks, can
     * forward them.
     */
    Bitmap bmp;
    String prediction;

    /**
     * True from the start of a load request until its load callback runs; together with
     * mInterstitialAd it stops loadAd from starting a second request.
     */
    private boolean adIsLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        bmp = intent.getParcelableExtra("Bitmap");
        prediction = intent.getStringExtra("Prediction");


        SharedPreferences prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // When SplashActivity has not stored these values, the defaults are "i" 1, "p1" 0 and "p3"
        // 0.
        int device_check = prefs.getInt("i",1);
        int p1 = prefs.getInt("p1", 0);
        int p3 = prefs.getInt("p3",0);

        // An ad is preloaded exactly when a dialog will be shown: p3 = 0 with p1 of 0 or 3, or p3
        // = 1. For example, p1 = 1 and p3 = 0 fail both parts, and the else branch below then
        // opens results with no dialog and no ad.
        if (( p3 == 0 && (p1 == 0 || p1 == 3) ) || p3 == 1) {
            loadAd();
        }

        // The two-step dialog runs only when "i" is 0, p1 is 3 and p3 is still 0. These values
        // also satisfy the ad condition above, so a load is already underway.
        if(device_check == 0 && p1 == 3 && p3 == 0){

            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final AlertDialog.Builder b2 = new AlertDialog.Builder(this);

            String a = "";
            String b = "";

            // "lg" holds the whole remote configuration JSON, or an empty string after a failed
            // fetch. With an empty string, a and b stay empty and both dialogs show no message
            // text.
            String json = prefs.getString("lg", "");
            if(!json.equals("")){

                JSONObject jsonRMP = null;
                JSONObject jsonTEXT = null;

                String idioma = Locale.getDefault().getLanguage();

                // A malformed string leaves jsonTEXT null, which skips the language lookup and
                // leaves a and b empty.
                try {
                    jsonRMP = new JSONObject(json);
                    jsonTEXT = jsonRMP.optJSONObject("ln");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if(jsonTEXT != null){
                    // Picks the text block under "ln" by device language: "es" uses key "0", "fr"
                    // "1", "pt" "2" and any other language "3". For example, a Portuguese device
                    // reads ln["2"]["a"] and ln["2"]["b"].
                    switch(idioma){
                        case "es":
                            jsonTEXT = jsonTEXT.optJSONObject("0");
                            break;
                        case "pt":
                            jsonTEXT = jsonTEXT.optJSONObject("2");
                            break;
                        case "fr":
                            jsonTEXT = jsonTEXT.optJSONObject("1");
                            break;
                        default:
                            jsonTEXT = jsonTEXT.optJSONObject("3");
                    }
                }

                // optJSONObject returns null when the chosen block is absent, so this check covers
                // a missing language entry; optString yields an empty string for a missing "a" or
                // "b".
                if(jsonTEXT != null){
                    a = jsonTEXT.optString("a");
                    b = jsonTEXT.optString("b");
                }


            }



            builder.setCancelable(false);
            builder.setTitle(getString(R.string.finish));
            builder.setMessage(a);
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setPositiveButton(getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // With an ad ready, showing it defers navigation to the ad's dismiss
                            // or show-failure callback. Otherwise a new load is requested and
                            // results open at once.
                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(ResultsDialogActivity.this);
                            } else {
                                loadAd();

                                startResultsActivity();
                            }
                        }
                    });


            // Copied into a variable that is never reassigned so the anonymous listener below can
            // capture it; b itself is assigned more than once.
            String finalB = b;
            // Cancel opens a second, confirming dialog. Its continue button takes the same
            // ad-or-results route as OK, and its cancel button opens MainActivity.
            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    b2.setCancelable(false);
                    b2.setTitle(getString(R.string.msg_sure));
                    b2.setMessage(finalB);
                    b2.setIcon(R.mipmap.ic_launcher);
                    b2.setPositiveButton(getString(R.string.continue_btn), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(ResultsDialogActivity.this);
                            } else {
                                loadAd();

                                startResultsActivity();
                            }
                        }
                    });

                    b2.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            Intent main = new Intent(ResultsDialogActivity.this, MainActivity.class);
                            startActivity(main);
                        }
                    });


                    b2.show();


                }
            });

            final AlertDialog dialog = builder.create();

            final Handler handler = new Handler();
            final Runnable timercontinue = new Runnable() {
                @Override
                public void run() {
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(true);
                }
            };
            // The negative button is disabled right after show() and re-enabled 6.3 seconds later
            // by this delayed task, so until then only OK can be pressed.
            handler.postDelayed(timercontinue, 6300);

            dialog.show();
            // The dialog's buttons exist only once it is shown, so this disable call has to follow
            // show().
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(false);

        }else{

            // Same condition as the ad preload; this shows a plain completion dialog whose
            // continue button stays disabled for 1.5 seconds.
            if (( p3 == 0 && (p1 == 0 || p1 == 3) ) || p3 == 1) {

                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(false);
                builder.setTitle(getString(R.string.msg_complete));
                builder.setMessage(getString(R.string.msg_reading));
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setPositiveButton(getString(R.string.continue_btn),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                if (mInterstitialAd != null) {
                                    mInterstitialAd.show(ResultsDialogActivity.this);
                                } else {
                                    loadAd();

                                    startResultsActivity();
                                }
                            }
                        });

                final AlertDialog dialog = builder.create();
                final Handler handler = new Handler();
                final Runnable timercontinue = new Runnable() {
                    @Override
                    public void run() {
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                    }
                };
                handler.postDelayed(timercontinue, 1500);

                dialog.show();
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
            }else{
                // No ad route applies (for example, p1 = 1 and p3 = 0), so results open straight
                // away.
                startResultsActivity();
            }

        }

    }

    /**
     * Requests one interstitial with the ad unit id from R.string.ads_int. Callers may call it
     * repeatedly because the guard drops calls while a request runs or an unshown ad is held.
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
                                        // When an ad was shown, its dismissal is what moves the
                                        // user on to results.
                                        startResultsActivity();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                        // Set the ad reference to null so you don't show the ad a second time.
                                        mInterstitialAd = null;
                                        startResultsActivity();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when the ad is shown.
                                    }
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failed load only resets the state. The next button press finds no ad
                        // and opens results directly.
                        mInterstitialAd = null;

                        adIsLoading = false;
                    }
                });
    }

    /**
     * Stores p3 = 1 when p1 is 3, so later onCreate runs skip the two-step dialog (it needs p3 =
     * 0) and take the plain dialog with an ad. For example, with p1 = 3, p3 = 0 and i = 0 the pair
     * appears once, and later runs show the plain dialog.
     */
    private void startResultsActivity(){

        int p1 = getSharedPreferences("prefs", Context.MODE_PRIVATE).getInt("p1", 0);
        if(p1 == 3){
            SharedPreferences.Editor editor = getSharedPreferences ("prefs", Context.MODE_PRIVATE).edit();
            editor.putInt("p3", 1);
            editor.apply();
        }

        Intent intent = new Intent(ResultsDialogActivity.this, ResultsActivity.class);
        intent.putExtra("Bitmap", bmp);
        intent.putExtra("Prediction", prediction);
        // The target starts with FLAG_ACTIVITY_NEW_TASK; this activity is not finished here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }
}
