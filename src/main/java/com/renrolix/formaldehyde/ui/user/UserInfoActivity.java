/*
 * Shows the user's name, phone and avatar, and lets the user change each of them. The user id is
 * read from a cache and fetched from the server, and the response fills the views. Tapping the
 * avatar row opens a camera-or-gallery dialog, and the other rows open separate screens. A chosen
 * photo passes a runtime permission check and a picker, is cropped to a square of at most 300 by
 * 300, and is then uploaded. Event-bus subscribers for the upload result and for the
 * modify_user_info tag fetch the user again so the screen refreshes.
 */
package com.renrolix.formaldehyde.ui.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.UserBean;
import com.renrolix.formaldehyde.model.response.UserResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.view.ActionBar;
import com.renrolix.formaldehyde.ui.view.UserDialog;
import com.renrolix.formaldehyde.utils.FrescoUtils;
import com.renrolix.formaldehyde.utils.ImageCropUtils;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;
import com.soundcloud.android.crop.Crop;

import java.io.File;

import org.simple.eventbus.Subscriber;

/**
 * 个人信息
 */
public class UserInfoActivity extends BaseActivity {

    /**
     * Request codes are passed to requestPermissions and matched again in
     * onRequestPermissionsResult, so the two must differ.
     */
    private static final int MY_PERMISSIONS_REQUEST_STORAGE_CODE = 0xc5;
    private static final int MY_PERMISSIONS_REQUEST_CAMERA_CODE = 0x155;

    @BindView(R.id.action_bar)
    ActionBar actionBar;

