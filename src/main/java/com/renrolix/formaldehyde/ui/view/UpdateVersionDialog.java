/*
 * Shows an app-update dialog with version notes. In type 1 it downloads the new APK on a
 * background thread and then installs it. The constructor stores the inputs, and init fills the
 * views and either starts downloadAPK or shows the notes. The worker thread writes the file to
 * external storage and posts progress to mUpdateProgressHandler. That handler's DOWNLOAD_FINISH
 * case dismisses the dialog and calls installAPK. Clicks and key presses dismiss the dialog and
 * report to the optional OnDialogClick callback.
 */
package com.renrolix.formaldehyde.ui.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.BaseDialog;
import com.renrolix.formaldehyde.utils.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.simple.eventbus.EventBus;

public class UpdateVersionDialog extends BaseDialog {

    /**
     * Message codes for mUpdateProgressHandler: DOWNLOADING refreshes the bar, and DOWNLOAD_FINISH
     * dismisses the dialog and installs the APK.
     */
    private static final int DOWNLOADING = 11;
    private static final int DOWNLOAD_FINISH = 12;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.tv_update_content)
    TextView tvUpdateContent;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.tv_update_title)
    TextView tvUpdateTitle;
    @BindView(R.id.id_progress)
    ProgressBar idProgress;
    @BindView(R.id.tv_updating)
    TextView tvUpdating;
    /**
     * A value of 1 selects the download layout and starts downloading; any other value shows the
     * notes and lets key presses dismiss the dialog.
     */
    private int type;
    private String path;
    private String content;
    private Context context;
    private String version;
    private String cancel;
    private String determine;
    public OnDialogClick onDialogClick;
    private String mVersion_code;
    private boolean mIsCancel = false;
    /**
     * Percent complete, written by the download thread and read when a DOWNLOADING message is
     * handled.
     */
    private int mProgress = 0;
    private String mSavePath;
    /**
     * The handler is bound to the looper of the thread that creates the dialog, so progress
     * updates posted from the download thread run on that thread.
     */
    private Handler mUpdateProgressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOADING:
                    if (idProgress != null)
                        idProgress.setProgress(mProgress);
                    break;
                case DOWNLOAD_FINISH:
                    dismiss();
                    installAPK();
                    break;
                default:
                    break;
            }
        }
    };

    public UpdateVersionDialog(Context context, int type, String path, String content, String version) {
        super(context);
        this.type = type;
        this.path = path;
        this.content = content;
        this.context = context;
        this.version = version;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update_version;
    }

    @Override
    protected void init() {
        setCanceledOnTouchOutside(true);
        tvUpdateContent.setMovementMethod(new ScrollingMovementMethod());
        tvUpdateContent.setText(content);
        tvVersionName.setText("v" + version);
        // Type 1 hides the title and notes, shows the progress bar and label, tints the update
        // text with cb8e3ff and starts the download at once.
        if (type == 1) {
            idProgress.setVisibility(View.VISIBLE);
            tvUpdating.setVisibility(View.VISIBLE);
            tvUpdateTitle.setVisibility(View.GONE);
            tvUpdateContent.setVisibility(View.GONE);
            tvUpdate.setTextColor(context.getResources().getColor(R.color.cb8e3ff));
            downloadAPK(path);
        } else {
            idProgress.setVisibility(View.GONE);
            tvUpdating.setVisibility(View.GONE);
            tvUpdateTitle.setVisibility(View.VISIBLE);
            tvUpdateContent.setVisibility(View.VISIBLE);
            tvUpdate.setTextColor(context.getResources().getColor(R.color.c1ea5ff));
        }
    }

    /**
     * Everything runs on a new thread, and nothing happens unless external storage is mounted. Any
     * exception dismisses the dialog and posts 1 with the "Network" tag on the EventBus.
     */
    private void downloadAPK(final String version_path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        String sdPath = Environment.getExternalStorageDirectory() + "/";
                        // Files go into the apkDownload folder at the storage root; mkdir creates
                        // only that last folder level.
                        mSavePath = sdPath + "apkDownload";

                        File dir = new File(mSavePath);
                        if (!dir.exists()) {
                            dir.mkdir();
                        }

                        URL url = new URL(version_path);

                        HttpURLConnection conn = (HttpURLConnection) url
                                .openConnection();
                        conn.connect();
                        InputStream is = conn.getInputStream();
                        int length = conn.getContentLength();

                        File apkFile = new File(mSavePath, "formaldehyde_" + mVersion_code + ".apk");
                        FileOutputStream fos = new FileOutputStream(apkFile);
                        int count = 0;
                        byte buf[] = new byte[1024];
                        int numread;
                        // Keeps polling while the network is unavailable
                        while (!mIsCancel) {
                            if (NetworkUtils.isNetworkAvailable(context)) {
                                numread = is.read(buf);
                                count += numread;
                                // Example: 51200 bytes read of a 204800-byte file gives
                                // 51200/204800 = 0.25, so mProgress becomes 25.
                                mProgress = (int) (((float) count / length) * 100);

                                mUpdateProgressHandler.sendEmptyMessage(DOWNLOADING);
                                // read returns -1 at the end of the stream. The finish message is
                                // sent after the last progress message, and the loop ends before
                                // anything is written.
                                if (numread < 0) {
                                    mUpdateProgressHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                                    break;
                                }
                                fos.write(buf, 0, numread);
                            }
                        }
                        fos.close();
                        is.close();
                    }
                } catch (Exception e) {
                    dismiss();
                    EventBus.getDefault().post(1, "Network");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    protected void installAPK() {
        // Rebuilds the same path the download wrote to, so both places depend on mSavePath and
        // mVersion_code holding the same values.
        File apkFile = new File(mSavePath, "formaldehyde_" + mVersion_code + ".apk");
        if (!apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the stored context may not be an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.parse("file://" + apkFile.toString());
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
        // The process is killed right after the installer is launched, so no code in this app runs
        // after startActivity.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void setCanceldOnOutside(boolean flag) {
        setCanceledOnTouchOutside(flag);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are ignored while a type 1 download runs. Otherwise any key dismisses the
        // dialog and forwards the key to the callback with a null third argument.
        if (type != 1) {
            dismiss();
            if (onDialogClick != null) {
                onDialogClick.onKeyDown(keyCode, event, null);
            }
        }
        return false;
    }

    public void setOnDialogClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }

    /**
     * Both ids are wired up by the generated binder. Each path dismisses the dialog first and then
     * notifies the callback with an empty string.
     */
    @OnClick({R.id.iv_close, R.id.tv_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                if (onDialogClick != null) {
                    onDialogClick.setOnquxiao("");
                }
                break;
            case R.id.tv_update:
                dismiss();
                if (onDialogClick != null) {
                    onDialogClick.setOnqueding("");
                }
                break;
        }
    }
}
