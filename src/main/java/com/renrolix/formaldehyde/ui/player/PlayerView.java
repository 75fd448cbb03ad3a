package com.renrolix.formaldehyde.ui.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Video player of PlayerActivity (layout activity_player). The video service it would play from
 * cannot be reached here, so this view shows the video's title and says the video is unavailable;
 * with nothing playing, the lifecycle calls have nothing to pause or release.
 */
public class PlayerView extends LinearLayout {

    private TextView mTvTitle;
    private TextView mTvMessage;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mTvTitle = new TextView(context);
        mTvMessage = new TextView(context);
        addView(mTvTitle);
        addView(mTvMessage);
    }

    public void setPlayer(String videoId, String title, boolean autoPlay) {
        mTvTitle.setText(title);
        mTvMessage.setText("视频暂时无法播放");
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /**
     * Public so that PlayerActivity can forward its configuration changes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
