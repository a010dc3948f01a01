/*
 * Shows category rows in a RecyclerView. Each row is inflated from the item layout and filled by
 * the holder's updateView, which also receives the one click listener shared by all rows.
 * updateData replaces the list's contents and redraws every row.
 */
package com.fenvivio.architecturetest.mvvm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivio.architecturetest.R;
import com.fenvivio.architecturetest.model.CategoriesData;
import com.fenvivio.architecturetest.mvvm.holder.MainCategoryHolderRv;

import java.util.ArrayList;
import java.util.List;

public class MainCategoryAdapter extends RecyclerView.Adapter<MainCategoryHolderRv> {

    /**
     * Public and non-final, so it can be replaced from outside; getItemCount therefore guards
     * against null.
     */
    public List<CategoriesData> mArrListData;
    private Context mContext;
    private View.OnClickListener onClickListener;


    public MainCategoryAdapter(Context mContext, View.OnClickListener onClickListener) {
        this.mContext = mContext;
        mArrListData = new ArrayList<>();
        this.onClickListener = onClickListener;
    }


    @NonNull
    @Override
    public MainCategoryHolderRv onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_categories_layout, parent, false);
        return new MainCategoryHolderRv(mContext, view);
    }

    @Override
    public void onBindViewHolder(@NonNull MainCategoryHolderRv holderRv, int position) {
        holderRv.updateView(mArrListData.get(position), onClickListener);
    }

    @Override
    public int getItemCount() {
        return mArrListData == null ? 0 : mArrListData.size();
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list have
     * no effect here; a null argument makes addAll throw.
     */
    public void updateData(List<CategoriesData> list) {
        mArrListData.clear();
        mArrListData.addAll(list);
        // Rebinds all visible rows, since it does not say which items changed.
        notifyDataSetChanged();
    }
}
