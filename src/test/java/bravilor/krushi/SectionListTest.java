/*
 * Runs once per list screen, with its info screen and the string array naming its rows. Each run
 * opens four fresh list activities and taps one row in each; state passes between them only
 * through "MyPref". The intent started by the last tap then builds the info screen, whose page and
 * Back are checked.
 */
package bravilor.krushi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collection;

import bravilor.krushi.activity.BhajipalaActivity;
import bravilor.krushi.activity.DhanyaActivity;
import bravilor.krushi.activity.FlowerActivity;
import bravilor.krushi.activity.FruitsActivity;
import bravilor.krushi.activity.GalitDhanyaActivity;
import bravilor.krushi.activity.KaddhanyaActivity;
import bravilor.krushi.activity.MasaleActivity;
import bravilor.krushi.activity.NagadiPikeActivity;
import bravilor.krushi.activity.YojanaActivity;
import bravilor.krushi.infoactivity.BhajipalaInfoActivity;
import bravilor.krushi.infoactivity.DhanyaInfoActivity;
import bravilor.krushi.infoactivity.FlowerInfoActivity;
import bravilor.krushi.infoactivity.FruitsInfoActivity;
import bravilor.krushi.infoactivity.GalitDhanyaInfoActivity;
import bravilor.krushi.infoactivity.KaddhanyaInfoActivity;
import bravilor.krushi.infoactivity.MasaleInfoActivity;
import bravilor.krushi.infoactivity.NagadiPikeInfoActivity;
import bravilor.krushi.infoactivity.YojanaInfoActivity;

/** Each list shows its cards, a tap opens its info screen at the tapped row, and Back returns. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class SectionListTest {

    /**
     * Every list has a matching info screen and item array; KaydeInfoActivity is absent since home
     * opens it directly.
     */
    @Parameters(name = "{0}")
    public static Collection<Object[]> lists() {
        return Arrays.asList(new Object[][]{
                {BhajipalaActivity.class, BhajipalaInfoActivity.class, R.array.bhajipala},
                {DhanyaActivity.class, DhanyaInfoActivity.class, R.array.dhanya},
                {FlowerActivity.class, FlowerInfoActivity.class, R.array.flower},
                {FruitsActivity.class, FruitsInfoActivity.class, R.array.fruits},
                {GalitDhanyaActivity.class, GalitDhanyaInfoActivity.class, R.array.galitdhanya},
                {KaddhanyaActivity.class, KaddhanyaInfoActivity.class, R.array.kaddhanya},
                {MasaleActivity.class, MasaleInfoActivity.class, R.array.masale},
                {NagadiPikeActivity.class, NagadiPikeInfoActivity.class, R.array.nagadipike},
                {YojanaActivity.class, YojanaInfoActivity.class, R.array.yojana},
        });
    }

    private final Class<? extends Activity> list;
    private final Class<? extends Activity> info;
    /**
     * Resource id of the item array, giving both the row labels and the expected page count.
     */
    private final int names;

    public SectionListTest(Class<? extends Activity> list, Class<? extends Activity> info, int names) {
        this.list = list;
        this.info = info;
        this.names = names;
    }

    @Test
    public void tapCountsAndOpensTheInfoScreenAtThatRowAndBackReturns() {
        // Parallel arrays: the row tapped in each pass and the countAd expected after it, which
        // climbs 1, 2, 3 and wraps to 1 on the fourth tap.
        int[] rows = {1, 2, 0, 2};
        int[] countAd = {1, 2, 3, 1};
        Intent started = null;
        String[] items = null;
        for (int i = 0; i < rows.length; i++) {
            // A new list is created each pass, since the tapped one finishes, so the counter must
            // persist in preferences.
            Activity activity = Robolectric.setupActivity(list);
            items = activity.getResources().getStringArray(names);
            RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
            // Without a measure and layout pass the RecyclerView has no children and
            // findViewHolderForAdapterPosition returns null.
            recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            recyclerView.layout(0, 0, 1080, 1920);
            // Rows up to index 2 are tapped, and an equal child count means every row is laid out
            // at once, with none recycled off screen.
            assertTrue(items.length >= 3);
            assertEquals(items.length, recyclerView.getChildCount());

            View row = recyclerView.findViewHolderForAdapterPosition(rows[i]).itemView;
            TextView label = row.findViewById(R.id.textView);
            ImageView image = row.findViewById(R.id.imageView);
            assertEquals(items[rows[i]], label.getText().toString());
            assertNotNull(image.getDrawable());
            (i % 2 == 0 ? label : image).performClick();

            SharedPreferences prefs = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            assertEquals(countAd[i], prefs.getInt("countAd", 0));
            assertEquals(rows[i], prefs.getInt("val", -1));
            // The list finishes on a tap, so the info screen's Back has to start a new one.
            assertTrue(activity.isFinishing());
            started = shadowOf(activity).getNextStartedActivity();
            assertEquals(info.getName(), started.getComponent().getClassName());
        }

        // Built from the last tap's intent, row 2, so the flipper must show page 2, with one
        // TextView page per item.
        Activity screen = Robolectric.buildActivity(info, started).setup().get();
        ViewFlipper flipper = screen.findViewById(R.id.flipper);
        assertEquals(items.length, flipper.getChildCount());
        assertEquals(2, flipper.getDisplayedChild());
        assertEquals(items[2], ((TextView) flipper.getCurrentView()).getText().toString());

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(list.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
