/*
 * Shows one size option of a SKU picker and lets a tap select or clear it, keeping the choice in
 * state owned by SkuActivity: the id and text arrays whose slot 1 holds the size, the stored size
 * position and the stock count. On bind the row is drawn selected when its position equals the
 * stored size position, and its isSizeCheck flag records that. A tap finds the first entry of
 * mStrMap whose semicolon-separated ids match this size and any filled slots 0 and 2, updates the
 * shared state and posts EventBus events carrying that entry's key; buy and stock events go out
 * only when getSkuSize() equals the number of filled slots counting the size.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.SpecInfo;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem1;
import com.renrolix.formaldehyde.ui.mall.SkuActivity;

import java.util.Iterator;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 尺码
 */

public class SizeSKUItem extends SimpleItem1<SpecInfo> {
    @BindView(R.id.text)
    TextView mText;

    /**
     * Keys must be integer text, since a tap parses them; each value lists that entry's spec ids
     * separated by semicolons, with the size id second, where it is compared against this row's
     * id.
     */
    Map<String, String> mStrMap;
    /**
     * Same keys as mStrMap mapped to stock counts as integer text; a tap that selects a size looks
     * up its matched key here, so the key must be present.
     */
    Map<String, String> mStockMap;


    /**
     * Holds the selection state this row reads and writes: the id and text arrays, the size
     * position, the SKU size and the stock count all go through it.
     */
    SkuActivity mSKUActivity;

    public SizeSKUItem(Map<String, String> mStringMap, Map<String, String> mStockMap, SkuActivity activity) {
        this.mStrMap = mStringMap;
        this.mStockMap = mStockMap;
        this.mSKUActivity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.goods_sku_item_layout;
    }

