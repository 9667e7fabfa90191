/*
 * Collects a name and an ID number, submits them through RealNameApi.realNameAuth and reports the
 * outcome to an OnRealNameAuthListener. newInstance stores whether closing is allowed in the
 * fragment arguments, and initViews reads that back and wires the views by resource name. A
 * successful submit and a close both pop the back stack before notifying the listener. A failed
 * submit leaves the form open so the user can retry.
 */
package com.bririnix.gamesdk.module.realname.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.bririnix.gamesdk.component.base.fragment.BaseFragment;
import com.bririnix.gamesdk.component.base.interfaces.CallBackListener;
import com.bririnix.gamesdk.component.base.utils.ResourcesUtil;
import com.bririnix.gamesdk.component.ui.LoadingDialogFragment;
import com.bririnix.gamesdk.component.ui.ToastUtils;
import com.bririnix.gamesdk.module.logs.mingchao.LogEventManager;
import com.bririnix.gamesdk.module.realname.RealNameApi;

public class RealNameFragment extends BaseFragment {

    public static final String PARAMS_IS_CLOSE = "isClose";

    public static final String FRAGMENT_TAG = "com_bririnix_gamesdk_module_realname_fragment_RealNameFragment";

    private ImageButton mBackIv;
    private EditText mEdtNickname;
    private EditText mEdtIdCard;

    private OnRealNameAuthListener mOnRealNameAuthListener;
    private boolean isClose;

    /**
     * Passing isClose through the arguments Bundle, rather than a field, lets the value survive
     * the system recreating the fragment.
     */
    public static RealNameFragment newInstance(boolean isClose) {
        Bundle args = new Bundle();
        args.putBoolean(PARAMS_IS_CLOSE, isClose);
        RealNameFragment fragment = new RealNameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getLayoutName() {
        return "com_bririnix_gamesdk_module_real_name_fragment_read_name";
    }

    @Override
    protected void initViews(View rootView) {
        // Defaults to false when the argument is absent, which hides the back button and makes
        // back presses do nothing.
        isClose = getArguments().getBoolean(PARAMS_IS_CLOSE, false);
        mBackIv = rootView.findViewById(ResourcesUtil.findViewIdWithName(getActivity(), "com_bririnix_gamesdk_module_real_name_fragment_imgb_back"));
        mBackIv.setVisibility(isClose ? View.VISIBLE : View.GONE);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose();
            }
        });

        mEdtNickname = rootView.findViewById(ResourcesUtil.findViewIdWithName(
                getActivity(),
                "include_com_bririnix_gamesdk_module_real_name_edt_layout_edt_nickname"
        ));
        mEdtIdCard = rootView.findViewById(ResourcesUtil.findViewIdWithName(
                getActivity(),
                "include_com_bririnix_gamesdk_module_real_name_edt_layout_edt_id_card"
        ));

        rootView.findViewById(ResourcesUtil.findViewIdWithName(
                getActivity(),
                "include_com_bririnix_gamesdk_module_real_name_edt_layout_btn_auth"
        )).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAuth();
            }
        });
        // Logged each time the views are set up, so a recreated view logs the page again.
        LogEventManager.showRealNameAuthPage("");
    }

    /**
     * Both fields are trimmed, so input of only spaces counts as empty and shows the matching
     * toast. The name is checked first, so when both are empty only the name toast appears. On
     * success the loading dialog is hidden and the fragment popped before authSuccess runs; on
     * failure the fragment stays and the error message is shown.
     */
    private void onAuth() {
        String nickname = mEdtNickname.getText().toString().trim();
        String idCard = mEdtIdCard.getText().toString().trim();

        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showToastTips(ResourcesUtil.findStringIdWithName(
                    getActivity(),
                    "com_bririnix_gamesdk_toast_text_nickname_not_empty"
            ));
            return;
        }

        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.showToastTips(ResourcesUtil.findStringIdWithName(
                    getActivity(),
                    "com_bririnix_gamesdk_toast_text_id_card_not_empty"
            ));
            return;
        }

        LogEventManager.realNameAuthStart("");
        LoadingDialogFragment.showLoading(getActivity());

        RealNameApi.realNameAuth(nickname, idCard, new CallBackListener<String>() {
            @Override
            public void onSuccess(String extra) {
                LogEventManager.realNameAuthComplete("");
                LoadingDialogFragment.hideLoading(getActivity());
                getActivity().getFragmentManager().popBackStack();

                if (mOnRealNameAuthListener != null) {
                    mOnRealNameAuthListener.authSuccess(extra);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                LogEventManager.realNameAuthFailure("", String.valueOf(errorCode), errorMsg);
                LoadingDialogFragment.hideLoading(getActivity());
                ToastUtils.showToastTips(errorMsg);
            }
        });
    }

    /**
     * Logs the cancel, removes this fragment from the back stack, then tells the listener if one
     * was set.
     */
    private void onClose() {
        LogEventManager.realNameAuthCancel("");
        getActivity().getFragmentManager().popBackStack();
        if (mOnRealNameAuthListener != null) {
            mOnRealNameAuthListener.cancel();
        }
    }

    /**
     * The listener may be left null, because every call to it is guarded by a null check.
     */
    public void setRealNameAuthListener(OnRealNameAuthListener onRealNameAuthListener) {
        mOnRealNameAuthListener = onRealNameAuthListener;
    }

    /**
     * Always returns true, consuming the back press; when closing is not allowed, the press is
     * swallowed and the form stays on screen.
     */
    @Override
    public boolean onBackPressed() {
        if (isClose) {
            onClose();
        }
        return true;
    }

    /**
     * Both callbacks fire after the fragment has been popped: cancel from the back button or a
     * back press, and authSuccess with the string the auth request returned.
     */
    public interface OnRealNameAuthListener {
        void cancel();

        void authSuccess(String extra);
    }
}
