/*
 * Runs every test once per info screen, pairing it with the activity its Up must start. open()
 * seeds the "val" page and the "countAd" opening counter in "MyPref", creates the screen and
 * drains the main looper; swipe() feeds raw touch events and reports the resulting page. Ad
 * behaviour is observed only through log lines tagged "Ads", which the ad stubs write and logged()
 * counts.
 */
package bravilor.krushi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collection;

import bravilor.krushi.activity.BhajipalaActivity;
import bravilor.krushi.activity.DhanyaActivity;
import bravilor.krushi.activity.FlowerActivity;
import bravilor.krushi.activity.MasaleActivity;
import bravilor.krushi.activity.NagadiPikeActivity;
import bravilor.krushi.infoactivity.BhajipalaInfoActivity;
import bravilor.krushi.infoactivity.DhanyaInfoActivity;
import bravilor.krushi.infoactivity.FlowerInfoActivity;
import bravilor.krushi.infoactivity.KaydeInfoActivity;
import bravilor.krushi.infoactivity.MasaleInfoActivity;
import bravilor.krushi.infoactivity.NagadiPikeInfoActivity;

/** The six info screens that page by swipe: swipes, the ad cadence, Up and the options menu. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class InfoScreenTest {

    /**
     * Each row is a screen and the activity Up must start; KaydeInfoActivity is opened from home,
     * so its Up goes to MainActivity.
     */
    @Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        return Arrays.asList(new Object[][]{
                {BhajipalaInfoActivity.class, BhajipalaActivity.class},
                {DhanyaInfoActivity.class, DhanyaActivity.class},
                {FlowerInfoActivity.class, FlowerActivity.class},
                {KaydeInfoActivity.class, MainActivity.class},
                {MasaleInfoActivity.class, MasaleActivity.class},
                {NagadiPikeInfoActivity.class, NagadiPikeActivity.class},
        });
    }

    private final Class<? extends Activity> screen;
    private final Class<? extends Activity> up;
    private SharedPreferences prefs;

    public InfoScreenTest(Class<? extends Activity> screen, Class<? extends Activity> up) {
        this.screen = screen;
        this.up = up;
    }

    @Before
    public void setUp() {
        // This is the same file the screens read, so values written here reach their onCreate.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    private Activity open(int val, int countAd) {
        prefs.edit().putInt("val", val).putInt("countAd", countAd).commit();
        // setupActivity runs create through resume, so the values just committed are read in
        // onCreate.
        Activity activity = Robolectric.setupActivity(screen);
        // Runs tasks posted to the main looper, such as the stub interstitial's load, so
        // onAdLoaded has fired before the test looks at logs.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** A finger from fromX to toX in 100 ms; returns the page shown after it. */
    private int swipe(Activity activity, float fromX, float toX) {
        long time = SystemClock.uptimeMillis();
        // Only x changes; y stays 400 so the gesture is purely horizontal.
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 400, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, toX, 400, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, toX, 400, 0));
        shadowOf(getMainLooper()).idle();
        return ((ViewFlipper) activity.findViewById(R.id.flipper)).getDisplayedChild();
    }

    /**
     * Counts "Ads" log lines by prefix, so "interstitial shown: <unit id>" matches whatever id the
     * screen sets.
     */
    private int logged(String prefix) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            if (item.msg.startsWith(prefix)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void swipesWrapCountAndShowTheInterstitialOnEveryThird() {
        // Starts on page 2 with countAd 0, so opening shows no interstitial and only swipes move
        // the counts.
        Activity activity = open(2, 0);
        assertEquals(2, ((ViewFlipper) activity.findViewById(R.id.flipper)).getDisplayedChild());
        int[] pages = new int[8];
        int[] counts = new int[8];
        int[] shown = new int[8];
        // forward, back, a 40 px fling, back, then four more as the counter cycles
        float[][] moves = {{300, 200}, {200, 300}, {300, 260}, {200, 300},
                {300, 200}, {300, 200}, {300, 200}, {200, 300}};
        for (int i = 0; i < moves.length; i++) {
            pages[i] = swipe(activity, moves[i][0], moves[i][1]);
            // Swipes count in "countAdInt", a key separate from the "countAd" that open() seeds,
            // and it reads 0 while absent.
            counts[i] = prefs.getInt("countAdInt", 0);
            shown[i] = logged("interstitial shown");
        }
        // Trace from page 2: a leftward 100 px swipe goes forward and wraps to 0, a rightward one
        // steps back, and the 40 px move changes nothing, giving 0, 2, 2, 1, 2, 0, 1, 0.
        assertEquals(Arrays.toString(new int[]{0, 2, 2, 1, 2, 0, 1, 0}), Arrays.toString(pages));
        // The counter runs 1, 2, 3 on counted swipes, with the short move not counted, then
        // restarts at 1 after 3.
        assertEquals(Arrays.toString(new int[]{1, 2, 2, 3, 1, 2, 3, 1}), Arrays.toString(counts));
        // The interstitial shows exactly on the swipes where the counter reaches 3, the fourth and
        // the seventh.
        assertEquals(Arrays.toString(new int[]{0, 0, 0, 1, 1, 1, 2, 2}), Arrays.toString(shown));
    }

    @Test
    public void openingLoadsTheBannerAndShowsTheInterstitialOnlyWhenCountAdIsThree() {
        // countAd is what a list tap writes (1, 2, 3, then 1 again in SectionListTest), so only
        // the third tap's screen shows the interstitial on opening, while the banner loads on
        // opening.
        open(0, 2);
        assertEquals(1, logged("banner loaded"));
        assertEquals(0, logged("interstitial shown"));
        open(0, 3);
        assertEquals(1, logged("interstitial shown"));
    }

    @Test
    public void upOpensTheListAndCloses() {
        Activity activity = open(0, 0);
        // Clicking android.R.id.home delivers the Up item to the screen's menu handling.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        assertEquals(up.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuSharesAsksForFeedbackAndToastsWithoutAnApp() {
        Activity activity = open(0, 0);
        Menu menu = new RoboMenu(activity);
        // A RoboMenu lets the test check which items the screen inflates without a real action
        // bar.
        activity.onCreateOptionsMenu(menu);
        for (int id : new int[]{R.id.OtherApps, R.id.Rate, R.id.Share, R.id.comment}) {
            assertNotNull(menu.findItem(id));
        }
        ShadowActivity shadow = shadowOf(activity);

        shadow.clickMenuItem(R.id.Share);
        Intent share = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=bravilor.krushi"));

        shadow.clickMenuItem(R.id.comment);
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        assertEquals(1, email.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
        assertNotNull(email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Enter Your Feedback", email.getStringExtra(Intent.EXTRA_TEXT));

        // From here Robolectric throws ActivityNotFoundException for intents that nothing
        // resolves, so Rate and feedback must take their toast fallbacks; the Share and feedback
        // starts above were only recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadow.clickMenuItem(R.id.Rate);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        shadow.clickMenuItem(R.id.comment);
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }
}