    @Override
    public void handleData(final SpecInfo model, final int position) {
        // Both arrays are fetched once per bind and captured by the click listener, which writes
        // into them in place and hands the same arrays back through the setters; slot 1 is this
        // row's size, slots 0 and 2 the other spec choices.
        final String[] tempStr = mSKUActivity.getTempSku();
        final String[] textStr = mSKUActivity.getTextSku();
        // A spec with an empty value leaves the view untouched and gets no click listener.
        if (!TextUtils.isEmpty(model.value)) {
            mText.setText(model.value);
            mText.setTag(model.id);

            // Binding the row at the stored size position selects it and fills slot 1. Each rebind
            // keeps it selected; a deselection moves the stored position to -1.
            if (position == mSKUActivity.getSizePosition()) {
                mText.setSelected(true);
                mText.setTextColor(mSKUActivity.getResources().getColor(android.R.color.white));
                tempStr[1] = model.id;
                textStr[1] = model.value;
                mSKUActivity.setTempSku(tempStr);
                mSKUActivity.setTextSku(textStr);
                // The flag is set only here, on bind, so a tap acts on the state from the last
                // bind: true makes the tap clear the size, false makes it select it.
                model.isSizeCheck = true;

            } else {
                mText.setSelected(false);
                mText.setTextColor(mSKUActivity.getResources().getColor(R.color.bg_sku_item));
                model.isSizeCheck = false;
            }


            mText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With an empty mStrMap a tap does nothing at all.
                    if (mStrMap.size() > 0) {
                        String[] str = null;
                        // Four cases by which of slots 0 and 2 are filled; each accepts only an
                        // entry whose ids agree with every filled slot, so a size that no entry
                        // pairs with the current picks ignores the tap.
                        if (TextUtils.isEmpty(tempStr[0]) && TextUtils.isEmpty(tempStr[2])) {
                            for (Map.Entry<String, String> entry : mStrMap.entrySet()) {

                                // split drops trailing empty pieces, so a value such as "3;7;"
                                // yields two ids and still passes the length check here.
                                str = entry.getValue().split(";");
                                if (str.length >= 2) {
                                    if (str[1].equals(model.id)) {

                                        // Toggles on the flag from bind: an unchecked size stores
                                        // its position, id and text, a checked one stores -1 and
                                        // empty strings in slot 1.
                                        if (!model.isSizeCheck) {
                                            mSKUActivity.setSizePosition(position);
                                            tempStr[1] = model.id;
                                            textStr[1] = model.value;
                                        } else {
                                            mSKUActivity.setSizePosition(-1);
                                            tempStr[1] = "";
                                            textStr[1] = "";
                                        }
                                        mSKUActivity.setTempSku(tempStr);
                                        mSKUActivity.setTextSku(textStr);
                                        mText.setSelected(true);
                                        mText.setTextColor(mSKUActivity.getResources().getColor(android.R.color.white));
                                        // The key is posted as an int, so a key that is not
                                        // integer text throws NumberFormatException here.
                                        EventBus.getDefault().post(Integer.parseInt(entry.getKey()), "sizeViewClick1");

                                        // With slots 0 and 2 both empty, buy and stock events
                                        // follow only when getSkuSize() returns 1.
                                        if (mSKUActivity.getSkuSize() == 1) {
                                            if (!model.isSizeCheck) {
                                                EventBus.getDefault().post(entry.getKey(), "buy");
                                                // Example: matched key "12" with mStockMap giving
                                                // "0" posts "12" on buy and then true on
                                                // sizeViewClick; giving "5" posts false instead.
                                                if (Integer.parseInt(mStockMap.get(entry.getKey())) > 0) {
                                                    EventBus.getDefault().post(false, "sizeViewClick");
                                                } else
                                                    EventBus.getDefault().post(true, "sizeViewClick");
                                            } else {
                                                // Clearing the size resets the stock count to -1
                                                // before posting false on sizeViewClick.
                                                mSKUActivity.setStockCount(-1);
                                                EventBus.getDefault().post(false, "sizeViewClick");
                                            }

                                        }
                                        // Stops at the first matching entry, so when several
                                        // match, the map's iteration order decides which key is
                                        // posted.
                                        break;
                                    }
                                }
                            }
                        } else if (!TextUtils.isEmpty(tempStr[0]) && TextUtils.isEmpty(tempStr[2])) {
                            for (Map.Entry<String, String> entry : mStrMap.entrySet()) {

                                str = entry.getValue().split(";");
                                if (str.length >= 2) {
                                    if (str[1].equals(model.id) && str[0].equals(tempStr[0])) {
                                        mSKUActivity.setSizePosition(position);
                                        if (!model.isSizeCheck) {
                                            mSKUActivity.setSizePosition(position);
                                            tempStr[1] = model.id;
                                            textStr[1] = model.value;
                                        } else {
                                            mSKUActivity.setSizePosition(-1);
                                            tempStr[1] = "";
                                            textStr[1] = "";
                                        }
                                        mSKUActivity.setTempSku(tempStr);
                                        mSKUActivity.setTextSku(textStr);
                                        mText.setSelected(true);
                                        mText.setTextColor(mSKUActivity.getResources().getColor(android.R.color.white));
                                        EventBus.getDefault().post(Integer.parseInt(entry.getKey()), "sizeViewClick1");

                                        if (mSKUActivity.getSkuSize() == 2) {
                                            if (!model.isSizeCheck) {
                                                EventBus.getDefault().post(entry.getKey(), "buy");
                                                if (Integer.parseInt(mStockMap.get(entry.getKey())) > 0) {
                                                    EventBus.getDefault().post(false, "sizeViewClick");
                                                } else
                                                    EventBus.getDefault().post(true, "sizeViewClick");
                                            } else {
                                                mSKUActivity.setStockCount(-1);
                                                EventBus.getDefault().post(false, "sizeViewClick");
                                            }
                                        }
                                        break;
                                    }
                                }
                            }

                        } else if (TextUtils.isEmpty(tempStr[0]) && !TextUtils.isEmpty(tempStr[2])) {
                            for (Map.Entry<String, String> entry : mStrMap.entrySet()) {

                                str = entry.getValue().split(";");
                                if (str.length >= 3) {
                                    if (str[1].equals(model.id) && str[2].equals(tempStr[2])) {
                                        mSKUActivity.setSizePosition(position);
                                        if (!model.isSizeCheck) {
                                            mSKUActivity.setSizePosition(position);
                                            tempStr[1] = model.id;
                                            textStr[1] = model.value;
                                        } else {
                                            mSKUActivity.setSizePosition(-1);
                                            tempStr[1] = "";
                                            textStr[1] = "";
                                        }
                                        mSKUActivity.setTempSku(tempStr);
                                        mSKUActivity.setTextSku(textStr);
                                        mText.setSelected(true);
                                        mText.setTextColor(mSKUActivity.getResources().getColor(android.R.color.white));
                                        EventBus.getDefault().post(Integer.parseInt(entry.getKey()), "sizeViewClick1");


                                        if (mSKUActivity.getSkuSize() == 2) {
                                            if (!model.isSizeCheck) {
                                                EventBus.getDefault().post(entry.getKey(), "buy");
                                                if (Integer.parseInt(mStockMap.get(entry.getKey())) > 0) {
                                                    EventBus.getDefault().post(false, "sizeViewClick");
                                                } else
                                                    EventBus.getDefault().post(true, "sizeViewClick");
                                            } else {
                                                mSKUActivity.setStockCount(-1);
                                                EventBus.getDefault().post(false, "sizeViewClick");
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        } else if (!TextUtils.isEmpty(tempStr[0]) && !TextUtils.isEmpty(tempStr[2])) {
                            for (Map.Entry<String, String> entry : mStrMap.entrySet()) {

                                str = entry.getValue().split(";");
                                if (str.length >= 3) {
                                    if (str[1].equals(model.id) && str[0].equals(tempStr[0]) && str[2].equals(tempStr[2])) {
                                        mSKUActivity.setSizePosition(position);
                                        if (!model.isSizeCheck) {
                                            mSKUActivity.setSizePosition(position);
                                            tempStr[1] = model.id;
                                            textStr[1] = model.value;
                                        } else {
                                            mSKUActivity.setSizePosition(-1);
                                            tempStr[1] = "";
                                            textStr[1] = "";
                                        }
                                        mSKUActivity.setTempSku(tempStr);
                                        mSKUActivity.setTextSku(textStr);
                                        mText.setSelected(true);
                                        mText.setTextColor(mSKUActivity.getResources().getColor(android.R.color.white));
                                        EventBus.getDefault().post(Integer.parseInt(entry.getKey()), "sizeViewClick1");
                                        if (mSKUActivity.getSkuSize() == 3) {
                                            if (!model.isSizeCheck) {
                                                EventBus.getDefault().post(entry.getKey(), "buy");
                                                if (Integer.parseInt(mStockMap.get(entry.getKey())) > 0) {
                                                    EventBus.getDefault().post(false, "sizeViewClick");
                                                } else
                                                    EventBus.getDefault().post(true, "sizeViewClick");
                                            } else {
                                                mSKUActivity.setStockCount(-1);
                                                EventBus.getDefault().post(false, "sizeViewClick");
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        }

                    }
                }
            });
        }
    }
}
