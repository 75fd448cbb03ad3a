/*
 * Builds a white-text title bar on a RelativeLayout whose child views are created in code on
 * demand. Callers invoke an add method to create an icon, text, avatar or title view, anchor it to
 * the left, right or centre, and keep it in a field. Each add method builds the view through a
 * factory (setTextViewMenu, setImageViewMenu or setUserViewMenu) and then places it through
 * addLocalView. Most view fields stay null until their add method runs, so the later setters,
 * getters and listener methods depend on that call order. Click listeners are attached by looking
 * children up through the fixed resource ids that the add methods assign.
 */
package com.renrolix.formaldehyde.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.utils.FrescoUtils;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 布局：
 * ImageView < TextView < TextView < ImageView
 * 中间： TextView < ImageView
 */
public class ActionBar extends RelativeLayout {
    private ImageView leftImageView;
    private TextView leftTextView;
    private TextView rightTextView;
    private ImageView rightImageView;
    private TextView leftView;
    private ImageView titleImageView;
    private TextView titleTextView;
    /**
     * Horizontal padding in pixels, set once in initAttribute from a dimension resource scaled to
     * screen width by AutoUtils. It is used as side padding of menu views and as side margins of
     * the avatar.
     */
    private int padding;//左右的间距
    private Context context;
    private SimpleDraweeView rightUserView;

    /**
     * Text sizes passed to TextView.setTextSize, which reads them as sp: 18 for the title and left
     * text, 15 for the right text.
     */
    private int SIZE_MAX = 18;
    private int SIZE_RIGHT = 15;

