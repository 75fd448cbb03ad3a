/*
 * Shows a full-screen dialog with a swipeable pager of user head images, opened on a chosen page,
 * that closes when any image is tapped. getLayoutId and init override BaseDialog hooks: init
 * stretches the window to the screen and fills the ConvenientBanner from the url list. Each page
 * is a LocalImageHolderView whose image view is bound by ButterKnife and loaded through
 * FrescoUtils.
 */
package com.renrolix.formaldehyde.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.BaseDialog;
import com.renrolix.formaldehyde.utils.FrescoUtils;

import java.util.List;

/**
 * 点击用户头像弹框
 */
public class UserHeadDialog extends BaseDialog {
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    /**
     * Index of the page shown first; it is applied through setcurrentitem once the pages are set.
     */
    int pos = 0;
    /**
     * Must not be null, because setItemImgs reads its size; a null entry in it shows the local
     * placeholder image.
     */
    private List<String> urls;

    public UserHeadDialog(Context context, List<String> urls, int pos) {
        super(context);

        this.urls = urls;
        this.pos = pos;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_userhead;
    }

    @Override
    protected void init() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams attributes = window.getAttributes();

        // Both dimensions fill the screen so the image pager covers the whole display.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        setItemImgs();
    }


    public void setItemImgs() {
        convenientBanner.setPages(
                new CBViewHolderCreator<UserHeadDialog.LocalImageHolderView>() {
                    @Override
                    public UserHeadDialog.LocalImageHolderView createHolder() {

                        return new UserHeadDialog.LocalImageHolderView();
                    }
                }, urls).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        dismiss();

                    }
                });
        // Indicator dots are set only when there is more than one image; a single image shows no
        // dots.
        if (urls.size() > 1) {
            convenientBanner.setPageIndicator(new int[]{R.drawable.icon_dot_blur,
                    R.drawable.icon_dot_focused});
        }

        // Jumps to the requested page after the pages are set; with looping off, swiping stops at
        // the first and last image.
        convenientBanner.setcurrentitem(pos);
        convenientBanner.setCanLoop(false);
    }

    class LocalImageHolderView implements Holder<String> {
        @BindView(R.id.item_userhead_sdv)
        SimpleDraweeView ivGood;

        @Override
        public View createView(Context context) {
            View v = View.inflate(context, R.layout.item_userhead, null);
            // Binds ivGood to the inflated view before UpdateUI uses it to load the image.
            ButterKnife.bind(this, v);
            return v;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {


            // A non-null url is loaded from the network; a null one falls back to the bundled
            // xiang_qin drawable.
            if (data != null) {
                FrescoUtils.loadImage(data, ivGood);
            } else {
                FrescoUtils.loadLocalImage(R.drawable.xiang_qin,ivGood);
            }
        }
    }

}
