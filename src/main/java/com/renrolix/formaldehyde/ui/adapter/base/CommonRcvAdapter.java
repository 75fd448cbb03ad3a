package com.renrolix.formaldehyde.ui.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T whose rows are AdapterItems. getItemViewType(T) gives any
 * object as an item's type (null by default); equal types share rows made by getItemView(type).
 * The list is used as given, so callers change it and then notify the adapter.
 */
public abstract class CommonRcvAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<T> mDataList;
    /**
     * Item types seen so far; a type's index here is its RecyclerView view type.
     */
    private final List<Object> mTypes = new ArrayList<>();

    protected CommonRcvAdapter(List<T> data) {
        mDataList = data;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public Object getItemViewType(T t) {
        return null;
    }

    public abstract AdapterItem<T> getItemView(Object type);

    @Override
    public int getItemViewType(int position) {
        Object type = getItemViewType(mDataList.get(position));
        int index = mTypes.indexOf(type);
        if (index < 0) {
            mTypes.add(type);
            index = mTypes.size() - 1;
        }
        return index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterItem<T> item = getItemView(mTypes.get(viewType));
        View view = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutResId(), parent, false);
        return new RcvAdapterItem<>(view, item);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RcvAdapterItem<T>) holder).item.onUpdateViews(mDataList.get(position), position);
    }

    /**
     * Binds the item's views once, when its row is created.
     */
    private static class RcvAdapterItem<T> extends RecyclerView.ViewHolder {
        final AdapterItem<T> item;

        RcvAdapterItem(View itemView, AdapterItem<T> item) {
            super(itemView);
            this.item = item;
            item.onBindViews(itemView);
            item.onSetViews();
        }
    }
}
