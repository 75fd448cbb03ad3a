package com.renrolix.formaldehyde.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.GetItemCatsResponseBean;

import org.simple.eventbus.EventBus;

import java.util.List;

/**
 * Category list of the time-limited goods drawer. Tapping a row highlights it and posts the
 * category id (a String) under the "item_cat_id" tag. No row is selected at first.
 */
public class ItemCatsAdapter extends BaseAdapter {

    private Context mContext;
    private List<GetItemCatsResponseBean.ItemCatsBean.ItemCatBean> mList;
    private int mSelected = -1;

    public ItemCatsAdapter(Context context, List<GetItemCatsResponseBean.ItemCatsBean.ItemCatBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(mContext);
            int padding = (int) (15 * mContext.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextSize(15);
        }
        final GetItemCatsResponseBean.ItemCatsBean.ItemCatBean itemCat = mList.get(position);
        textView.setText(itemCat.name);
        textView.setTextColor(mContext.getResources().getColor(position == mSelected ? R.color.c33a7ff : R.color.c000000));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelected = position;
                notifyDataSetChanged();
                EventBus.getDefault().post(itemCat.id, "item_cat_id");
            }
        });
        return textView;
    }
}
