/*
 * Renders one colour option of a goods spec picker and turns a tap on it into a selection held by
 * SkuActivity. handleData marks the row selected when its position equals the activity's colour
 * position, and writes the colour's id and text into slot 0 of the activity's sku arrays. A tap
 * searches mStrMap for a sku whose first ';' field is this colour and whose other fields match
 * slots 1 and 2 already picked. It then toggles the colour and posts on EventBus tags
 * "colorViewClick1", "buy" and "colorViewClick", using mStockMap for that sku's stock.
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

import java.util.Map;

import org.simple.eventbus.EventBus;

public class ColorSKUItem extends SimpleItem1<SpecInfo> {

    @BindView(R.id.text)
    TextView mText;
    /**
     * Maps a sku key to a ';'-joined string: field 0 is compared with a colour id, and fields 1
     * and 2 with slots 1 and 2 of the activity's temp sku. Keys are parsed with Integer.parseInt
     * on a tap, so a key that is not a number throws there.
     */
    Map<String, String> mStrMap;
    /**
     * Uses the same keys as mStrMap, each mapped to a stock count string. A matched sku whose key
     * is missing here, or whose count is not a number, makes Integer.parseInt throw.
     */
    Map<String, String> mStockMap;
    SkuActivity mSKUActivity;

    public ColorSKUItem(Map<String, String> strMap, Map<String, String> stockMap, SkuActivity activity) {
        this.mStrMap = strMap;
        this.mStockMap = stockMap;
        this.mSKUActivity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.goods_sku_item_layout;
    }

    @Override
    public void handleData(final SpecInfo model, final int position) {
        // Slot i of tempStr holds the chosen id for spec i and textStr holds its display text,
        // with slot 0 for the colour. The listener below captures these two arrays, writes into
        // them and passes them back through setTempSku and setTextSku.
        final String[] tempStr = mSKUActivity.getTempSku();
        final String[] textStr = mSKUActivity.getTextSku();
        // For a row with an empty value, nothing is updated in this pass: not the text, tag,
        // selection, isColorCheck or listener.
        if (!TextUtils.isEmpty(model.value)) {
            mText.setText(model.value);
            mText.setTag(model.id);

            // Binding the row at the activity's colour position selects it and sets isColorCheck.
            // Each rebind of that row keeps it selected, so how often it is rebound does not
            // matter.
            if (position == mSKUActivity.getColorPosition()) {
                mText.setSelected(true);
                mText.setTextColor(mSKUActivity.getResources().getColor(android.R.color.white));
                tempStr[0] = model.id;
                textStr[0] = model.value;
                mSKUActivity.setTempSku(tempStr);
                mSKUActivity.setTextSku(textStr);
                // isColorCheck records whether this colour is the chosen one. The click listener
                // reads it to decide between selecting the colour and clearing it.
                model.isColorCheck = true;
            } else {
                mText.setSelected(false);
                mText.setTextColor(mSKUActivity.getResources().getColor(R.color.bg_sku_item));
                model.isColorCheck = false;
            }

            mText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no skus there is nothing to match, so the tap is ignored.
                    if (!(mStrMap.size() > 0)) {
                        return;
                    }

                    // The four branches cover which of slots 1 and 2 are already filled. Each
                    // branch needs a sku matching the colour plus every filled slot, and skips
                    // entries with too few fields for the fields it reads. If no entry matches,
                    // the tap changes nothing.
                    if (TextUtils.isEmpty(tempStr[1]) && TextUtils.isEmpty(tempStr[2])) {

                        for (Map.Entry<String, String> entry : mStrMap.entrySet()) {
                            String[] str = entry.getValue().split(";");
                            if (str.length < 1) {
                                continue;
                            }
                            if (str[0].equals(model.id)) {
                                // Tapping an unchosen colour makes this position the chosen one.
                                // Tapping the chosen colour clears slot 0 and sets the colour
                                // position to -1, which equals no row position at the next bind.
                                if (!model.isColorCheck) {
                                    mSKUActivity.setColorPosition(position);
                                    tempStr[0] = model.id;
                                    textStr[0] = model.value;
                                } else {
                                    tempStr[0] = "";
                                    textStr[0] = "";
                                    mSKUActivity.setColorPosition(-1);
                                }
                                mSKUActivity.setTempSku(tempStr);
                                mSKUActivity.setTextSku(textStr);
                                mText.setSelected(true);
                                mText.setTextColor(mSKUActivity.getResources().getColor(android.R.color.white));
                                // With a single spec, choosing the colour completes the sku. "buy"
                                // then gets the sku key, and "colorViewClick" carries true when
                                // the stock is 0 or less and false otherwise. Clearing the colour
                                // instead resets the stock count to -1 and posts false.
                                if (mSKUActivity.getSkuSize() == 1) {
                                    if (!model.isColorCheck) {
                                        EventBus.getDefault().post(entry.getKey(), "buy");
                                        int stockCount = Integer.parseInt(mStockMap.get(entry.getKey()));
                                        if (stockCount > 0) {
                                            EventBus.getDefault().post(false, "colorViewClick");

                                        } else {
                                            EventBus.getDefault().post(true, "colorViewClick");
                                        }
                                    } else {
                                        mSKUActivity.setStockCount(-1);
                                        EventBus.getDefault().post(false, "colorViewClick");
                                    }
                                }
                                // In this branch the sku key is posted as an int on
                                // "colorViewClick1" after the stock posts, whereas the other
                                // branches post it before them.
                                EventBus.getDefault().post(Integer.parseInt(entry.getKey()), "colorViewClick1");
                                return;
                            }
                        }

                    } else if (!TextUtils.isEmpty(tempStr[1]) && TextUtils.isEmpty(tempStr[2])) {

                        for (Map.Entry<String, String> entry : mStrMap.entrySet()) {
                            String[] str = entry.getValue().split(";");
                            if (str.length < 2) {
                                continue;
                            }
                            // Example: mStrMap holds {"12" -> "5;7;9"}, tempStr is {"", "7", ""}
                            // and colour id "5" is tapped. Field 0 equals "5" and field 1 equals
                            // "7", so slot 0 becomes "5" and 12 is posted on "colorViewClick1".
                            // When getSkuSize() is 2 and the colour was not already chosen, "12"
                            // is posted on "buy" and mStockMap.get("12") decides the
                            // "colorViewClick" flag.
                            if (str[0].equals(model.id) && str[1].equals(tempStr[1])) {
                                if (!model.isColorCheck) {
                                    mSKUActivity.setColorPosition(position);
                                    tempStr[0] = model.id;
                                    textStr[0] = model.value;
                                } else {
                                    tempStr[0] = "";
                                    textStr[0] = "";
                                    mSKUActivity.setColorPosition(-1);
                                }
                                mSKUActivity.setTempSku(tempStr);
                                mSKUActivity.setTextSku(textStr);

                                mText.setSelected(true);
                                mText.setTextColor(mSKUActivity.getResources().getColor(android.R.color.white));
                                EventBus.getDefault().post(Integer.parseInt(entry.getKey()), "colorViewClick1");
                                // Colour plus one other spec completes the choice only when
                                // getSkuSize() is 2. With three specs, the stock posts wait until
                                // slot 2 is filled as well.
                                if (mSKUActivity.getSkuSize() == 2) {
                                    if (!model.isColorCheck) {
                                        EventBus.getDefault().post(entry.getKey(), "buy");
                                        int stockCount = Integer.parseInt(mStockMap.get(entry.getKey()));
                                        if (stockCount > 0) {
                                            EventBus.getDefault().post(false, "colorViewClick");
                                        } else {

                                            EventBus.getDefault().post(true, "colorViewClick");
                                        }
                                    } else {
                                        mSKUActivity.setStockCount(-1);
                                        EventBus.getDefault().post(false, "colorViewClick");
                                    }
                                }
                                return;
                            }

                        }

                    } else if (TextUtils.isEmpty(tempStr[1]) && !TextUtils.isEmpty(tempStr[2])) {
                        for (Map.Entry<String, String> entry : mStrMap.entrySet()) {
                            String[] str = entry.getValue().split(";");
                            if (str.length < 3) {
                                continue;
                            }
                            // Works like the branch above, but matches field 2 against slot 2
                            // while slot 1 is empty. Entries need three fields because field 2 is
                            // read.
                            if (str[0].equals(model.id) && str[2].equals(tempStr[2])) {
                                if (!model.isColorCheck) {
                                    mSKUActivity.setColorPosition(position);
                                    tempStr[0] = model.id;
                                    textStr[0] = model.value;
                                } else {
                                    tempStr[0] = "";
                                    textStr[0] = "";
                                    mSKUActivity.setColorPosition(-1);
                                }
                                mSKUActivity.setTempSku(tempStr);
                                mSKUActivity.setTextSku(textStr);
                                mText.setSelected(true);
                                mText.setTextColor(mSKUActivity.getResources().getColor(android.R.color.white));
                                EventBus.getDefault().post(Integer.parseInt(entry.getKey()), "colorViewClick1");
                                if (mSKUActivity.getSkuSize() == 2) {
                                    if (!model.isColorCheck) {
                                        EventBus.getDefault().post(entry.getKey(), "buy");
                                        int stockCount = Integer.parseInt(mStockMap.get(entry.getKey()));
                                        if (stockCount > 0) {
                                            EventBus.getDefault().post(false, "colorViewClick");
                                        } else {

                                            EventBus.getDefault().post(true, "colorViewClick");
                                        }
                                    } else {
                                        mSKUActivity.setStockCount(-1);
                                        EventBus.getDefault().post(false, "colorViewClick");
                                    }
                                }
                                return;
                            }

                        }
                    } else if (!TextUtils.isEmpty(tempStr[1]) && !TextUtils.isEmpty(tempStr[2])) {
                        for (Map.Entry<String, String> entry : mStrMap.entrySet()) {
                            String[] str = entry.getValue().split(";");
                            if (str.length < 3) {
                                continue;
                            }
                            // All three slots must match. The first matching entry in the map's
                            // iteration order ends the loop.
                            if (str[0].equals(model.id) && str[1].equals(tempStr[1]) && str[2].equals(tempStr[2])) {
                                if (!model.isColorCheck) {
                                    mSKUActivity.setColorPosition(position);
                                    tempStr[0] = model.id;
                                    textStr[0] = model.value;
                                } else {
                                    tempStr[0] = "";
                                    textStr[0] = "";
                                    mSKUActivity.setColorPosition(-1);
                                }
                                mSKUActivity.setTempSku(tempStr);
                                mSKUActivity.setTextSku(textStr);
                                mText.setSelected(true);
                                mText.setTextColor(mSKUActivity.getResources().getColor(android.R.color.white));
                                EventBus.getDefault().post(Integer.parseInt(entry.getKey()), "colorViewClick1");
                                // A full choice is reached here only with three specs, and the
                                // stock check then follows the same rule as the other branches.
                                if (mSKUActivity.getSkuSize() == 3) {
                                    if (!model.isColorCheck) {
                                        EventBus.getDefault().post(entry.getKey(), "buy");
                                        int stockCount = Integer.parseInt(mStockMap.get(entry.getKey()));
                                        if (stockCount > 0) {
                                            EventBus.getDefault().post(false, "colorViewClick");
                                        } else {

                                            EventBus.getDefault().post(true, "colorViewClick");
                                        }
                                    } else {
                                        mSKUActivity.setStockCount(-1);
                                        EventBus.getDefault().post(false, "colorViewClick");
                                    }
                                }
                                return;
                            }
                        }
                    }
                }
            });
        }
    }

}
