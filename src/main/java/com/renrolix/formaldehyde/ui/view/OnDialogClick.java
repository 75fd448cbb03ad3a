package com.renrolix.formaldehyde.ui.view;

import android.app.Dialog;
import android.view.KeyEvent;

/**
 * Callbacks of UpdateVersionDialog: a key press that closed it, the close icon (取消) and the
 * update button (确定).
 */
public interface OnDialogClick {

    void onKeyDown(int keyCode, KeyEvent event, Dialog dialog);

    void setOnquxiao(String text);

    void setOnqueding(String text);
}
