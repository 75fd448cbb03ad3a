/*
 * Shows one formaldehyde reading as a banded pollution screen. The value passed in the
 * "tempFormaldehydeData" extra sets the displayed number, a text label, the background colour of
 * the root and title bar, and an animated icon. The share button saves a screenshot and hands its
 * path to ShareDetectStatusActivity, while back just finishes. Activity results either go to
 * UMShareAPI or, for a cancelled request 1, close the connection and post "closeConnectGatt".
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.utils.FrescoUtils;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.ScreenShot;
import com.renrolix.formaldehyde.utils.StringUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.Locale;

import org.simple.eventbus.EventBus;

public class FormaldehydeDescriptionActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.title_layout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.icon)
    SimpleDraweeView mIcon;
    @BindView(R.id.date)
    TextView mDate;
    @BindView(R.id.description)
    TextView mDescription;
    @BindView(R.id.root)
    FrameLayout mRoot;
    @BindView(R.id.iv_qr_code)
    SimpleDraweeView iv_qr_code;
    private boolean isShow;
    @OnClick({R.id.back, R.id.share})
    public void onShare(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                // The screenshot is taken before the next screen opens, so it captures this
                // reading; only its file path travels in the bundle.
                String imagePath = ScreenShot.shoot(this);
                Bundle bundle = new Bundle();
                bundle.putString("imagePath", imagePath);
                JumperUtils.JumpTo(this, ShareDetectStatusActivity.class,bundle);
                // Called right after the jump so the custom enter and exit animations replace the
                // default transition.
                overridePendingTransition(R.anim.sku_in_anim, R.anim.sku_out_anim);
                break;
            default:
                break;
        }
    }


    @Override
    protected void initUI() {
        setContentView(R.layout.activity_serious_pollute_layout);
        CheckMouse.getLiveDateAtys().add(this);
        mTvTitle.setText(R.string.action_bar_title);
        CheckMouse.getInstance().setShowFragment("1");

    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        // A missing key reads as 0.0, which level shows as 0.00mg/m³ in the first band.
        double tempFormaldehydeData = extras.getDouble("tempFormaldehydeData");
        level(tempFormaldehydeData);
        FrescoUtils.loadImage("https://downloads.example/down/down.png", iv_qr_code);
    }

    public void level(double tempD) {
        String description;
        Uri fromFile = null;
        double tempTitle;
        int layoutColor = R.color.green;
        // Only the displayed number is capped at 3; the bands below still use the raw value, so
        // 4.5 shows as 3.00mg/m³ with the highest band's label and colour.
        if (tempD > 3) {
            tempTitle = 3;
        } else {
            tempTitle = tempD;
        }
        // Bands are closed at their upper edge: 0.05 lands in the second band and 0.0501 in the
        // third. Example: 0.12 fails the first three tests and matches (0.10, 0.15], giving the
        // fourth label and colour c1ea5ff.
        if (tempD <= 0.02) {
            description = "优秀";
            layoutColor = R.color.green;
            fromFile = Uri.parse("res:///2131099659");
        } else {
            if (tempD > 0.02 && tempD <= 0.05) {
                description = "良好";
                layoutColor = R.color.sky_blue;
                fromFile = Uri.parse("res:///2131099655");
            } else {
                if (tempD > 0.05 && tempD <= 0.10) {
                    description = "微污染";
                    layoutColor = R.color.c87a6f7;
                    fromFile = Uri.parse("res:///2131099658");
                } else {
                    if (tempD > 0.10 && tempD <= 0.15) {
                        description = "轻度污染";
                        layoutColor = R.color.c1ea5ff;
                        fromFile = Uri.parse("res:///2131099657");
                    } else {
                        if (tempD > 0.15 && tempD <= 0.20) {
                            description = "中度污染";
                            layoutColor = R.color.orange;
                            fromFile = Uri.parse("res:///2131099660");
                        } else {
                            if (tempD > 0.20 && tempD <= 0.25) {
                                description = "重度污染";
                                layoutColor = R.color.dark_orange;
                                fromFile = Uri.parse("res:///2131099661");
                            } else {
                                // The final else below is reached only when every comparison
                                // fails, which for a double means NaN; the icon URI then stays
                                // null and the colour stays green.
                                if (tempD > 0.25) {
                                    description = "极重度污染";
                                    layoutColor = R.color.red_orange;
                                    fromFile = Uri.parse("res:///2131099654");
                                } else description = "优秀";
                            }
                        }
                    }
                }
            }
        }
        mDate.setText(String.format(Locale.getDefault(), "%.2f", tempTitle) + "mg/m³");
        // Passes StringUtils the span from the first "m" to the end together with 0.4f; for
        // "0.12mg/m³" that is index 4 to 9, covering only the unit.
        StringUtils.setTextContentFontSize(this, mDate, mDate.getText().toString().trim(), 0.4f,
                mDate.getText().toString().trim().indexOf("m"), mDate.getText().toString().trim().length());
        mDescription.setText(description);
        mRoot.setBackgroundResource(layoutColor);
        mTitleLayout.setBackgroundResource(layoutColor);

        // Auto-play is set so an animated icon starts as soon as it loads.
        DraweeController controller = Fresco
                .newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(fromFile)
                .build();

        mIcon.setController(controller);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10103) {
            // Results with request code 10103 are handed to UMShareAPI unchanged.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }else if (requestCode == 1) {
            if (resultCode == RESULT_CANCELED) {


                if (CheckMouse.getInstance().isConnectStatus()) {

                    // Marking "close" as "2" first makes GattUpdateReceiver only log the
                    // disconnect that may follow.
                    mACache.put("close", "2");
                    CheckMouse.getInstance().closeConnectGatt();
                }
                // Posted whether or not a connection was open, so subscribers to
                // "closeConnectGatt" hear about every refusal.
                EventBus.getDefault().post("close", "closeConnectGatt");
            }


        }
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
