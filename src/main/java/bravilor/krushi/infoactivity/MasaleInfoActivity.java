/*
 * Displays the pages of a ViewFlipper that the user moves through with horizontal swipes,
 * alongside a banner ad and an interstitial paced by a counter in shared preferences. Touches go
 * to the GestureDetector, and its fling callback calls flipToNext or flipToPrevious. Each call
 * both changes the page and advances "countAdInt", and the third flip loads a new interstitial
 * that is shown once loaded. onCreate has to run first because it assigns prefs, prefsEditor, the
 * flipper and the animations those methods rely on. It also starts the flipper at the page stored
 * under "val". The menu offers store, share and email actions, and Back and Up both return to
 * MasaleActivity.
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
import bravilor.krushi.activity.MasaleActivity;

public class MasaleInfoActivity extends AppCompatActivity {

    /**
     * Set in onCreate from R.id.flipper. It holds the pages moved by the two flip methods.
     */
    ViewFlipper flipper;
    /**
     * flipToNext uses the forward pair and flipToPrevious the reverse pair. All four are loaded at
     * the end of onCreate.
     */
    Animation flipInAnimation, flipOutAnimation, flipInReverseAnimation, flipOutReverseAnimation;

    /**
     * Both are opened once in onCreate on the private "MyPref" file. The editor is reused for each
     * counter commit.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    /**
     * adCount comes from "countAd" and is read only in onCreate. interstitialCount tracks
     * "countAdInt" and is written back on each flip.
     */
    int adCount, interstitialCount;

    /**
     * Reassigned on each third flip. showInterstitialAd reads this field at callback time, so it
     * uses the newest instance.
     */
    InterstitialAd interstitialAd;
    AdView adView;
    /**
     * Serves only the onCreate interstitial load. The flip methods declare local requests with the
     * same name.
     */
    AdRequest adRequest;

    GestureDetector.SimpleOnGestureListener gestureListener =

            new GestureDetector.SimpleOnGestureListener() {
                // The decision rests only on the horizontal distance between down and up. Velocity
                // and vertical travel are ignored, and moves of 50 pixels or less do nothing.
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
                    // Returns true whether or not a flip happened, so every fling is treated as
                    // consumed.
                    return true;
                }
            };

    /**
     * Built with the instance, before onCreate, and driven by onTouchEvent.
     */
    GestureDetector gestureDetector = new GestureDetector(gestureListener);

    /**
     * Steps back a page, then applies the same counter logic as flipToNext, so forward and
     * backward swipes add to one total.
     */
    private void flipToPrevious() {

        flipper.setInAnimation(flipInReverseAnimation);
        flipper.setOutAnimation(flipOutReverseAnimation);
        // From the first page, the ViewFlipper wraps around to the last.
        flipper.showPrevious();

        //Reset counter

        if (prefs.getInt("countAdInt", 0) >= 3) {

            // A stored value of at least 3 means the threshold was already reached, so the count
            // restarts. For example, a stored 3 becomes 0 here and 1 after the increment.
            interstitialCount = 0;
            prefsEditor.putInt("countAdInt", interstitialCount);
            prefsEditor.commit();
        }

        //Count Interstitial

        interstitialCount++;

        // The field, not the stored value, is incremented. onCreate loaded the field from
        // "countAdInt", and each flip writes it back.
        prefsEditor.putInt("countAdInt", interstitialCount);
        prefsEditor.commit();

        // Read back after the commit. From a start of 0, flips store 1, 2, 3, then 1 again, so the
        // branch below runs on every third flip.
        int countInt = prefs.getInt("countAdInt", 0);

        Log.e("countInt", String.valueOf(countInt));

        if (countInt == 3) {

            // A fresh InterstitialAd replaces the onCreate instance every time the count hits 3.
            interstitialAd = new InterstitialAd(this);

            interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

            AdRequest adRequest = new AdRequest.Builder().build();

            interstitialAd.loadAd(adRequest);

            // Attached after loadAd is called. The ad is shown from onAdLoaded, so only a
            // successful load leads to a display.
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
        // show runs only for a loaded ad; otherwise nothing happens.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }


    /**
     * Mirrors flipToPrevious but uses the forward animations, and it also copies the committed
     * count back into the field.
     */
    private void flipToNext() {
        flipper.setInAnimation(flipInAnimation);
        flipper.setOutAnimation(flipOutAnimation);
        // Moving past the last page wraps around to the first.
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

        // Reloads the value just committed into the field. The backward method has no such step.
        interstitialCount = prefs.getInt("countAdInt", 0);

        int countInt = prefs.getInt("countAdInt", 0);

        Log.e("countInt", String.valueOf(countInt));

        // On every third counted flip, a new interstitial is built and loaded.
        if (countInt == 3) {

            interstitialAd = new InterstitialAd(this);

            interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

            AdRequest adRequest = new AdRequest.Builder().build();

            interstitialAd.loadAd(adRequest);

            // The display waits for the load callback instead of following loadAd at once.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                    showInterstitialAd();
                }
            });

        }
    }



    /**
     * Skips super. Back opens MasaleActivity and finishes this activity, just as the Up item does.
     */
    @Override
    public void onBackPressed() {

        Intent i = new Intent(MasaleInfoActivity.this,MasaleActivity.class );
        startActivity(i);
        MasaleInfoActivity.this.finish();

    }

    //onCreate Method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_masale_info);

        // Uses the application context in MODE_PRIVATE. The other info activities share the same
        // "MyPref" file and keys, so the flip counter carries over between them.
        prefs = getApplicationContext().getSharedPreferences("MyPref",
                Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // Turns on the Up arrow, which arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        adView = (AdView) findViewById(R.id.adView);
        AdRequest bannerAdRequest = new AdRequest.Builder().build();
        // The banner loads on each start, independent of the counters.
        adView.loadAd(bannerAdRequest);

        // Created and loaded on every start, whatever the counters hold.
        interstitialAd = new InterstitialAd(this);

        // "countAd" is read only here. It decides whether the interstitial loaded at startup gets
        // a show callback.
        adCount = prefs.getInt("countAd", 0);

        // Restores the flip counter so paging continues an earlier screen's count.
        interstitialCount = prefs.getInt("countAdInt", 0);

        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);

        Log.e("count3", String.valueOf(adCount));


        // Only a stored value of exactly 3 attaches the listener. With any other value the ad
        // still loads but is never shown from here.
        if (adCount == 3) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                    showInterstitialAd();


                }
            });

        }

        //Display Title
        String name = "मसाले   शेती माहिती ";
        // One trailing space is appended to the fixed title.
        setTitle(name + " ");

        flipper = (ViewFlipper) findViewById(R.id.flipper);
        // Page index to open on; it is 0, the first page, when nothing is stored.
        int disp_val = prefs.getInt("val", 0);
        flipper.setDisplayedChild(disp_val);

        // Page-change animations: flipin and flipout for forward moves, the reverse pair for going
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

        // Returning true lets the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Handled items return true. Unknown ids go to the superclass.
        switch (item.getItemId()) {
            // Opens the developer's store listing as a web URI. A toast replaces the exception
            // when no app can handle it.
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
                // A market link to this app's own package, taken from getPackageName.
                Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();

                }
                return true;
            // A plain-text ACTION_SEND sharing a store link to this package.
            case R.id.Share:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out nice app at:https://play.google.com/store/apps/details?id=" + this.getPackageName());
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
                return true;
            case R.id.comment:
                // A message/rfc822 intent with recipient, subject and body filled in. The chooser
                // lets the user pick a mail app, and a toast covers the case where none exists.
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("message/rfc822");
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@apps.example"});
                email.putExtra(Intent.EXTRA_SUBJECT, "Feedback of App");
                email.putExtra(Intent.EXTRA_TEXT, "Enter Your Feedback");
                try {
                    startActivity(Intent.createChooser(email, "Send mail..."));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
                return true;
            // Up behaves like Back, opening MasaleActivity and finishing this activity.
            case android.R.id.home:
                Intent masaleInfoIntent = new Intent(MasaleInfoActivity.this, MasaleActivity.class);

                startActivity(masaleInfoIntent);
                MasaleInfoActivity.this.finish();
                MasaleInfoActivity.this.finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch reaching the activity here is passed to the gesture detector, and its result
        // is returned.
        return gestureDetector.onTouchEvent(event);
    }
}
