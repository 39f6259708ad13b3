/*
 * Wrapper that owns one LoadingDialog, built at once in the constructor with the cancelable flag
 * and a default tip. showProgressDialog shows it if it is not already showing.
 * dismissProgressDialog dismisses and discards it, so the wrapper cannot show again afterwards.
 * dismissProgressDialogContinue only hides it, so it can be shown again.
 */
package com.privetix.common.common.widget;

import android.content.Context;

/**
 * desc   : 封装好的ProgressDialog，需要展示的时候调用showProgressDialog，使用完毕调用dismissProgressDialog
 *
 */
public class ProgressDialog {

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 0;

    private LoadingDialog mProgressDialog;
    private OnProgressCancelListener mProgressCancelListener;
    private boolean cancelable = true;
    private Context context;

    public ProgressDialog(Context context, boolean cancelable,
                          OnProgressCancelListener progressCancelListener) {
        this.context = context;
        mProgressCancelListener = progressCancelListener;
        this.cancelable = cancelable;
        initProgressDialog();
    }

    public ProgressDialog(Context context) {
        // The context-only form is not cancelable, unlike the two-argument form, which takes the
        // flag from the caller.
        this(context, false, null);
    }

    public ProgressDialog(Context context, boolean cancelable) {
        this(context, cancelable, null);
    }

    // 初始化ProgressDialog
    private void initProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = LoadingDialog.create(context);
            mProgressDialog.setCancelable(cancelable);
            // A default tip; setTip replaces it only if called before the first show, because
            // LoadingDialog reads the tip in its onCreate.
            mProgressDialog.setTip("正在加载···");
        }
    }

    /*显示ProgressDialog*/
    public void showProgressDialog() {
        // The isShowing check makes repeated show calls harmless, so stacked showLoading calls
        // still show just one dialog.
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /*销毁ProgressDialog*/
    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            // Once this is null, show and setTip do nothing, which is why the presenter bases
            // throw the wrapper away and build a new one.
            mProgressDialog = null;
        }
    }

    /*关闭ProgressDialog，但保留实例以便再次显示*/
    public void dismissProgressDialogContinue() {
        if (mProgressDialog != null) {
            // The instance is kept, so a later showProgressDialog shows the same dialog again with
            // the tip it already had.
            mProgressDialog.dismiss();
        }
    }

    /*设置提示*/
    public void setTip(String tips) {
        if (mProgressDialog != null) {
            mProgressDialog.setTip(tips);
        }
    }

    /*取消加载回调*/
    public interface OnProgressCancelListener {
        void onCancelProgress();
    }

}
