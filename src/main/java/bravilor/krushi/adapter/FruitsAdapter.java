/*
 * Shows one card row per entry, using a caption from one array and a drawable from a parallel
 * array at the same index. RecyclerView calls onCreateViewHolder, which inflates card_view_row
 * into a FruitsViewHolder, and then onBindViewHolder fills that holder for a position. Tapping
 * either view bumps a counter stored as "countAd" in the "MyPref" preferences. The tap also stores
 * the position as "val", opens FruitsInfoActivity and finishes the current activity.
 */
package bravilor.krushi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bravilor.krushi.R;
import bravilor.krushi.infoactivity.FruitsInfoActivity;

public class FruitsAdapter extends RecyclerView.Adapter {

    /**
     * names and imageIds are read with the same index, so imageIds needs at least names.length
     * entries or bind throws ArrayIndexOutOfBoundsException.
     */
    String[] names;
    int[] imageIds;
    Context context;
    View rowView;
    FruitsViewHolder holder;

    public FruitsAdapter(Context context, String[] listdata,int[] imageIds) {
        this.names = listdata;
        this.imageIds = imageIds;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Only names sets the row count, so an empty array gives an empty list.
        return names.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind((FruitsViewHolder) holder,position);
    }

    public void bind(FruitsViewHolder holder, int position) {
        holder.label.setText(names[position]);
        holder.thumbnail.setImageDrawable(context.getResources().getDrawable(imageIds[position]));
    }



    /**
     * rowView and holder keep only the latest inflated row; each call overwrites them.
     */
    public FruitsViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        rowView = LayoutInflater.from(context).inflate(R.layout.card_view_row, parent, false);
        holder = new FruitsViewHolder(rowView);
        return holder;
    }


    public static class FruitsViewHolder extends  RecyclerView.ViewHolder {

        public TextView label;
        public ImageView thumbnail;
        Context context;
        SharedPreferences prefs;
        SharedPreferences.Editor editor;
        /**
         * This is the holder's own copy of the counter, seeded from "countAd" at construction;
         * every write uses this copy plus one.
         */
        int clickCount;

        public FruitsViewHolder(View itemView) {
            super(itemView);

            context = itemView.getContext();
            prefs = context.getSharedPreferences("MyPref",context.MODE_PRIVATE);
            editor = prefs.edit();

            label = (TextView) itemView.findViewById(R.id.textView);
            thumbnail = (ImageView) itemView.findViewById(R.id.imageView);
            clickCount =  prefs.getInt("countAd",0);

            thumbnail.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v) {
                    int value = FruitsViewHolder.this.getAdapterPosition();


                    int save = prefs.getInt("countAd",0);
                    // With one holder, stored 0, 1 and 2 become 1, 2 and 3; at 3 the copy drops to
                    // 0 and the increment writes 1, so taps cycle 1, 2, 3, 1.
                    if(save>=3){
                        clickCount= 0;
                        editor.putInt("countAd",clickCount);
                        Log.e("count1",String.valueOf(clickCount));
                        editor.commit();
                    }
                    clickCount++;
                    Log.e("count2",String.valueOf(clickCount));
                    editor.putInt("countAd",clickCount);
                    editor.commit();


                    // commit writes synchronously, so the tapped position is saved before the info
                    // screen starts.
                    editor.putInt("val",value);
                    editor.commit();
                    Intent i = new Intent(v.getContext(), FruitsInfoActivity.class);
                    // The view's context must be an Activity, since the following cast finishes it
                    // after the launch.
                    v.getContext().startActivity(i);
                    ((Activity)v.getContext()).finish();
                }
            });
            // This repeats the image handler, so a caption tap counts and navigates the same way.
            label.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v) {
                    int value = FruitsViewHolder.this.getAdapterPosition();

                    int save = prefs.getInt("countAd",0);
                    if(save>=3){
                        clickCount= 0;
                        Log.e("count1",String.valueOf(clickCount));
                        editor.putInt("countAd",clickCount);
                        editor.commit();
                    }
                    clickCount++;
                    Log.e("count2",String.valueOf(clickCount));
                    editor.putInt("countAd",clickCount);
                    editor.commit();

                    editor.putInt("val",value);
                    editor.commit();
                    Intent i = new Intent(v.getContext(), FruitsInfoActivity.class);
                    v.getContext().startActivity(i);
                    ((Activity)v.getContext()).finish();
                }
            });


        }
    }
}
