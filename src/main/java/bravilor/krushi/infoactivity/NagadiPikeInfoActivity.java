/*
 * Presents pages in a ViewFlipper that the user swipes through horizontally, together with a
 * banner ad and an interstitial whose display is paced by a shared-preferences counter. The
 * GestureDetector receives touches and, on a fling, calls flipToNext or flipToPrevious. Each of
 * these changes the page and advances "countAdInt", and the third flip loads a fresh interstitial
 * that is shown after it loads. onCreate must come first because it assigns prefs, prefsEditor,
 * the flipper and the animations the flip methods use. It also opens the flipper on the page
 * stored under "val". The menu holds store, share and email actions, and both Back and Up return
 * to NagadiPikeActivity.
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

import bravilor.krushi.R;
import bravilor.krushi.activity.NagadiPikeActivity;

public class NagadiPikeInfoActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate from R.id.flipper. It holds the pages moved by the flip methods.
     */
    ViewFlipper flipper;
    /**
     * The forward pair serves flipToNext and the reverse pair serves flipToPrevious. All are
     * loaded at the end of onCreate.
     */
    Animation flipInAnimation, flipOutAnimation, flipInReverseAnimation, flipOutReverseAnimation;

    /**
     * Opened once in onCreate on the private "MyPref" file. The editor is reused for every counter
     * commit.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    /**
     * adCount holds "countAd" and is read only in onCreate. interstitialCount tracks "countAdInt"
     * and is written back after each flip.
     */
    int adCount, interstitialCount;

    /**
     * Replaced on each third flip. showInterstitialAd reads this field when its callback fires, so
     * it acts on the latest instance.
     */
    InterstitialAd interstitialAd;
    AdView adView;
    /**
     * Used only for the interstitial load in onCreate. The flip methods shadow it with local
     * requests.
     */
    AdRequest adRequest;

    GestureDetector.SimpleOnGestureListener gestureListener =

            new GestureDetector.SimpleOnGestureListener() {
                // Only the horizontal distance between the down and up events counts. Velocity and
                // vertical motion are ignored, and 50 pixels or less flips nothing.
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
                    // Returns true even if no flip happened, so every fling is reported as
                    // handled.
                    return true;
                }
            };

    /**
     * Created in the field initializer, before onCreate, and fed by onTouchEvent.
     */
    GestureDetector gestureDetector = new GestureDetector(gestureListener);

    /**
     * Goes back one page, then runs the same counter steps as flipToNext, so both swipe directions
     * add to one total.
     */
    private void flipToPrevious() {

        flipper.setInAnimation(flipInReverseAnimation);
        flipper.setOutAnimation(flipOutReverseAnimation);
        // The ViewFlipper wraps around, so going back from the first page shows the last.
        flipper.showPrevious();

        //Reset counter

        if (prefs.getInt("countAdInt", 0) >= 3) {

            // A stored 3 or more means the threshold was already hit, so counting restarts. For
            // example, a stored 3 becomes 0 here and 1 after the increment.
            interstitialCount = 0;
            prefsEditor.putInt("countAdInt", interstitialCount);
            prefsEditor.commit();
        }

        //Count Interstitial

        interstitialCount++;

        // Writes the incremented field. onCreate loaded the field from "countAdInt", and each flip
        // stores it again.
        prefsEditor.putInt("countAdInt", interstitialCount);
        prefsEditor.commit();

        // Read back after the commit. Starting at 0, flips store 1, 2, 3 and then 1, so the ad
        // branch runs on every third flip.
        int countInt = prefs.getInt("countAdInt", 0);

        Log.e("countInt", String.valueOf(countInt));

        if (countInt == 3) {

            // Every time the count reaches 3, a new InterstitialAd replaces the instance created in onCreate.
            interstitialAd = new InterstitialAd(this);

            interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

            AdRequest adRequest = new AdRequest.Builder().build();

            interstitialAd.loadAd(adRequest);

            // Set after loadAd is called. showInterstitialAd runs from onAdLoaded, so the ad
            // appears only after a successful load.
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
        // show is reached only for a loaded ad; otherwise the call does nothing.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * The forward twin of flipToPrevious, with the forward animations and one extra step that
     * reloads the field from preferences.
     */
    private void flipToNext() {
        flipper.setInAnimation(flipInAnimation);
        flipper.setOutAnimation(flipOutAnimation);
        // Going past the last page wraps around to the first.
        flipper.showNext();


        //Reset counter

        if (prefs.getInt("countAdInt", 0) >= 3) {

            // Same reset as flipToPrevious: a stored 3 is cleared so this flip counts as 1.
            interstitialCount = 0;
            prefsEditor.putInt("countAdInt", interstitialCount);
            prefsEditor.commit();
        }

        //Count Interstitial

        interstitialCount++;

        prefsEditor.putInt("countAdInt", interstitialCount);
        prefsEditor.commit();

        // Copies the just-committed value back into the field. flipToPrevious leaves this out.
        interstitialCount = prefs.getInt("countAdInt", 0);

        int countInt = prefs.getInt("countAdInt", 0);

        Log.e("countInt", String.valueOf(countInt));

        // The third counted flip builds and loads a new interstitial.
        if (countInt == 3) {

            interstitialAd = new InterstitialAd(this);

            interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

            AdRequest adRequest = new AdRequest.Builder().build();

            interstitialAd.loadAd(adRequest);

            // The display follows the load callback, not loadAd itself.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                    showInterstitialAd();
                }
            });

        }
    }



    /**
     * Does not call super. Back opens NagadiPikeActivity and finishes this activity, matching the
     * Up item.
     */
    @Override
    public void onBackPressed() {

        Intent i = new Intent(NagadiPikeInfoActivity.this,NagadiPikeActivity.class );
        startActivity(i);
        NagadiPikeInfoActivity.this.finish();

    }

    //onCreate Method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nagadipike_info);

        // Uses the application context in MODE_PRIVATE. The other info activities share the
        // "MyPref" file and keys, so the flip counter carries across them.
        prefs = getApplicationContext().getSharedPreferences("MyPref",
                Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // Enables the Up arrow, which reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        adView = (AdView) findViewById(R.id.adView);
        AdRequest bannerAdRequest = new AdRequest.Builder().build();
        // The banner loads on each start, regardless of the counters.
        adView.loadAd(bannerAdRequest);

        // Created and loaded on every start, whatever the counter values.
        interstitialAd = new InterstitialAd(this);

        // "countAd" is only read here. It decides whether the interstitial loaded at startup is
        // ever shown.
        adCount = prefs.getInt("countAd", 0);

        // Restores the flip counter so paging continues the count from earlier screens.
        interstitialCount = prefs.getInt("countAdInt", 0);

        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);

        Log.e("count3", String.valueOf(adCount));


        // Only a stored value of exactly 3 attaches the show callback. Otherwise the startup ad
        // loads but is never shown from here.
        if (adCount == 3) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                    showInterstitialAd();


                }
            });

        }

        //Display Title
        String name = "नगदी पिके शेती माहिती ";
        // The fixed title gets one extra trailing space.
        setTitle(name + " ");

        flipper = (ViewFlipper) findViewById(R.id.flipper);
        // Page index to open on; it defaults to 0, the first page.
        int disp_val = prefs.getInt("val", 0);
        flipper.setDisplayedChild(disp_val);

        // Animations for page changes: flipin and flipout going forward, the reverse pair going
        // back.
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

        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Each handled item returns true. Other ids are passed to the superclass.
        switch (item.getItemId()) {
            // Opens the developer's store listing as a web URI. A toast replaces the exception if
            // no app can open it.
            case R.id.OtherApps:
                Uri uri2 = Uri.parse("https://play.google.com/store/apps/developer?id=DEVELOPER_ID");
                Intent intent2 = new Intent(Intent.ACTION_VIEW, uri2);
                try {
                    startActivity(intent2);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
                }
                return true;
            case R.id.Rate:
                // A market link to this app's own package, built from getPackageName.
                Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();

                }
                return true;
            // A plain-text ACTION_SEND carrying a store link to this package.
            case R.id.Share:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out nice app at:https://play.google.com/store/apps/details?id=" + this.getPackageName());
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
                return true;
            case R.id.comment:
                // A message/rfc822 intent with recipient, subject and body prefilled. The chooser
                // lets the user pick a mail app, and a toast covers the case where none exists.
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("message/rfc822");
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@apps.example"});
                email.putExtra(Intent.EXTRA_SUBJECT, "Krushi App");
                email.putExtra(Intent.EXTRA_TEXT, "Enter Your Feedback");
                try {
                    startActivity(Intent.createChooser(email, "Send mail..."));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
                return true;
            // Up works like Back: it opens NagadiPikeActivity and finishes this activity.
            case android.R.id.home:
                Intent nagadiPikeInfoIntent = new Intent(NagadiPikeInfoActivity.this, NagadiPikeActivity.class);

                startActivity(nagadiPikeInfoIntent);
                NagadiPikeInfoActivity.this.finish();
                NagadiPikeInfoActivity.this.finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch the activity gets here goes to the gesture detector, and the detector's
        // result is returned.
        return gestureDetector.onTouchEvent(event);
    }
}
