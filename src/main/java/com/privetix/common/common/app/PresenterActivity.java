/*
 * Activity base for screens that talk to a BaseContract presenter. initBefore calls initPresenter;
 * mPresenter itself is set only through setPresenter, not from initPresenter's return value.
 * showLoading creates one ProgressDialog on demand. Hiding, showError and onDestroy drop that
 * dialog, and onDestroy also destroys the presenter.
 */
package com.privetix.common.common.app;

import com.privetix.common.common.widget.ProgressDialog;
import com.privetix.common.factory.presenter.BaseContract;

/**
 * desc   : 带Presenter的Activity基类
 */
public abstract class PresenterActivity<Presenter extends BaseContract.Presenter> extends Activity implements BaseContract.View<Presenter> {

    protected Presenter mPresenter;  // 定义一个Presenter，就可以在任意地方使用mPresenter进行操作
    protected ProgressDialog mLoadingDialog;

    @Override
    protected void initBefore() {
        // super.initBefore runs first, so any setup in the parent Activity is done before the
        // presenter is created.
        super.initBefore();
        // 在初始控件之前初始化Presenter
        initPresenter();
    }

    /**
     * 初始化Presenter，子类必须实现
     */
    protected abstract Presenter initPresenter();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 界面关闭时关掉还在显示的加载框
        hideLoadingDialog();
        // 在界面关闭的时候调用Presenter的销毁方法
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    @Override
    // 默认的错误处理只是关闭加载框
    public void showError(int str) {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this, true);
        }
        mLoadingDialog.showProgressDialog();
    }

    @Override
    public void showLoading(String tip) {
        // The tip is applied only when a new dialog is built; if one already exists, the new tip
        // is ignored and the existing dialog is shown again.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this, true);
            mLoadingDialog.setTip(tip);
        }
        mLoadingDialog.showProgressDialog();
    }

    protected void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            // The field is cleared before dismissing, so the next showLoading builds a new
            // wrapper. That is needed because dismissProgressDialog discards the wrapper's inner
            // dialog, which leaves it unable to show again.
            ProgressDialog progressDialog = mLoadingDialog;
            mLoadingDialog = null;
            progressDialog.dismissProgressDialog();
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void setPresenter(Presenter presenter) {
        mPresenter = presenter;
    }
}
