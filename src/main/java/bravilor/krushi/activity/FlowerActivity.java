/*
 * Builds the फुले list screen. It reads the names from R.array.flower, gives every row the same
 * section drawable, and hands both arrays to FlowerAdapter on a vertical RecyclerView. Row order
 * follows the resource array, and the adapter saves a tapped row's position for the info screen.
 */
package bravilor.krushi.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.Arrays;

import bravilor.krushi.R;
import bravilor.krushi.adapter.FlowerAdapter;

/**
 * The फुले list: one card per name of R.array.flower, each with the section's image. A tap on a
 * card opens FlowerInfoActivity at that item.
 */
public class FlowerActivity extends AppCompatActivity {

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitle("फुले");

        // An empty resource array gives zero rows and a zero-length image array, so the list shows
        // nothing.
        String[] names = getResources().getStringArray(R.array.flower);
        // The adapter needs one image per name.
        int[] imageIds = new int[names.length];
        Arrays.fill(imageIds, R.drawable.flower);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The layout manager must be set, because without one RecyclerView lays out no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new FlowerAdapter(this, names, imageIds));
    }
}
