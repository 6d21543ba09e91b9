/*
 * Displays ViewFlipper pages that the user turns with horizontal flings, routed from onTouchEvent
 * through a GestureDetector, plus a banner ad and interstitial ads. Each turn in either direction
 * increments "countAdInt" in the preferences file "MyPref". When that value hits 3, a fresh
 * interstitial is loaded and shown as soon as it is ready, and the following turn starts the count
 * again at 1. onCreate has to come first, since it opens the preferences, restores both counters
 * and the starting page, loads the ads and loads the animations used by the page methods. Back and
 * the up arrow both start DhanyaActivity and finish this screen.
 */
package bravilor.krushi.infoactivity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import bravilor.krushi.R;
import bravilor.krushi.activity.DhanyaActivity;

public class DhanyaInfoActivity extends AppCompatActivity {

    ViewFlipper viewFlipper;
    /**
     * The forward pair drives next-page turns and the reverse pair drives previous-page turns; all
     * are null until onCreate loads them.
     */
    Animation in, out, in_reverse, out_reverse;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * count is "countAd" as read once in onCreate; countInt tracks "countAdInt", the turn counter
     * behind interstitials.
     */
    int count, countInt;
    InterstitialAd interstitialAd;
    AdView admobView;
    /**
     * Used only for the interstitial loaded in onCreate; the other loads build local requests.
     */
    AdRequest adRequest;

    GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            // Threshold in pixels of horizontal travel; speed and vertical movement play no part.
            // Pressing at x=100 and lifting at x=180 moves 80 rightward, so the previous page
            // shows; 50 or less changes nothing, yet the fling still counts as handled.
            float sensitvity = 50;
            if ((e1.getX() - e2.getX()) > sensitvity) {
                showNextPage();

            } else if ((e2.getX() - e1.getX()) > sensitvity) {
                showPreviousPage();
            }

