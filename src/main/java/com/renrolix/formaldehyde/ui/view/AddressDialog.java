/*
 * A fixed-size, untitled dialog fragment with two choices. Cancel opens SettingAddressActivity,
 * confirm opens WaitActivity with extras, and both then dismiss the dialog. onCreateView sets up
 * the window, inflates the layout and binds the two TextViews, so their clicks reach onCancel and
 * onStopConn.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.formaldehyde.SettingAddressActivity;
import com.renrolix.formaldehyde.ui.formaldehyde.WaitActivity;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.UiUtil;
import com.zhy.autolayout.utils.AutoUtils;

public class AddressDialog extends DialogFragment{

    @BindView(R.id.cancel)
    TextView mCancel;

    @BindView(R.id.confirm)
    TextView mConfirm;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, so this comes
        // first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);


        Window window = getDialog().getWindow();
        // The content view serves only as the layout-params parent, with attachToRoot false; the
        // DialogFragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.dialog_address, (ViewGroup) window.findViewById(android.R.id.content), false);
        AutoUtils.auto(view);
        // 保证宽、高有一个固定尺寸
        window.setBackgroundDrawableResource(android.R.color.transparent);
        int dialogWidth = UiUtil.dip2px(getActivity(),250);//对话框宽度
        int dialogHeight = UiUtil.dip2px(getActivity(),119);
        // An explicit width and height stop the dialog from sizing itself to its content.
        window.setLayout(dialogWidth, dialogHeight);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//沉浸式状态栏
        getDialog().setCanceledOnTouchOutside(false);//点击空白处时不关闭对话框


        // Binding happens after inflation and before the view is returned, so both click handlers
        // are live when the dialog appears.
        ButterKnife.bind(this,view);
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


    @OnClick(R.id.cancel)
    public void onCancel(){
        //去设置
        JumperUtils.JumpTo(getActivity(), SettingAddressActivity.class);
        // The activity is started before dismiss, while the fragment is still attached and
        // getActivity still returns its host.
        dismiss();
    }

    @OnClick(R.id.confirm)
    public void onStopConn(){
        Bundle bundle = new Bundle();
        // The receiver gets "time" as 30 and "dufultAddress" as an empty string; these key
        // spellings must match whatever the receiver reads.
        bundle.putInt("time",30);
        bundle.putString("dufultAddress","");
        JumperUtils.JumpTo(getActivity(), WaitActivity.class, bundle);
        dismiss();
    }
}
