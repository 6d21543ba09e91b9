/*
 * Builds the फळे list screen. The names come from R.array.fruits, every row gets the same
 * R.drawable.fruits image, and FruitsAdapter renders them in a vertical RecyclerView in resource
 * order.
 */
package bravilor.krushi.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.Arrays;

import bravilor.krushi.R;
import bravilor.krushi.adapter.FruitsAdapter;

/**
 * The फळे list: one card per name of R.array.fruits, each with the section's image. A tap on a
 * card opens FruitsInfoActivity at that item.
 */
public class FruitsActivity extends AppCompatActivity {

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitle("फळे");

        // An empty resource array gives zero rows and a zero-length image array, so the list shows
        // nothing.
        String[] names = getResources().getStringArray(R.array.fruits);
        // The adapter needs one image per name.
        int[] imageIds = new int[names.length];
        Arrays.fill(imageIds, R.drawable.fruits);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The layout manager must be set, because without one RecyclerView lays out no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new FruitsAdapter(this, names, imageIds));
    }
}
