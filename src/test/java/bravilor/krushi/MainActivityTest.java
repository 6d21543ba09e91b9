/*
 * Checks the home screen: the manifest's launcher must show the ten section buttons in order, and
 * each button must start its screen. Buttons are found by a depth-first walk of the decor view, so
 * the expected lists depend on layout order, and SECTIONS and SCREENS are matched by index.
 */
package bravilor.krushi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bravilor.krushi.activity.BhajipalaActivity;
import bravilor.krushi.activity.DhanyaActivity;
import bravilor.krushi.activity.FlowerActivity;
import bravilor.krushi.activity.FruitsActivity;
import bravilor.krushi.activity.GalitDhanyaActivity;
import bravilor.krushi.activity.KaddhanyaActivity;
import bravilor.krushi.activity.MasaleActivity;
import bravilor.krushi.activity.NagadiPikeActivity;
import bravilor.krushi.activity.YojanaActivity;
import bravilor.krushi.infoactivity.KaydeInfoActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Visible button labels, in the order the layout must show them.
     */
    static final List<String> SECTIONS = Arrays.asList("भाजीपाला", "धान्य", "फुले", "फळे", "गळित धान्य",
            "कडधान्य", "मसाले", "नगदी पिके", "योजना", "कायदे");
    /**
     * Index-matched with SECTIONS; the last button opens KaydeInfoActivity directly rather than a
     * list.
     */
    static final List<Class<?>> SCREENS = Arrays.asList(BhajipalaActivity.class, DhanyaActivity.class,
            FlowerActivity.class, FruitsActivity.class, GalitDhanyaActivity.class, KaddhanyaActivity.class,
            MasaleActivity.class, NagadiPikeActivity.class, YojanaActivity.class, KaydeInfoActivity.class);

    /** The start: the launcher activity that the manifest names shows the ten sections. */
    @Test
    public void launcherStartsAndShowsTheTenSections() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher is taken from the manifest rather than named, so the test also checks which
        // activity the manifest marks as launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

        List<String> shown = new ArrayList<>();
        // Hidden buttons are skipped, so only what the user sees is compared, order included.
        for (Button button : buttons(home.getWindow().getDecorView(), new ArrayList<Button>())) {
            if (button.getVisibility() == View.VISIBLE) {
                shown.add(button.getText().toString());
            }
        }
        // Prints the launcher class, its title and the labels before asserting, so a failing run
        // shows what was found.
        System.out.println("Started " + launcher.getName() + " \"" + home.getTitle() + "\": " + shown);
        assertEquals(SECTIONS, shown);
    }

    @Test
    public void eachSectionOpensItsScreenAndKaydeItsFirstPageWithBackHome() {
        Activity home = Robolectric.setupActivity(MainActivity.class);
        SharedPreferences prefs = home.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // Seeded with 2 so the check after the loop shows that some section click resets "val" to
        // 0.
        prefs.edit().putInt("val", 2).commit();
        List<Button> buttons = buttons(home.getWindow().getDecorView(), new ArrayList<Button>());
        for (int i = 0; i < SECTIONS.size(); i++) {
            // All ten clicks go to the same home instance; getNextStartedActivity removes each
            // recorded intent, so every pass sees only its own.
            buttons.get(i).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(SECTIONS.get(i), SCREENS.get(i).getName(), started.getComponent().getClassName());
            // A list's Back returns to this home; कायदे's Back and Up start a new one.
            assertEquals(SECTIONS.get(i), i == SECTIONS.size() - 1, home.isFinishing());
        }
        assertEquals(0, prefs.getInt("val", -1));

        // With "val" now 0, the Kayde screen opens at its first page rather than the seeded 2.
        Activity kayde = Robolectric.setupActivity(KaydeInfoActivity.class);
        assertEquals(0, ((ViewFlipper) kayde.findViewById(R.id.flipper)).getDisplayedChild());
        kayde.onBackPressed();
        assertTrue(kayde.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(kayde).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Collects Buttons depth-first, in child order, into found and returns that same list; a
     * Button's own children are not searched.
     */
    private static List<Button> buttons(View view, List<Button> found) {
        if (view instanceof Button) {
            found.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                buttons(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
