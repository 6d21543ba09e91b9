/*
 * Shows a set of pages in a ViewFlipper that the user moves through with horizontal swipes, with a
 * banner ad and an interstitial ad whose display is paced by a counter in shared preferences.
 * Touches reach the GestureDetector, and its fling callback calls flipToNext or flipToPrevious.
 * Each flip animates the page change and advances the "countAdInt" counter, and on the third flip
 * a new interstitial is loaded and then shown once it has loaded. onCreate must run before any
 * flip because it sets prefs, prefsEditor, the flipper and the animations that the flip methods
 * use. It also opens the flipper on the page index stored under "val". The options menu offers
 * store, share and email actions, and both Back and Up return to MainActivity.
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

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import bravilor.krushi.MainActivity;
import bravilor.krushi.R;

public class KaydeInfoActivity extends AppCompatActivity  {
    /**
     * Assigned in onCreate from R.id.flipper. It holds the pages that flipToNext and
     * flipToPrevious move between.
     */
    ViewFlipper flipper;
    /**
     * The forward pair is used by flipToNext and the reverse pair by flipToPrevious. All four are
     * loaded at the end of onCreate.
     */
    Animation flipInAnimation, flipOutAnimation, flipInReverseAnimation, flipOutReverseAnimation;

    /**
     * Opened once in onCreate on the private "MyPref" file. The editor below is reused for every
     * counter commit.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    /**
     * adCount mirrors "countAd" and is read only in onCreate. interstitialCount mirrors
     * "countAdInt" and is written back on each flip.
     */
    int adCount, interstitialCount;

    /**
     * A new instance is assigned on each third flip. showInterstitialAd reads this field when its
     * callback runs, so it acts on the latest instance.
     */
    InterstitialAd interstitialAd;
    AdView adView;
    /**
     * Used only for the interstitial load in onCreate. The flip methods build local requests that
     * shadow this field.
     */
    AdRequest adRequest;

    GestureDetector.SimpleOnGestureListener gestureListener =

            new GestureDetector.SimpleOnGestureListener() {
                // Only the horizontal distance between the down and up events matters. Velocity
                // and vertical movement are ignored, and a move of 50 pixels or less in either
                // direction flips nothing.
                @Override
                public boolean onFling(MotionEvent start, MotionEvent finish, final float xVelocity, final float yVelocity) {

                    // right to left swipe .. go to next
                    if (start.getX() - finish.getX() > 50) {

                        flipToNext();

                    }
                    // left to right swipe .. go to prev
                    else if (finish.getX() - start.getX() > 50) {

                        flipToPrevious();
                    }
                    // Returns true even when neither branch ran, so every fling counts as handled.
                    return true;
                }
            };

    /**
     * Created in the field initializer, before onCreate, and fed by onTouchEvent.
     */
    GestureDetector gestureDetector = new GestureDetector(gestureListener);

    /**
     * Moves back one page, then runs the same counter steps as flipToNext, so swipes in both
     * directions add to one shared total.
     */
    private void flipToPrevious() {

        flipper.setInAnimation(flipInReverseAnimation);
        flipper.setOutAnimation(flipOutReverseAnimation);
        // A ViewFlipper wraps around, so going back from the first page shows the last one.
        flipper.showPrevious();

        //Reset counter

        if (prefs.getInt("countAdInt", 0) >= 3) {

            // A stored value of 3 or more means an earlier flip already reached the ad threshold,
            // so the count starts over. For example, a stored 3 becomes 0 here and then 1 after
            // the increment below.
            interstitialCount = 0;
            prefsEditor.putInt("countAdInt", interstitialCount);
            prefsEditor.commit();
        }

        //Count Interstitial

        interstitialCount++;

        // The increment works on the field, which onCreate loaded from "countAdInt" and each flip
        // writes back.
        prefsEditor.putInt("countAdInt", interstitialCount);
        prefsEditor.commit();

        // The value is read back after the commit. Starting from 0, successive flips store 1, 2, 3
        // and then 1 again, so every third flip reaches the branch below.
        int countInt = prefs.getInt("countAdInt", 0);

        Log.e("countInt", String.valueOf(countInt));

        if (countInt == 3) {

            // Each time the count reaches 3, a new InterstitialAd replaces the one built in onCreate.
            interstitialAd = new InterstitialAd(this);

            interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

            AdRequest adRequest = new AdRequest.Builder().build();

            // The listener is attached after loadAd is called. onAdLoaded then calls
            // showInterstitialAd, so the ad appears only after a successful load.
            interstitialAd.loadAd(adRequest);

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                    showInterstitialAd();
                }
            });

        }
    }

    // Shows the interstitial if it has loaded.
    private void showInterstitialAd() {
        // show is called only on a loaded ad; otherwise the call does nothing.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * The forward counterpart of flipToPrevious. It uses the forward animations and the same
     * reset, increment and threshold steps, and it also refreshes the field after the commit.
     */
    private void flipToNext() {
        flipper.setInAnimation(flipInAnimation);
        flipper.setOutAnimation(flipOutAnimation);
        // Moving forward from the last page wraps around to the first.
        flipper.showNext();


        //Reset counter

        if (prefs.getInt("countAdInt", 0) >= 3) {

            // Same reset as in flipToPrevious: a stored 3 is cleared so that this flip counts as
            // 1.
            interstitialCount = 0;
            prefsEditor.putInt("countAdInt", interstitialCount);
            prefsEditor.commit();
        }

        //Count Interstitial

        interstitialCount++;

        prefsEditor.putInt("countAdInt", interstitialCount);
        prefsEditor.commit();

        // Re-reads the value just committed into the field. flipToPrevious does not have this
        // step.
        interstitialCount = prefs.getInt("countAdInt", 0);

        int countInt = prefs.getInt("countAdInt", 0);

        Log.e("countInt", String.valueOf(countInt));

        // On the third counted flip in a row, a new interstitial is built, given the unit id and
        // loaded.
        if (countInt == 3) {

            interstitialAd = new InterstitialAd(this);

            interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

            AdRequest adRequest = new AdRequest.Builder().build();

            interstitialAd.loadAd(adRequest);

            // Showing waits for the load callback rather than following loadAd directly.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                    showInterstitialAd();
                }
            });

        }

    }

    /**
     * Does not call super. Back opens MainActivity and finishes this activity, the same as the Up
     * item in onOptionsItemSelected.
     */
    @Override
    public void onBackPressed() {

        Intent i = new Intent(KaydeInfoActivity.this,MainActivity.class );
        startActivity(i);
        KaydeInfoActivity.this.finish();

    }


    //onCreate Method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_kayde_info);

        // Uses the application context in MODE_PRIVATE. The other info activities open the same
        // "MyPref" file and keys, so the interstitial counter carries across all of them.
        prefs = getApplicationContext().getSharedPreferences("MyPref",
                Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // Shows the Up arrow, whose clicks reach onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adView = (AdView) findViewById(R.id.adView);
        AdRequest bannerAdRequest = new AdRequest.Builder().build();
        // The banner loads on every start, whatever the counters hold.
        adView.loadAd(bannerAdRequest);

        // Created and loaded at startup whatever the counter values are.
        interstitialAd = new InterstitialAd(this);

        // "countAd" is only read here. Only when it is exactly 3 does the InterstitialAd built above get the
        // callback that calls showInterstitialAd.
        adCount = prefs.getInt("countAd", 0);
        // Restores the flip counter, so paging continues the count left by an earlier screen.
        interstitialCount = prefs.getInt("countAdInt", 0);

        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);

        Log.e("count3", String.valueOf(adCount));

        if (adCount == 3) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                    showInterstitialAd();


                }
            });

        }

        //Display Title
        String name = "शेतीविषयक कायदे माहिती ";
        // The fixed title gets one extra trailing space.
        setTitle(name + " ");

        flipper = (ViewFlipper) findViewById(R.id.flipper);
        // Index of the page to open on; it defaults to 0, the first page, when nothing is stored.
        int disp_val = prefs.getInt("val",0);
        flipper.setDisplayedChild(disp_val);

        // Animations for page changes: flipin and flipout for forward moves, the reverse pair for
        // backward moves.
        flipInAnimation = AnimationUtils.loadAnimation(this, R.anim.flipin);
        flipOutAnimation = AnimationUtils.loadAnimation(this, R.anim.flipout);
        flipInReverseAnimation = AnimationUtils.loadAnimation(this, R.anim.flipin_reverse);
        flipOutReverseAnimation = AnimationUtils.loadAnimation(this, R.anim.flipout_reverse);

    }


    //OnCreateOptions

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Each handled item returns true to mark it consumed. Any other id goes to the superclass.
        switch (item.getItemId()) {
            // Opens the developer's store listing as a web URI. If no app can view it, a toast
            // appears instead of the exception propagating.
            case R.id.OtherApps:
                Uri uri2 = Uri.parse("https://play.google.com/store/apps/developer?id=DEVELOPER_ID");
                Intent intent2 = new Intent(Intent.ACTION_VIEW,uri2);
                try{
                    startActivity(intent2);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
                }
                return true;
            case R.id.Rate:
                // A market link to this app's own package, built from getPackageName.
                Uri uri = Uri.parse("market://details?id="+this.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                try{
                    startActivity(intent);
                }
                catch (ActivityNotFoundException e){
                    Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();

                }
                return true;
            // A plain-text ACTION_SEND carrying a store link to this package.
            case R.id.Share:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT,"Hey check out nice app at:https://play.google.com/store/apps/details?id="+ this.getPackageName());
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
                return true;
            case R.id.comment:
                // Typed message/rfc822 with recipient, subject and body prefilled. createChooser
                // lets the user pick a mail app, and a toast covers the case where none exists.
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("message/rfc822");
                email.putExtra(Intent.EXTRA_EMAIL  , new String[]{"feedback@apps.example"});
                email.putExtra(Intent.EXTRA_SUBJECT, "Feedback of App");
                email.putExtra(Intent.EXTRA_TEXT, "Enter Your Feedback");
                try {
                    startActivity(Intent.createChooser(email, "Send mail..."));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
                return true;
            // Up acts like Back: it opens MainActivity and finishes this activity.
            case android.R.id.home:
                Intent kaydeInfoIntent = new Intent(KaydeInfoActivity.this,MainActivity.class);

                startActivity(kaydeInfoIntent);
                KaydeInfoActivity.this.finish();
                KaydeInfoActivity.this.finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch the activity receives here goes to the gesture detector, and the detector's
        // result is returned.
        return gestureDetector.onTouchEvent(event);
    }
}
