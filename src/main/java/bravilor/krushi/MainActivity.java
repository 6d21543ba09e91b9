/*
 * Shows the home screen and turns each section button into a launcher for its list screen, with
 * this screen kept beneath it. The कायदे button works differently. It resets the shared "val" key
 * in "MyPref" to 0 before starting KaydeInfoActivity, because the list adapters leave the last
 * tapped position there and an info screen reads that key to choose its first page.
 */
package bravilor.krushi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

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

/**
 * The home screen: one button per section, each opening that section's list. कायदे has no list and
 * opens KaydeInfoActivity at its first page, closing this screen.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate before any listener is installed, so the कायदे handler always finds it
     * set.
     */
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        prefs = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);

        // Each call only installs a listener. A tap starts the list without finishing this screen,
        // so Back from a list comes here.
        open(R.id.bhajipalaButton, BhajipalaActivity.class);
        open(R.id.dhanyaButton, DhanyaActivity.class);
        open(R.id.flowerButton, FlowerActivity.class);
        open(R.id.fruitsButton, FruitsActivity.class);
        open(R.id.galitDhanyaButton, GalitDhanyaActivity.class);
        open(R.id.kaddhanyaButton, KaddhanyaActivity.class);
        open(R.id.masaleButton, MasaleActivity.class);
        open(R.id.nagadiPikeButton, NagadiPikeActivity.class);
        open(R.id.yojanaButton, YojanaActivity.class);

        findViewById(R.id.kaydeButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The info screen opens at the page stored under "val".
                prefs.edit().putInt("val", 0).commit();
                // The commit above returns only after a synchronous write, so the new screen reads
                // 0 rather than a position left by a list.
                startActivity(new Intent(MainActivity.this, KaydeInfoActivity.class));
                // Its Back and Up start a new home screen, as an info screen's start a new list.
                finish();
            }
        });
    }

    /**
     * screen is final so the anonymous listener can capture it. findViewById returns null for an
     * id missing from activity_main, and the setOnClickListener call then throws
     * NullPointerException.
     */
    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
