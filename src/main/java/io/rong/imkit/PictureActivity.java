package io.rong.imkit;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

/**
 * Shows the picture of an image message (the "message" extra) over the whole screen.
 */
public class PictureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SimpleDraweeView picture = new SimpleDraweeView(this);
        picture.setBackgroundColor(Color.BLACK);
        picture.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        setContentView(picture);
        Message message = getIntent().getParcelableExtra("message");
        // The full picture, or the thumbnail a received picture was decoded into when it has none.
        ImageMessage content = (ImageMessage) message.getContent();
        picture.setImageURI(content.getRemoteUri() != null ? content.getRemoteUri() : content.getThumUri());
    }
}
