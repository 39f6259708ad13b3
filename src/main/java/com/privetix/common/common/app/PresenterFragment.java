/*
 * Fragment counterpart of the presenter activity base. The presenter is created in onAttach. The
 * loading dialog uses the host activity as its context, is created on demand and is dropped on
 * hide. onDestroy closes any visible dialog and destroys the presenter if setPresenter supplied
 * one.
 */
package com.privetix.common.common.app;

import android.content.Context;

import com.privetix.common.common.widget.ProgressDialog;
import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.common.utils.LogUtil;

/**
 * desc   : 带Presenter的Fragment基类
 */
public abstract class PresenterFragment<Presenter extends BaseContract.Presenter> extends Fragment implements BaseContract.View<Presenter> {

    protected Presenter mPresenter;
    protected ProgressDialog mLoadingDialog;

    @Override
    public void onAttach(Context context) {
        // super.onAttach has already passed the arguments to initArgs, so initPresenter can use
        // the parsed values.
        super.onAttach(context);
        // 在界面初始化之前初始化presenter
        initPresenter();
        LogUtil.logI(this.getClass().getSimpleName(), "onAttach:");
    }

    /*初始化Presenter*/
    protected abstract Presenter initPresenter();

    /**
     * Empty by default, so unlike the activity base an error leaves a visible loading dialog open
     * unless a subclass overrides this.
     */
    @Override
    public void showError(int str) {
    }

    @Override
    public void showLoading(String tip) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(getActivity(), true);
            mLoadingDialog.setTip(tip);
        }
        mLoadingDialog.showProgressDialog();
    }

    @Override
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(getActivity(), true);
        }
        mLoadingDialog.showProgressDialog();
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null) {
            // The same swap as in the activity: the field is cleared first, so a later showLoading
            // always creates a fresh dialog.
            ProgressDialog progressDialog = mLoadingDialog;
            mLoadingDialog = null;
            progressDialog.dismissProgressDialog();
        }
    }

    @Override
    public void setPresenter(Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 界面销毁时关掉还在显示的加载框
        hideLoading();
        // 在界面销毁的时候销毁presenter
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }
}
