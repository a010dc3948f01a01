/*
 * Backs an image slider with categories. Each slide shows a title numbered from one and an image
 * whose drawable resource is looked up by the category's image name and loaded with Glide.
 * renewItems keeps the given list itself rather than copying it, so deleteItem and addItem then
 * change the caller's list too. Each change redraws the whole slider.
 */
package com.fenvivio.architecturetest.mvvm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvivio.architecturetest.BaseApplication;
import com.fenvivio.architecturetest.R;
import com.fenvivio.architecturetest.model.CategoriesData;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SliderAdapterExample extends
        SliderViewAdapter<SliderAdapterExample.SliderAdapterVH> {

    private List<CategoriesData> mSliderItems = new ArrayList<>();
    private Context mContext;

    public SliderAdapterExample(Context context) {
        this.mContext = context;
    }

    public void renewItems(List<CategoriesData> sliderItems) {
        this.mSliderItems = sliderItems;
        notifyDataSetChanged();
    }

    public void deleteItem(int position) {
        this.mSliderItems.remove(position);
        notifyDataSetChanged();
    }

    public void addItem(CategoriesData sliderItem) {
        this.mSliderItems.add(sliderItem);
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // Inflated without a parent view group, unlike the RecyclerView adapter.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_images_slider, null);
        return new SliderAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {
        CategoriesData categoriesData = mSliderItems.get(position);
        // Numbering starts at one: position 0 is shown as "1) " followed by the name.
        viewHolder.tvWorkoutTitle.setText((position + 1) + ") " + categoriesData.getName());

        // Looks up a drawable by its name in this app's package; Android returns 0 when no such
        // resource exists.
        int id = mContext.getResources().getIdentifier(categoriesData.getImage_name(),
                "drawable", mContext.getPackageName());
        // Glide is given the application instance, so the load is tied to the application's
        // lifecycle rather than to a screen's.
        Glide.with(BaseApplication.getInstance()).load(id).into(viewHolder.imageViewBackground);
    }

    @Override
    public int getCount() {
        return mSliderItems.size();
    }

    /**
     * Keeps the slide's image and title views, looked up once when the holder is created.
     */
    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        ImageView imageViewBackground;
        TextView tvWorkoutTitle;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            tvWorkoutTitle = itemView.findViewById(R.id.tvWorkoutTitle);
        }
    }

}
