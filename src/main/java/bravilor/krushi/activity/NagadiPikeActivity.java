/*
 * Builds the नगदी पिके list screen. The names come from R.array.nagadipike, every row gets the
 * same R.drawable.nagadipike image, and NagadiPikeAdapter renders them in a vertical RecyclerView
 * in resource order.
 */
package bravilor.krushi.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.Arrays;

import bravilor.krushi.R;
import bravilor.krushi.adapter.NagadiPikeAdapter;

/**
 * The नगदी पिके list: one card per name of R.array.nagadipike, each with the section's image. A tap on a
 * card opens NagadiPikeInfoActivity at that item.
 */
public class NagadiPikeActivity extends AppCompatActivity {

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitle("नगदी पिके");

        // An empty resource array gives zero rows and a zero-length image array, so the list shows
        // nothing.
        String[] names = getResources().getStringArray(R.array.nagadipike);
        // The adapter needs one image per name.
        int[] imageIds = new int[names.length];
        Arrays.fill(imageIds, R.drawable.nagadipike);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The layout manager must be set, because without one RecyclerView lays out no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new NagadiPikeAdapter(this, names, imageIds));
    }
}
