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
        // The local picture: the file a received picture was decoded into, or the picture that was sent.
        picture.setImageURI(((ImageMessage) message.getContent()).getThumUri());
    }
}