            return true;
        }

    };
    GestureDetector gestureDetector = new GestureDetector(
            simpleOnGestureListener);

    /**
     * Turns back one page with the reverse animations and then advances the shared counter exactly
     * as showNextPage does.
     */
    private void showPreviousPage() {
        viewFlipper.setInAnimation(in_reverse);
        viewFlipper.setOutAnimation(out_reverse);
        viewFlipper.showPrevious();

        // A stored value of 3 or more means the last turn was due an ad, so the count drops to 0
        // first; stored 3 ends up as 1 after the increment.
        if (prefs.getInt("countAdInt", 0) >= 3) {
            countInt = 0;
            prefsEditor.putInt("countAdInt", countInt);    // Saving  on SharedPreferences
            prefsEditor.commit();
        }
        // The synchronous commit() guarantees the following read returns this value.
        countInt = countInt + 1;
        prefsEditor.putInt("countAdInt", countInt);    // Saving  on SharedPreferences
        prefsEditor.commit();

        int countInt1 = prefs.getInt("countAdInt", 0);
        Log.e("countInt", String.valueOf(countInt1));
        // An ad is requested only at exactly 3, so the stored count runs 1, 2, 3 with an ad, then
        // back to 1.
        if (countInt1 == 3) {
            // The field now holds the new ad, which is what showInterstitialAd checks and shows
            // when loading completes.
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            // Create ad request.
            AdRequest adRequest = new AdRequest.Builder().build();

            // Begin loading your interstitial.
            interstitialAd.loadAd(adRequest);


            // Set the AdListener.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitialAd();

                }
            });
        }


    }

    private void showInterstitialAd() {
        // show() runs only when isLoaded() returns true; otherwise this swipe shows nothing.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    private void showNextPage() {
        viewFlipper.setInAnimation(in);
        viewFlipper.setOutAnimation(out);
        viewFlipper.showNext();

        if (prefs.getInt("countAdInt", 0) >= 3) {
            countInt = 0;
            prefsEditor.putInt("countAdInt", countInt);    // Saving  on SharedPreferences
            prefsEditor.commit();
        }
        countInt = countInt + 1;
        prefsEditor.putInt("countAdInt", countInt);    // Saving  on SharedPreferences
        prefsEditor.commit();
        // Reads back the committed value so the field and the stored count agree.
        countInt = prefs.getInt("countAdInt", 0);

        int countInt1 = prefs.getInt("countAdInt", 0);
        Log.e("countInt", String.valueOf(countInt1));
        if (countInt1 == 3) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            // Create ad request.
            AdRequest adRequest = new AdRequest.Builder().build();

            // Begin loading your interstitial.
            interstitialAd.loadAd(adRequest);


            // Set the AdListener.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitialAd();

                }
            });
        }
    }

    @Override
    public void onBackPressed() {


        // Starts DhanyaActivity directly and finishes this screen rather than calling super, so
        // back always returns there.
        startActivity(new Intent(DhanyaInfoActivity.this, DhanyaActivity.class));
        this.finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dhanya_info);
        // The file name must match the other screens so they share the counters.
        prefs = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // A single editor is kept and reused by every page turn.
        prefsEditor = prefs.edit();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        admobView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        admobView.loadAd(adRequest);
        // This interstitial is always loaded, but only the branch below can make it appear.
        interstitialAd = new InterstitialAd(this);
        count = prefs.getInt("countAd", 0);
        countInt = prefs.getInt("countAdInt", 0);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        this.adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitialAd.loadAd(this.adRequest);


        // Set the AdListener.
        Log.e("count3", String.valueOf(count));
        // The startup interstitial is shown on load only when the stored countAd is exactly 3;
        // otherwise no listener is attached here.
        if (count == 3) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                    showInterstitialAd();
                }


            });
        }

        setTitle("धान्य  शेती माहिती  ");

        viewFlipper = (ViewFlipper) findViewById(R.id.flipper);
        // Saved page index, 0 when the key is absent.
        int newFLipCont = prefs.getInt("val", 0);
        // The flipper has no animations set yet, so this initial jump happens without one.
        viewFlipper.setDisplayedChild(newFLipCont);
        in = AnimationUtils.loadAnimation(this, R.anim.flipin);
        out = AnimationUtils.loadAnimation(this, R.anim.flipout);
        in_reverse = AnimationUtils.loadAnimation(this, R.anim.flipin_reverse);
        out_reverse = AnimationUtils.loadAnimation(this, R.anim.flipout_reverse);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up arrow repeats the back behaviour: open DhanyaActivity, close this screen.
            case android.R.id.home:
                startActivity(new Intent(DhanyaInfoActivity.this, DhanyaActivity.class));
                finish();
                this.finish();
                return true;
            case R.id.OtherApps:
                // Web link that any URL handler can open; with no handler, the catch shows a
                // toast.
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=0000000000000000000");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
                }
                return true;
            case R.id.Rate:
                // market: links need an installed app-store handler, otherwise
                // ActivityNotFoundException leads to the toast.
                Uri uri1 = Uri.parse("market://details?id=" + getPackageName());
                Intent intent1 = new Intent(Intent.ACTION_VIEW, uri1);
                try {
                    startActivity(intent1);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
                }

                return true;
            case R.id.Share:
                Intent Shareintent = new Intent();
                Shareintent.setAction(Intent.ACTION_SEND);
                Shareintent.putExtra(Intent.EXTRA_TEXT, "Hey check out nice app at:" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                Shareintent.setType("text/plain");
                startActivity(Shareintent);
                return true;

            case R.id.comment:
                Intent email = new Intent(Intent.ACTION_SEND);
                // message/rfc822 keeps the chooser to mail apps; the prefilled address, subject
                // and body can still be edited there.
                email.setType("message/rfc822");
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                email.putExtra(Intent.EXTRA_SUBJECT, "Krushi App");
                email.putExtra(Intent.EXTRA_TEXT, "Enter Your Feedback");
                try {
                    startActivity(Intent.createChooser(email, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(DhanyaInfoActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches left unconsumed by the views arrive here; the detector turns pages from
        // onFling.
        return gestureDetector.onTouchEvent(event);
    }

}
