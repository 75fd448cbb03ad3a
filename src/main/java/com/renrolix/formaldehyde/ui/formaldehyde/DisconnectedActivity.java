/*
 * Shows a screen after the device link drops. It starts the frame animation of the anim_img view,
 * closes the GATT connection through CheckMouse and hands live data back to the home screen.
 * initData reads mAnimImg, so the views must already be bound when it runs. Leaving by the
 * backMain button or by the back key does the same work: it writes the same three cache entries,
 * closes the connection again, selects fragment "0" and opens MainActivity.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.MainActivity;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.utils.JumperUtils;

public class DisconnectedActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.share)
    ImageView mShare;
    @BindView(R.id.anim_img)
    ImageView mAnimImg;

    AnimationDrawable animationDrawable;
    boolean isShow ;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_disconnected_layout);
        mBack.setVisibility(View.INVISIBLE);
        mShare.setVisibility(View.INVISIBLE);
        mTitle.setText(R.string.action_bar_title);
    }

    @Override
    protected void initData() {
        // The cast works only if the drawable that the layout gives anim_img is an
        // AnimationDrawable; otherwise it throws ClassCastException.
        animationDrawable = (AnimationDrawable) mAnimImg.getDrawable();
        animationDrawable.start();
        //断开连接
        CheckMouse.getInstance().closeConnectGatt();
        //返回主页接收数据
        CheckMouse.getInstance().backLiveDataToHome();
    }

    @OnClick(R.id.backMain)
    public void backMian() {
        mACache.put("jumper_type", 0);
        mACache.put("backHomeFlag", "true");
        mACache.put("close","2");
        //断开连接
        CheckMouse.getInstance().closeConnectGatt();
        // finish is called before the jump, so this screen does not stay beneath MainActivity in
        // the back stack.
        finish();
        CheckMouse.getInstance().setShowFragment("0");
        JumperUtils.JumpTo(this, MainActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShow = true ;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShow = false ;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // animationDrawable stays null if initData never ran, so the guard avoids a
        // NullPointerException; stopping it ends the looping frames.
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the back key's press. Returning true blocks the default back handling, so
        // the activity never closes without updating the cache and jumping home. Other keys go to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            mACache.put("jumper_type", 0);
            mACache.put("close","2");
            mACache.put("backHomeFlag", "true");
            CheckMouse.getInstance().closeConnectGatt();
            finish();
            CheckMouse.getInstance().setShowFragment("0");
            JumperUtils.JumpTo(this, MainActivity.class);
            return true;
        }


        return super.onKeyDown(keyCode, event);
    }

}
