// Stand-in for CommonAdapter (kale.adapter.CommonRcvAdapter): a RecyclerView adapter whose rows are AdapterItems made by createItem.
package kale.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.item.AdapterItem;

/**
 * Reads the caller's list directly, so changes to that list show after a notify call. Each
 * distinct object returned by getItemType is one view type, and createItem receives that object.
 */
public abstract class CommonRcvAdapter<T> extends RecyclerView.Adapter<CommonRcvAdapter.RcvAdapterItem> {

    private final List<T> mData;
    private final List<Object> mTypes = new ArrayList<>();

    protected CommonRcvAdapter(@Nullable List<T> data) {
        mData = data;
    }

    /** Every item has the same type unless a subclass says otherwise. */
    public Object getItemType(T t) {
        return -1;
    }

    @NonNull
    public abstract AdapterItem createItem(Object type);

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object type = getItemType(mData.get(position));
        int index = mTypes.indexOf(type);
        if (index < 0) {
            mTypes.add(type);
            index = mTypes.size() - 1;
        }
        return index;
    }

    @Override
    public RcvAdapterItem onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterItem item = createItem(mTypes.get(viewType));
        View view = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutResId(), parent, false);
        item.bindViews(view);
        item.setViews();
        return new RcvAdapterItem(view, item);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RcvAdapterItem holder, int position) {
        holder.item.handleData(mData.get(position), position);
    }

    static class RcvAdapterItem extends RecyclerView.ViewHolder {
        final AdapterItem item;

        RcvAdapterItem(View itemView, AdapterItem item) {
            super(itemView);
            this.item = item;
        }
    }
}
