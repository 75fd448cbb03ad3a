/*
 * Plays the item whose id and title come from the launching intent's extras through a PlayerView,
 * and forwards the activity's resume, stop, destroy and configuration changes to that view.
 * Pressing back in landscape switches the screen to portrait, and only a press in portrait closes
 * the activity.
 */
package com.renrolix.formaldehyde.ui.player;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import butterknife.BindView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.BaseActivity;

public class PlayerActivity  extends BaseActivity {


    public static final String PLAYER_ID = "PLAYER_ID";
    public static final String PLAYER_TITLE = "PLAYER_TITLE";
    @BindView(R.id.playerview)
    PlayerView playerview;
    private String player_id;
    private String player_title;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_player);
        // The launching intent must carry extras, because getExtras() is dereferenced directly.
        player_id = getIntent().getExtras().getString(PLAYER_ID);
        player_title = getIntent().getExtras().getString(PLAYER_TITLE);
        playerview.setPlayer(player_id,player_title,true);
        // Passes the current configuration to the player at once, so its layout matches the
        // starting orientation before any real configuration change.
        onConfigurationChanged(getResources().getConfiguration());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        playerview.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        playerview.onStop();
    }

    @Override
    protected void onDestroy() {
        // The player is torn down before the activity's own onDestroy runs.
        playerview.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // in landscape, back first returns to portrait
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            super.onBackPressed();
        } else {
            // The requested orientation stays locked to portrait after this, so turning the device
            // does not bring back landscape.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        playerview.onConfigurationChanged(newConfig);
    }
}
