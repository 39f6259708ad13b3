/*
 * Abstract fragment base that turns the androidx lifecycle into template hooks with empty
 * defaults. onAttach hands the arguments bundle to initArgs. onCreateView inflates
 * getContentLayoutId() and runs initBefore, then initWidget, on the new root. onViewCreated runs
 * onFirstInit once per fragment instance and initData every time the view is created.
 */
package com.privetix.common.common.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privetix.common.utils.LogUtil;

/**
 * desc   : Fragment基类
 */
public abstract class Fragment extends androidx.fragment.app.Fragment {
    protected View mRoot;
    /**
     * Cleared on the first onViewCreated and never set back, so a later view rebuild on the same
     * instance skips onFirstInit but still runs initData.
     */
    protected boolean mIsFirstInitData=true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initArgs(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logI(this.getClass().getSimpleName(), "onCreateView:");
        if (mRoot == null) {
            mRoot = inflater.inflate(getContentLayoutId(), container, false);
            // 初始化xml之前
            initBefore(mRoot);
            // 初始化UI
            initWidget(mRoot);
        } else {
            // Both branches inflate a fresh root. This branch first detaches the old root from any
            // parent it still has, then replaces mRoot, so initBefore and initWidget always bind
            // to the newly inflated views.
            if (mRoot.getParent() != null) {
                // 把当前根布局从父控件中移除
                ((ViewGroup) mRoot.getParent()).removeView(mRoot);
            }
            mRoot = inflater.inflate(getContentLayoutId(), container, false);
            // 初始化xml之前
            initBefore(mRoot);
            initWidget(mRoot);
        }
        return mRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LogUtil.logI(this.getClass().getSimpleName(), "onViewCreated:");
        super.onViewCreated(view, savedInstanceState);
        if(mIsFirstInitData){
            mIsFirstInitData=false;
            onFirstInit(); // 只在第一次创建视图时调用
        }
        initData();
    }

    /**
     * 只在第一次onViewCreated时调用，用于只需执行一次的初始化
     */
    protected void onFirstInit(){

    }

    protected abstract int getContentLayoutId();

    /* 初始化相关参数 */
    protected void initArgs(Bundle bundle) {

    }

    /**
     * 初始化根布局
     *
     */
    protected void initBefore(View root) {

    }

    // 初始化控件
    protected void initWidget(View mRoot) {

    }

    /**
     * 初始化数据
     *
     */
    protected void initData() {

    }

    public boolean onBackPressed(){
        return false;
    }
}
