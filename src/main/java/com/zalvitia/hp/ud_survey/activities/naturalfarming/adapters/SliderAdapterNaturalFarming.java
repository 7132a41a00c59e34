/*
 * Feeds the auto image slider two fixed pictures. onCreateViewHolder inflates the item layout, and
 * the holder finds the image and description views once. onBindViewHolder hides the description
 * and loads the picture for the position through Glide into the background image.
 */
package com.zalvitia.hp.ud_survey.activities.naturalfarming.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.zalvitia.hp.ud_survey.R;

/** The main screen's slider: the two natural farming pictures. */
public class SliderAdapterNaturalFarming extends SliderViewAdapter<SliderAdapterNaturalFarming.SliderAdapterVH> {

    private Context context;

    public SliderAdapterNaturalFarming(Context context) {
        this.context = context;
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // Each item view is inflated without a parent.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {
        // The description is hidden on every item, so the slider shows pictures only.
        viewHolder.textViewDescription.setVisibility(View.GONE);
        // Position 0 loads the first picture and every other position loads the second; with a
        // count of 2, that means position 1.
        Glide.with(viewHolder.itemView)
                .load(position == 0 ? R.drawable.natural_farming_slider_one : R.drawable.natural_farming_slider_two)
                .into(viewHolder.imageViewBackground);
    }

    @Override
    public int getCount() {
        // The count is fixed and does not depend on any data.
        return 2;
    }

    /**
     * Caches the two views of one slide, so binding does not search for them again.
     */
    public class SliderAdapterVH extends SliderViewAdapter.ViewHolder {
        View itemView;
        ImageView imageViewBackground;
        TextView textViewDescription;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            textViewDescription = itemView.findViewById(R.id.tv_auto_image_slider);
            // The item view is kept on the holder and is what Glide.with receives when binding.
            this.itemView = itemView;
        }
    }
}
