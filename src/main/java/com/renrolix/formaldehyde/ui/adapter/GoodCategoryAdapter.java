package com.renrolix.formaldehyde.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.ItemCategoryResponse;

import org.simple.eventbus.EventBus;

import java.util.List;

/**
 * Category list of the mall list drawer. Tapping a row highlights it and posts its Id under the
 * "categoryId" tag; Id 0 is the "all categories" entry, which starts out selected.
 */
public class GoodCategoryAdapter extends BaseAdapter {

    private Context mContext;
    private List<ItemCategoryResponse> mList;
    private int mSelected = 0;

    public GoodCategoryAdapter(Context context, List<ItemCategoryResponse> list) {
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
        final ItemCategoryResponse category = mList.get(position);
        textView.setText(category.Name);
        textView.setTextColor(mContext.getResources().getColor(position == mSelected ? R.color.c33a7ff : R.color.c000000));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelected = position;
                notifyDataSetChanged();
                EventBus.getDefault().post(category.Id, "categoryId");
            }
        });
        return textView;
    }
}
