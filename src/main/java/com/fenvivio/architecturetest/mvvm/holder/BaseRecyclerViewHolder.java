/*
 * Keeps the context for subclasses and calls initComponents from the constructor, which runs
 * before a subclass's own field initializers have run.
 */
package com.fenvivio.architecturetest.mvvm.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    protected Context mContext;

    public BaseRecyclerViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        initComponents(itemView);
    }

    protected abstract void initComponents(View itemView);
}