    @BindView(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    private UserDialog photoDialog;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_user_info);
        actionBar.addLeftTextView(R.string.user_info, R.drawable.back);
        // The back arrow closes this screen.
        actionBar.setLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // A missing or empty cached id is handled in getUserInfo.
        String userId = CheckMouse.getACache().getAsString("userId");
        getUserInfo(userId);
    }

    /**
     * A null or empty id becomes 0 before parsing, so "" gives 0 and "42" gives 42. A non-numeric
     * id makes Integer.parseInt throw NumberFormatException.
     */
    public void getUserInfo(String userId) {
        ObjectRequest.getInstance()
                .getUserInfo(Integer.parseInt(TextUtils.isEmpty(userId) ? "0" : userId))
                .subscribe(new HttpSubscriber<UserResponse>(this) {
                    @Override
                    public void onNext(UserResponse packJsonBean) {
                        // With no user in the response, the views keep whatever they showed
                        // before. A null name shows as empty text, and an empty avatar URL falls
                        // back to the local default image.
                        if (packJsonBean.get_user_response.user != null) {
                            UserBean userBean = packJsonBean.get_user_response.user;
                            tvName.setText(userBean.real_name == null ? "" : userBean.real_name);
                            tvPhone.setText(userBean.mobile);
                            if (!TextUtils.isEmpty(userBean.avatar)) {
                                FrescoUtils.loadImage(userBean.avatar, ivAvatar);
                            } else {
                                FrescoUtils.loadLocalImage(R.drawable.ic_default_avatar, ivAvatar);
                            }
                        }
                    }
                });
    }


    @OnClick({R.id.rl_avatar,R.id.rl_name, R.id.rl_phone})
    public void onclick(View view) {
        CheckMouse.getInstance().setShowFragment("2");
        // Any other id falls through and only the call above takes effect.
        switch (view.getId()) {
            case R.id.rl_avatar:
                openSetImgDialog();
                break;
            case R.id.rl_name:
                JumperUtils.JumpTo(this, ModifyNameActivity.class);
                break;
            case R.id.rl_phone:
                JumperUtils.JumpTo(this, ModifyUserMobileActivity.class);
                break;
        }

    }


    /**
     * A new dialog is built on each tap and kept in a field so onDestroy can dismiss it. The first
     * listener leads to the camera path and the second to the gallery path, and each closes the
     * dialog before asking for permission.
     */
    private void openSetImgDialog() {
        photoDialog = new UserDialog(this);
        photoDialog.openSetImgDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog.dismiss();
                requestCameraRuntimePermissions();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog.dismiss();
                requestReadStorageRuntimePermission();
            }
        });
    }


    /**
     * 获得读文件本地故存储权限
     */
    public void requestReadStorageRuntimePermission() {
        // When permission is already granted the gallery opens at once. Otherwise it opens later
        // from onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_STORAGE_CODE);
        } else {
            ImageCropUtils.openLocalImage(this);
        }
    }


    /**
     * 获得相机权限和文件写入权限
     */
    public void requestCameraRuntimePermissions() {
        // The camera path needs both permissions. If either is missing, both are requested
        // together, and the callback checks a two-entry result.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                    MY_PERMISSIONS_REQUEST_CAMERA_CODE);
        } else {
            ImageCropUtils.openCameraImage(this);
        }
    }

    /**
     * 权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_STORAGE_CODE:
                // The length check also covers an empty result array, which Android returns when
                // the request is interrupted, and that case falls to the toast.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ImageCropUtils.openLocalImage(this);
                } else {
                    ToastUtils.toastShort("您已禁止该权限，需要重新开启");
                }
                break;
            case MY_PERMISSIONS_REQUEST_CAMERA_CODE:
                // Both entries must be granted, so denying either one shows the toast.
                if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    ImageCropUtils.openCameraImage(this);
                } else {
                    ToastUtils.toastShort("您已禁止该权限，需要重新开启");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 裁剪页面
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        switch (requestCode) {
            case 5001://相机返回
                if (resultCode == RESULT_OK) {
                    // A new destination Uri is stored in the shared static cropImageUri so the
                    // Crop.REQUEST_CROP branch can locate the cropped file. The source is the Uri
                    // the camera wrote to.
                    ImageCropUtils.cropImageUri = ImageCropUtils.createImagePathUri(this);
                    Crop.of(ImageCropUtils.imageUriFromCamera, ImageCropUtils.cropImageUri).withAspect(1, 1).withMaxSize(300, 300).asSquare().start(this);
                    Log.e("GET_IMAGE_BY_CAMERA", "路径:" + ImageCropUtils.cropImageUri);
                }
                break;
            case 5002://相册选择
                // Any result other than cancel goes ahead, and the picked image's Uri is read from
                // the returned intent.
                if (resultCode != RESULT_CANCELED) {
                    ImageCropUtils.cropImageUri = ImageCropUtils.createImagePathUri(this);
                    Crop.of(result.getData(), ImageCropUtils.cropImageUri).withAspect(1, 1).withMaxSize(300, 300).asSquare().start(this);
                    Log.e("GET_IMAGE_FROM_PHONE", "路径:" + ImageCropUtils.cropImageUri);
                }
                break;
            case Crop.REQUEST_CROP://裁剪回调
                // The result must be non-null and RESULT_OK. The file path is taken from the Uri
                // stored before the crop started.
                if (result != null && resultCode == RESULT_OK) {
                    File cropFile = new File(ImageCropUtils.cropImageUri.getPath());
                    // No result is read here, and the screen refreshes from the uploadUserAvatar
                    // subscriber.
                    StringRequest.getInstance().uploadAvatar(cropFile);
                    Log.e("REQUEST_CROP", "路径:" + ImageCropUtils.cropImageUri);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 上传头像回调
     */
    @Subscriber(tag = "uploadUserAvatar")
    public void uploadUserPhoto(String result) {
        // Only the exact string "true" counts as success. Any other value, such as "false" or an
        // error text, shows the failure toast.
        if (result.equals("true")) {
            String userId = CheckMouse.getACache().getAsString("userId");
            getUserInfo(userId);
        } else {
            ToastUtils.toastSingle("头像上传失败");
        }
    }


    @Subscriber(tag = "modify_user_info")
    public void modifyUserInfo(boolean flag) {
        // The flag is ignored, so every modify_user_info event reloads the user from the server.
        String userId = CheckMouse.getACache().getAsString("userId");
        getUserInfo(userId);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a showing dialog here keeps its window from leaking after the activity is
        // destroyed.
        if (photoDialog != null && photoDialog.isShowing()) {
            photoDialog.dismiss();
        }
    }
}
