/*
 * Supplies a guide component laid over the highlight view, centered with a 20-pixel y offset. Its
 * close icon posts a tagged event on the simple EventBus.
 */
package com.renrolix.formaldehyde.ui.guideview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.renrolix.formaldehyde.R;

import org.simple.eventbus.EventBus;

/*
对对应高亮区域的视图填充类，点击关闭按钮时发送取消引导的事件
 */
public class MutiComponent2 implements Component {

    public MutiComponent2() {
        // Each new instance registers itself with the default bus.
        EventBus.getDefault().register(this);
    }

    @Override
    public View getView(LayoutInflater inflater) {
        View inflate = inflater.inflate(R.layout.layout_guide_real_data, null);
        ImageView iv_cancel_guide_view = (ImageView) inflate.findViewById(R.id.iv_cancel_guide_view);
        iv_cancel_guide_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string is posted both as the event and as its tag, so only subscribers
                // registered under that tag receive it.
                EventBus.getDefault().post("cancel_guide_view","cancel_guide_view");
            }
        });
        return inflate;
    }

    @Override
    public int getAnchor() {

        return Component.ANCHOR_OVER;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 20;
    }
}
