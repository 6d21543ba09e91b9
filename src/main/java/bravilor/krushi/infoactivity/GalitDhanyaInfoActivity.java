/*
 * Info screen that inflates its flipper layout, sets a fixed title and jumps to the stored page;
 * Back hands control to the list screen.
 */
package bravilor.krushi.infoactivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ViewFlipper;

import bravilor.krushi.R;
import bravilor.krushi.activity.GalitDhanyaActivity;

/**
 * One ViewFlipper page per item of GalitDhanyaActivity's list. It opens at the page stored under "val"
 * in "MyPref", the item tapped there.
 */
public class GalitDhanyaInfoActivity extends AppCompatActivity {

    ViewFlipper viewFlipper;
    SharedPreferences prefs;

    @Override
    public void onBackPressed() {
        // Back always opens GalitDhanyaActivity and finishes this screen.
        startActivity(new Intent(GalitDhanyaInfoActivity.this, GalitDhanyaActivity.class));
        // finish() keeps this screen from staying under the fresh list, so Back there doesn't
        // return here.
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_galitdhanya_info);
        prefs = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);

        setTitle("गळित धान्य शेती माहिती");

        viewFlipper = (ViewFlipper) findViewById(R.id.flipper);
        // A missing "val" gives page 0; ViewFlipper wraps an index past the last page to 0, so 7
        // with five pages shows page 0.
        viewFlipper.setDisplayedChild(prefs.getInt("val", 0));
    }
}
