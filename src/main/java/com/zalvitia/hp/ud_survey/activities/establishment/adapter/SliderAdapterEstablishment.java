/*
 * Feeds an image slider with two fixed slides. getCount reports 2, and onBindViewHolder uses Glide
 * to load one drawable for position 0 and another for position 1, hiding the caption text on every
 * bind.
 */
package com.zalvitia.hp.ud_survey.activities.establishment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalvitia.hp.ud_survey.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

public class SliderAdapterEstablishment extends SliderViewAdapter<SliderAdapterEstablishment.SliderAdapterVH> {

    private Context context;

    public SliderAdapterEstablishment(Context context) {
        this.context = context;
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {

        // Captions are hidden each time, so no slide ever shows the description view.
        viewHolder.textViewDescription.setVisibility(View.GONE);

        // The cases must cover every position up to getCount minus one; an uncovered position
        // keeps whatever image the recycled holder last had.
        switch (position) {
            case 0:
                Glide.with(viewHolder.itemView).load(R.drawable.labour_dept1).into(viewHolder.imageViewBackground);
                break;
            case 1:
                Glide.with(viewHolder.itemView).load(R.drawable.labour_dept2).into(viewHolder.imageViewBackground);
                break;
        }


    }

    @Override
    public int getCount() {
        return 2;
    }

    public class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        /**
         * Kept so Glide.with can bind each image load to this slide's view.
         */
        View itemView;
        ImageView imageViewBackground;
        TextView textViewDescription;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            textViewDescription = itemView.findViewById(R.id.tv_auto_image_slider);
            this.itemView = itemView;
        }
    }


}
