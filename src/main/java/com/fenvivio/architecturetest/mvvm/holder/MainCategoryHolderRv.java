/*
 * Binds one category row. initComponents looks up the title, image and clickable frame. updateView
 * fills them from a CategoriesData and gives the frame the click listener, tagging the frame with
 * the item so one shared listener can tell which row was tapped.
 */
package com.fenvivio.architecturetest.mvvm.holder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvivio.architecturetest.R;
import com.fenvivio.architecturetest.model.CategoriesData;

public class MainCategoryHolderRv extends BaseRecyclerViewHolder {
    private TextView tvCategoryTitle;
    private ImageView ivCategory;
    private FrameLayout flOne;

    public MainCategoryHolderRv(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initComponents(View itemView) {
        tvCategoryTitle = itemView.findViewById(R.id.tvCategoryTitle);
        ivCategory = itemView.findViewById(R.id.ivCategory);
        flOne = itemView.findViewById(R.id.flOne);
    }

    public void updateView(CategoriesData categoriesData, View.OnClickListener onClickListener) {
        // getIdentifier maps the image name to a drawable id in this app's package and returns 0
        // when no drawable has that name.
        int id = mContext.getResources().getIdentifier(categoriesData.getImage_name(), "drawable", mContext.getPackageName());
        ivCategory.setImageResource(id);
        tvCategoryTitle.setText(categoriesData.getName());
        // MainActivity.onClick casts this tag back to CategoriesData.
        flOne.setTag(categoriesData);
        flOne.setOnClickListener(onClickListener);
    }
}
