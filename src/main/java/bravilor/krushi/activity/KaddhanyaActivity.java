/*
 * Builds the कडधान्य list screen. The names come from R.array.kaddhanya, every row gets the same
 * R.drawable.kaddhanya image, and KaddhanyaAdapter renders them in a vertical RecyclerView in
 * resource order.
 */
package bravilor.krushi.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.Arrays;

import bravilor.krushi.R;
import bravilor.krushi.adapter.KaddhanyaAdapter;

/**
 * The कडधान्य list: one card per name of R.array.kaddhanya, each with the section's image. A tap on a
 * card opens KaddhanyaInfoActivity at that item.
 */
public class KaddhanyaActivity extends AppCompatActivity {

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitle("कडधान्य");

        // An empty resource array gives zero rows and a zero-length image array, so the list shows
        // nothing.
        String[] names = getResources().getStringArray(R.array.kaddhanya);
        // The adapter needs one image per name.
        int[] imageIds = new int[names.length];
        Arrays.fill(imageIds, R.drawable.kaddhanya);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The layout manager must be set, because without one RecyclerView lays out no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new KaddhanyaAdapter(this, names, imageIds));
    }
}
