/*
 * Shows a low-battery notice with a fixed title, a hidden right-hand text and an animated icon
 * loaded through Fresco, and closes when the back view is clicked. initUI sets the layout and adds
 * this activity to the collection returned by CheckMouse.getLiveDateAtys(). isShow is true only
 * between onResume and onPause.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.BaseActivity;

/**
 * 电量不足提示界面
 */

public class LowBatteryActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.right_text)
    TextView mRightText;
    @BindView(R.id.icon)
    SimpleDraweeView mIcon;
    boolean isShow;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_low_battery_layout);
        CheckMouse.getLiveDateAtys().add(this);

        // The right-hand text is hidden, and the title is set from a string resource.
        mRightText.setVisibility(View.GONE);
        mTvTitle.setText(R.string.action_bar_title);
    }

    @Override
    protected void initData() {
        Uri uri = Uri.parse("res:///2131099656");
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(uri)
                .build();
        mIcon.setController(controller);
    }



    @OnClick(R.id.iv_back)
    public void onBack() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShow = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShow = false;
    }

}
