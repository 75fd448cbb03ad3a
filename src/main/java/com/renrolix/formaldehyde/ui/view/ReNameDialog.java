/*
 * Shows a fixed-size, title-less rename dialog whose layout holds the device-name field.
 * onCreateView sets up the dialog window, inflates and scales the layout, and binds the field
 * before returning the view.
 */
package com.renrolix.formaldehyde.ui.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.utils.UiUtil;
import com.zhy.autolayout.utils.AutoUtils;

public class ReNameDialog extends DialogFragment {
    @BindView(R.id.device_name)
    EditText mDeviceName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, so this runs
        // first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();

        // Passing the window content as parent with attachToRoot false resolves the root's layout
        // params without adding the view; the fragment adds it itself.
        View view = inflater.inflate(R.layout.dialog_rename, (ViewGroup) window.findViewById(android.R.id.content),
                false);
        AutoUtils.auto(view);

        window.setBackgroundDrawableResource(android.R.color.transparent);

        // The 265 by 254 dip size is converted to pixels for the current screen density before it
        // is passed to setLayout.
        int width = UiUtil.dip2px(getActivity(), 265);
        int height = UiUtil.dip2px(getActivity(), 254);
        window.setLayout(width, height);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Touches outside the window do not dismiss the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        // mDeviceName is null until this binding runs, so the field can only be used after
        // onCreateView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
