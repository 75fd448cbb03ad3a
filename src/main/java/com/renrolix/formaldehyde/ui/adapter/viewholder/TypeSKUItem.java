/*
 * Shows one value of the spec at index 2 of a SKU as a selectable chip and, on tap, toggles it in
 * the selection held by SkuActivity. The activity owns the shared state: the getTempSku and
 * getTextSku arrays, whose slot 2 holds this spec's id and label, getTypePosition for the selected
 * row, and getSkuSize for how many specs the product has. A tap looks in mStrMap for a SKU whose
 * ';'-split value matches this id at index 2 and whichever of slots 0 and 1 are already picked. It
 * then updates the shared state and posts EventBus events keyed by that SKU's id; when the picked
 * slots cover every spec, it also posts the buy and stock events.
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
import java.util.Set;

import org.simple.eventbus.EventBus;

public class TypeSKUItem extends SimpleItem1<SpecInfo> {
    @BindView(R.id.text)
    TextView mText;

    /**
     * Maps each SKU id to its ';'-separated spec ids. Only the first three parts are compared.
     */
    Map<String, String> mStrMap;
    /**
     * Every row of this list reads and writes the selection through this activity, so a tap in one
     * row changes what other rows show when they are next bound.
     */
    SkuActivity mSKUActivity;
    /**
     * Read only when a tap completes a selection; its value picks between the in-stock and
     * out-of-stock typeViewClick events.
     */
    Map<String, String> mStockMap;

    /**
     * Keys of strMap must also be keys of stockMap and must parse as int. Stock values must
     * parse as int, or a click throws NumberFormatException.
     */
    public TypeSKUItem(Map<String, String> strMap, Map<String, String> stockMap, SkuActivity activity) {

        // The maps are kept by reference, so later changes the caller makes to them are seen on
        // the next tap.
        mStrMap = strMap;
        mStockMap = stockMap;
        mSKUActivity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.goods_sku_item_layout;
    }

    /**
     * position is compared with the activity's selected position, and the click listener captures
     * it to record as the new selection.
     */
    @Override
    public void handleData(final SpecInfo specInfo, final int position) {

        // Slot 2 of each array belongs to this spec. Slots 0 and 1 are only read, to decide which
        // SKU entries qualify.
        final String[] tempStr = mSKUActivity.getTempSku();
        final String[] textStr = mSKUActivity.getTextSku();
        // A row with an empty value gets no text, tag, selection look or click listener.
        if (!TextUtils.isEmpty(specInfo.value)) {
            mText.setText(specInfo.value);
            mText.setTag(specInfo.id);
            // isTypeCheck is set here, not in onClick, so each rebind of the row at
            // getTypePosition() selects it; a deselection moves that position to -1.
            if (position == mSKUActivity.getTypePosition()) {
                mText.setSelected(true);
                mText.setTextColor(mSKUActivity.getResources().getColor(android.R.color.white));
                // Binding the selected row writes its id and label back into slot 2, so the shared
                // selection matches what the row shows.
                tempStr[2] = specInfo.id;
                textStr[2] = specInfo.value;
                mSKUActivity.setTempSku(tempStr);
                mSKUActivity.setTextSku(textStr);
                specInfo.isTypeCheck = true;
            } else {
                mText.setSelected(false);
                mText.setTextColor(mSKUActivity.getResources().getColor(R.color.bg_sku_item));
                // Clearing the flag here means a row that lost the selection to another position
                // reads as unchecked from its next bind.
                specInfo.isTypeCheck = false;
            }

            // Each SKU value is a ';'-separated list of spec ids; index 2 holds this type's id
            mText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no SKU entries a tap does nothing. The four branches differ only in
                    // which picked slots (0 and 1) the entry must also match, and in which
                    // getSkuSize() value makes the choice complete: 1 when neither is set, 2 when
                    // one is, 3 when both are.
                    if (mStrMap.size() > 0) {
                        // Nothing else is picked, so any entry with this id at index 2 qualifies;
                        // e.g. id "7" accepts "12;5;7".
                        if (TextUtils.isEmpty(tempStr[0]) && TextUtils.isEmpty(tempStr[1])) {
                            Set<Map.Entry<String, String>> entrySet = mStrMap.entrySet();
                            // If no entry matches, the tap changes no state and posts nothing.
                            for (Map.Entry<String, String> entry : entrySet) {
                                String[] str = entry.getValue().split(";");
                                // Entries with fewer than three parts have no index 2 and are
                                // skipped rather than indexed.
                                if (str.length < 3) continue;
                                if (str[2].equals(specInfo.id)) {
                                    // The flag is the state from the last bind: false means this
                                    // tap selects the row, true means it deselects it, clearing
                                    // slot 2 and setting the position to -1.
                                    if (!specInfo.isTypeCheck) {
                                        mSKUActivity.setTypePosition(position);
                                        tempStr[2] = specInfo.id;
                                        textStr[2] = specInfo.value;
                                    } else {
                                        mSKUActivity.setTypePosition(-1);
                                        tempStr[2] = "";
                                        textStr[2] = "";
                                    }
                                    mSKUActivity.setTempSku(tempStr);
                                    mSKUActivity.setTextSku(textStr);
                                    // The chip is drawn selected straight away; handleData sets
                                    // the look again from getTypePosition() when the row is next
                                    // bound.
                                    mText.setSelected(true);
                                    mText.setTextColor(mSKUActivity.getResources().getColor(android.R.color.white));
                                    // Posts the matched SKU id as an Integer under typeViewClick1
                                    // on every match, whether selecting or deselecting.
                                    EventBus.getDefault().post(Integer.parseInt(entry.getKey()), "typeViewClick1");
                                    // Only when the selection now spans all specs. On select, the
                                    // SKU id goes out under buy, then typeViewClick false if its
                                    // stock is above 0 and true if it is 0 or less; on deselect,
                                    // stock count becomes -1 and typeViewClick false is posted.
                                    if (mSKUActivity.getSkuSize() == 1) {
                                        if (!specInfo.isTypeCheck) {
                                            EventBus.getDefault().post(entry.getKey(), "buy");
                                            if (Integer.parseInt(mStockMap.get(entry.getKey())) > 0) {
                                                EventBus.getDefault().post(false, "typeViewClick");
                                            } else {
                                                EventBus.getDefault().post(true, "typeViewClick");
                                            }
                                        } else {
                                            mSKUActivity.setStockCount(-1);
                                            EventBus.getDefault().post(false, "typeViewClick");
                                        }
                                    }
                                    // Only the first matching entry in the map's iteration order
                                    // is acted on.
                                    break;
                                }
                            }
                        } else if (!TextUtils.isEmpty(tempStr[0]) && TextUtils.isEmpty(tempStr[1])) {
                            Set<Map.Entry<String, String>> entrySet = mStrMap.entrySet();
                            for (Map.Entry<String, String> entry : entrySet) {
                                String[] str = entry.getValue().split(";");
                                if (str.length < 3) continue;
                                if (str[2].equals(specInfo.id) && str[0].equals(tempStr[0])) {
                                    if (!specInfo.isTypeCheck) {
                                        mSKUActivity.setTypePosition(position);
                                        tempStr[2] = specInfo.id;
                                        textStr[2] = specInfo.value;
                                    } else {
                                        mSKUActivity.setTypePosition(-1);
                                        tempStr[2] = "";
                                        textStr[2] = "";
                                    }
                                    mSKUActivity.setTempSku(tempStr);
                                    mSKUActivity.setTextSku(textStr);
                                    EventBus.getDefault().post(Integer.parseInt(entry.getKey()), "typeViewClick1");
                                    mText.setSelected(true);
                                    mText.setTextColor(mSKUActivity.getResources().getColor(android.R.color.white));
                                    // Slot 0 plus this spec make a full SKU when the product has
                                    // two specs.
                                    if (mSKUActivity.getSkuSize() == 2) {
                                        if (!specInfo.isTypeCheck) {
                                            EventBus.getDefault().post(entry.getKey(), "buy");
                                            if (Integer.parseInt(mStockMap.get(entry.getKey())) > 0) {
                                                EventBus.getDefault().post(false, "typeViewClick");
                                            } else {
                                                EventBus.getDefault().post(true, "typeViewClick");
                                            }
                                        } else {
                                            mSKUActivity.setStockCount(-1);
                                            EventBus.getDefault().post(false, "typeViewClick");
                                        }
                                    }
                                    break;
                                }
                            }
                        } else if (TextUtils.isEmpty(tempStr[0]) && !TextUtils.isEmpty(tempStr[1])) {
                            Set<Map.Entry<String, String>> entrySet = mStrMap.entrySet();
                            for (Map.Entry<String, String> entry : entrySet) {
                                String[] str = entry.getValue().split(";");
                                if (str.length < 3) continue;
                                if (str[2].equals(specInfo.id) && str[1].equals(tempStr[1])) {
                                    if (!specInfo.isTypeCheck) {
                                        mSKUActivity.setTypePosition(position);
                                        tempStr[2] = specInfo.id;
                                        textStr[2] = specInfo.value;
                                    } else {
                                        mSKUActivity.setTypePosition(-1);
                                        tempStr[2] = "";
                                        textStr[2] = "";
                                    }
                                    mSKUActivity.setTempSku(tempStr);
                                    mSKUActivity.setTextSku(textStr);
                                    EventBus.getDefault().post(Integer.parseInt(entry.getKey()), "typeViewClick1");
                                    mText.setSelected(true);
                                    mText.setTextColor(mSKUActivity.getResources().getColor(android.R.color.white));
                                    // Same completion test as the slot-0 branch, with slot 1 as
                                    // the other picked spec.
                                    if (mSKUActivity.getSkuSize() == 2) {
                                        if (!specInfo.isTypeCheck) {
                                            EventBus.getDefault().post(entry.getKey(), "buy");
                                            if (Integer.parseInt(mStockMap.get(entry.getKey())) > 0) {
                                                EventBus.getDefault().post(false, "typeViewClick");
                                            } else {
                                                EventBus.getDefault().post(true, "typeViewClick");
                                            }
                                        } else {
                                            mSKUActivity.setStockCount(-1);
                                            EventBus.getDefault().post(false, "typeViewClick");
                                        }
                                    }
                                    break;
                                }
                            }
                        } else if (!TextUtils.isEmpty(tempStr[1]) && !TextUtils.isEmpty(tempStr[0])) {
                            Set<Map.Entry<String, String>> entrySet = mStrMap.entrySet();
                            for (Map.Entry<String, String> entry : entrySet) {

                                String[] str = entry.getValue().split(";");
                                if (str.length < 3) continue;
                                if (str[2].equals(specInfo.id) && str[1].equals(tempStr[1])&&str[0].equals(tempStr[0])) {

                                    if (!specInfo.isTypeCheck) {
                                        mSKUActivity.setTypePosition(position);
                                        tempStr[2] = specInfo.id;
                                        textStr[2] = specInfo.value;
                                    } else {
                                        mSKUActivity.setTypePosition(-1);
                                        tempStr[2] = "";
                                        textStr[2] = "";
                                    }
                                    mSKUActivity.setTempSku(tempStr);
                                    mSKUActivity.setTextSku(textStr);
                                    EventBus.getDefault().post(Integer.parseInt(entry.getKey()), "typeViewClick1");
                                    mText.setSelected(true);
                                    mText.setTextColor(mSKUActivity.getResources().getColor(android.R.color.white));
                                    // A three-spec product is complete here, so the buy and stock
                                    // events refer to the exact SKU that was picked.
                                    if (mSKUActivity.getSkuSize() == 3) {
                                        if (!specInfo.isTypeCheck) {
                                            EventBus.getDefault().post(entry.getKey(), "buy");
                                            if (Integer.parseInt(mStockMap.get(entry.getKey())) > 0) {
                                                EventBus.getDefault().post(false, "typeViewClick");
                                            } else {
                                                EventBus.getDefault().post(true, "typeViewClick");
                                            }
                                        } else {
                                            // Deselecting posts no buy event; the stock count is
                                            // reset to -1 before listeners receive typeViewClick
                                            // false.
                                            mSKUActivity.setStockCount(-1);
                                            EventBus.getDefault().post(false, "typeViewClick");
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            });
        }
    }
}
