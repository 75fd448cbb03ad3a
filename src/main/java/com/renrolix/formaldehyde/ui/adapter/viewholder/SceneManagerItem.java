/*
 * Fills one row of a scene list from a RealtimePlaceBean and wires its taps. getLayoutResId gives
 * the row layout to the SimpleItem1 base, and handleData is then called with the model and its
 * position, using the annotated fields bound to that row. Taps on the row or the edit icon open
 * AddSceneActivity in edit mode with the model. The delete icon posts the model's id on the
 * default EventBus for a subscriber to act on.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.RealtimePlaceBean;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem1;
import com.renrolix.formaldehyde.ui.user.mydata.AddSceneActivity;
import com.renrolix.formaldehyde.utils.JumperUtils;

import org.simple.eventbus.EventBus;

public class SceneManagerItem extends SimpleItem1<RealtimePlaceBean> {
    @BindView(R.id.line)
    View line;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tv_scene_name)
    TextView tvSceneName;
    @BindView(R.id.iv_edit_scene)
    ImageView ivEditScene;
    @BindView(R.id.tv_scene_address)
    TextView tvSceneAddress;
    @BindView(R.id.rl_item)
    RelativeLayout rlItem;
    @BindView(R.id.iv_delete_scene)
    ImageView ivDeleteScene;
    /**
     * Activity from which AddSceneActivity is opened on a tap.
     */
    private Activity mActivity;

    public SceneManagerItem(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_scene_manager_item;
    }

    @Override
    public void handleData(final RealtimePlaceBean model, int position) {

        // Only position 0 hides the three views line, line1 and line2. Because both branches set
        // visibility, a later call with another position undoes the hiding.
        if (position == 0) {
            line.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
        }

        // TextUtils.isEmpty is true for null too, so a missing name clears the text instead of
        // leaving what an earlier model set.
        if (TextUtils.isEmpty(model.place_name)) {
            tvSceneName.setText("");
        } else {
            tvSceneName.setText(model.place_name);
        }

        // A missing address shows a fixed notice that no detailed address is set, rather than a
        // blank line.
        if (TextUtils.isEmpty(model.place_address)) {
            tvSceneAddress.setText("场景未设置详细地址");
        } else {
            tvSceneAddress.setText(model.place_address);
        }

        // Listeners are replaced on every handleData call, so each one captures the model passed
        // in last.
        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The whole model is passed as a Serializable under "sceneItem"; the edit icon
                // below builds the identical Bundle, so both taps open the same screen.
                bundle.putSerializable("sceneItem", model);
                bundle.putInt("type", 1);// type = 1 编辑场景
                JumperUtils.JumpTo(mActivity, AddSceneActivity.class, bundle);
            }
        });
        ivEditScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("sceneItem", model);
                bundle.putInt("type", 1);// type = 1 编辑场景
                JumperUtils.JumpTo(mActivity, AddSceneActivity.class, bundle);
            }
        });
        ivDeleteScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is posted as an Integer under the tag "del_Scenes"; this item does not
                // remove the row itself and leaves that to a subscriber.
                EventBus.getDefault().post(Integer.valueOf(model.id), "del_Scenes");
            }
        });
    }
}