    public ActionBar(Context context) {
        // Delegates to the two-argument constructor, so initAttribute runs here too.
        this(context, null);
        this.context = context;

    }

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttribute();
    }

    /**
     * Runs once per instance: it computes padding, adds a title view showing the app name, sets
     * the blue background and hides that title, so setTitleViewVisibility(true) is needed before
     * the title shows. padding must be set before any add method runs, since they all read it.
     */
    private void initAttribute() {
        padding = AutoUtils.getPercentWidthSize(getResources().getDimensionPixelOffset(R.dimen.padding_left)); // 左右的间距

        addTitleView(R.string.app_name);


        setBackgroundResource(R.color.c1ea5ff);
        setTitleViewVisibility(false);
        // 拦截点击，避免点击穿透到下层视图
        setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            }
        });
    }

    /**
     * Takes a color resource id, not a color value, and resolves it before applying it; this int
     * overload is separate from View.setBackground(Drawable).
     */
    public void setBackground(int value) {
        setBackgroundColor(getContext().getResources().getColor(value));
    }


    private ImageView addImageViewMenu(int id, int resid) {
        // Image menu item with side padding of padding and none above or below.
        return setImageViewMenu(id, resid, padding, 0, padding, 0);
    }

    private SimpleDraweeView addUserViewMenu(int id, String url) {
        // Avatar with no padding; its size comes from the layout params given in addRightUserView.
        return setUserViewMenu(id, url, 0, 0, 0, 0);
    }

    private SimpleDraweeView setUserViewMenu(int id, String url, int left, int top, int right,
                                             int bottom) {

        SimpleDraweeView userView = new SimpleDraweeView(getContext());
        userView.setId(id);
        userView.setPadding(left, top, right, bottom);
        // The placeholder shows until a load completes, and it stays when url is empty.
        userView.getHierarchy().setPlaceholderImage(R.drawable.pic_default04);
        // Clips both the image and the placeholder to a circle.
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setRoundAsCircle(true);
        userView.getHierarchy().setRoundingParams(roundingParams);

        // TextUtils.isEmpty covers both null and an empty string, so no request starts for either.
        if (!TextUtils.isEmpty(url)) {
            FrescoUtils.loadImage(url, userView);
        }

        return userView;
    }

    private ImageView setImageViewMenu(int id, int resid, int left, int top, int right,
                                       int bottom) {
        ImageView imageView = new ImageView(getContext());
        imageView.setId(id);
        imageView.setPadding(left, top, right, bottom);
        imageView.setImageResource(resid);
        return imageView;
    }

    private TextView addTextViewMenu(int id, int resid, int sizeMax, int resDrawable) {
        // Side padding of padding, used for left and right menu text.
        return setTextViewMenu(id, resid, padding, 0, padding, 0, sizeMax, resDrawable);
    }

    private TextView addTitleView(int id, int resid, int sizeMax, int resDrawable) {
        // Zero padding, so the centred title text is not shifted to either side.
        return setTextViewMenu(id, resid, 0, 0, 0, 0, sizeMax, resDrawable);
    }

    /**
     * Shared TextView factory. An id of -1 leaves the view without an id, a resDrawable of -1
     * means no icon, and a resid at or below zero leaves the text empty for a later setText. Text
     * is single-line, centred and opaque white (0xffffffff).
     */
    private TextView setTextViewMenu(int id, int resid, int left, int top, int right,
                                     int bottom, int sizeMax, int resDrawable) {
        TextView textView = new TextView(getContext());
        if (-1 != id) {
            textView.setId(id);
        }
        Drawable drawable;
        if (-1 != resDrawable) {
            drawable = getResources().getDrawable(resDrawable);
            // setCompoundDrawables draws nothing unless bounds are set; the drawable's minimum
            // size is used, so the icon is not scaled.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            // The gap between icon and text is 1.2 times the left padding, truncated to an int:
            // with left 30 the gap is 36.
            textView.setCompoundDrawablePadding((int) (left * 1.2));
            textView.setPadding(left, top, right, bottom);
        } else {
            textView.setPadding(left, top, right, bottom);
        }
        if (resid > 0) {
            textView.setText(resid);
        }
        textView.setTextSize(sizeMax);
        textView.setTextColor(0xffffffff);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        return textView;
    }

    /**
     * Each listener setter finds its child by the id that the matching add method assigned; if
     * that add method has not run, findViewById returns null and the call throws.
     */
    public void setLeftTextListenner(OnClickListener listener) {
        findViewById(R.id.actionbar_left_text_click).setOnClickListener(listener);
    }

    public void setLeftViewListener(OnClickListener listener) {
        // addLeftTextView(int, int) and addLeftImageView both assign this id. When only one of
        // them was added, this reaches it; with both present, findViewById returns the first match
        // in child order.
        findViewById(R.id.actionbar_left_view_click).setOnClickListener(listener);
    }

    public void setRightTextListener(OnClickListener listener) {
        findViewById(R.id.actionbar_right_text_click).setOnClickListener(listener);
    }

    public void setRightViewListener(OnClickListener listener) {
        findViewById(R.id.actionbar_right_view_click).setOnClickListener(listener);
    }

    public void setRightUserListener(OnClickListener listener) {
        findViewById(R.id.actionbar_right_user_click).setOnClickListener(listener);
    }

    public void setLeftUserListener(OnClickListener listener) {
        findViewById(R.id.actionbar_left_user_click).setOnClickListener(listener);
    }


    private void addLocalView(View view, int anchor) {
        // Wraps the width and fills the bar's height, with a single alignment rule such as
        // ALIGN_PARENT_LEFT or CENTER_IN_PARENT.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        params.addRule(anchor);
        addView(view, params);
    }

    private void addLocalView(View view, int anchor, int w, int h) {
        // Fixed-size variant with side margins of padding and vertical centring, so a child
        // shorter than the bar sits in its middle.
        LayoutParams params = new LayoutParams(w,
                h);
        params.setMargins(padding, 0, padding, 0);
        params.addRule(anchor);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(view, params);
    }

    //设置中
    public void addTitleView(int resid) {
        // Each call adds a new centred TextView and repoints titleTextView at it; views added
        // earlier stay in the layout, including the one that initAttribute adds.
        titleTextView = addTitleView(-1, resid, SIZE_MAX, -1);
        addLocalView(titleTextView, CENTER_IN_PARENT);
    }

    public String getTitleText() {
        return titleTextView.getText().toString();
    }

    public void setTitleText(int resid) {
        titleTextView.setText(resid);
    }

    public void setTitleText(String text) {
        titleTextView.setText(text);
    }

    public void addTitleImageView(int resid) {
        // Uses the image factory with side padding and no id, so no listener setter can reach this
        // view.
        titleImageView = addImageViewMenu(-1, resid);
        addLocalView(titleImageView, CENTER_IN_PARENT);
    }

    //隐藏标题栏
    public void setTitleViewVisibility(Boolean visibility) {
        titleTextView.setVisibility(visibility ? VISIBLE : GONE);
    }

    //添加左侧文字
    public void addLeftTextView(int resid) {
        // The fixed id lets setLeftTextListenner find this view later.
        leftTextView = addTextViewMenu(R.id.actionbar_left_text_click, resid, SIZE_MAX, -1);
        addLocalView(leftTextView, ALIGN_PARENT_LEFT);
    }

    //隐藏左侧文字
    public void setLeftTextVisibility(Boolean visibility) {
        leftTextView.setVisibility(visibility ? VISIBLE : GONE);
    }

    /**
     * @param resid      文字
     * @param resDrawble 图标
     */
    public void addLeftTextView(int resid, int resDrawble) {
        // Text with a left icon, stored in leftView and kept separate from leftTextView. Passing
        // -1 as resDrawble gives text without an icon.
        leftView = addTextViewMenu(R.id.actionbar_left_view_click, resid, SIZE_MAX, resDrawble);
        addLocalView(leftView, ALIGN_PARENT_LEFT);
    }

    public String getLeftViewText() {
        return leftView.getText().toString();
    }

    public void setLeftViewText(int resid) {
        leftView.setText(resid);
    }

    public void setLeftViewText(String text) {
        leftView.setText(text);
    }

    public void setLeftViewChange(int resid, int resDrawble) {
        Drawable drawable;
        // Swaps the icon and text of the view created by addLeftTextView(int, int), keeping the
        // gap set at creation. Unlike the factory, this has no -1 check, so resDrawble must be a
        // real drawable id.
        drawable = getResources().getDrawable(resDrawble);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        leftView.setCompoundDrawables(drawable, null, null, null);
        leftView.setText(resid);
    }

    public void addLeftImageView(int resid) {
        leftImageView = addImageViewMenu(R.id.actionbar_left_view_click, resid);
        addLocalView(leftImageView, ALIGN_PARENT_LEFT);
    }

    //隐藏左侧图标
    public void setLeftImageVisibility(Boolean visibility) {
        leftImageView.setVisibility(visibility ? VISIBLE : GONE);
    }

    //隐藏右侧用户头像
    public void setRightUserViewVisibility(Boolean visibility) {
        rightUserView.setVisibility(visibility ? VISIBLE : GONE);
    }

    //设置左侧图片
    public void setLeftImageDrawable(int level) {
        leftImageView.getDrawable();
        // Changes the level of the current drawable, which selects an item only when the image is
        // a level-list drawable; the image resource itself is not replaced.
        leftImageView.setImageLevel(level);
    }

    //设置右侧图片
    public void setRightImageDrawable(int resId) {
        rightImageView.setImageResource(resId);
    }

    //添加右侧图标
    public void addRightImageView(int resid) {
        // The id lets setRightViewListener reach this view; resid becomes the initial image, which
        // setRightImageDrawable can replace.
        rightImageView = addImageViewMenu(R.id.actionbar_right_view_click, resid);
        addLocalView(rightImageView, ALIGN_PARENT_RIGHT);
    }

    //添加右侧用户头像
    public void addRightUserView(String url) {
        rightUserView = addUserViewMenu(R.id.actionbar_right_user_click, url);
        // Square avatar of 62 design units, scaled to screen width by AutoUtils.
        addLocalView(rightUserView, ALIGN_PARENT_RIGHT, AutoUtils.getPercentWidthSize(62),
                AutoUtils.getPercentWidthSize(62));
    }

    //设置右侧用户头像
    public void setRightUserView(String str) {
        // Loads str without the emptiness check used at creation, and requires addRightUserView to
        // have run first.
        FrescoUtils.loadImage(str, rightUserView);
    }


    //隐藏右侧图标
    public void setRightImageVisibility(Boolean visibility) {
        rightImageView.setVisibility(visibility ? VISIBLE : GONE);
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    //添加右侧文字
    public void addRightTextView(int resid) {
        // Right text uses the smaller SIZE_RIGHT.
        rightTextView = addTextViewMenu(R.id.actionbar_right_text_click, resid, SIZE_RIGHT, -1);
        addLocalView(rightTextView, ALIGN_PARENT_RIGHT);
    }

    //隐藏右侧文字
    public void setRightTextVisibility(Boolean visibility) {
        rightTextView.setVisibility(visibility ? VISIBLE : GONE);
    }

    public String getRightText() {
        return rightTextView.getText().toString();
    }

    public void setRightText(int resid) {
        rightTextView.setText(resid);
    }

    public void setRightText(String text) {
        rightTextView.setText(text);
    }

    //获取标题
    public TextView getTitleTextView() {
        // The getters return the fields as stored, so each is null until its add method has run,
        // except titleTextView, which initAttribute sets.
        return titleTextView;
    }

    //获取图片
    public ImageView getTitleImageView() {
        return titleImageView;
    }

    //获取右侧边栏文字
    public TextView getRightTextView() {
        return rightTextView;
    }

    //获取右侧用户头像
    public SimpleDraweeView getRightUserView() {
        return rightUserView;
    }

    //获取左侧图标
    public ImageView getLeftImageView() {
        return leftImageView;
    }

    //获取左侧文字
    public TextView getLeftTextView() {
        return leftTextView;
    }

    //获取左侧文字
    public TextView getLeftView() {
        return leftView;
    }

}
