/*
 * Base activity whose onCreate runs a fixed sequence: pass intent extras to initArgs, set the
 * subclass layout, bind views, then call initBefore, initWidget and initData in that order.
 * Subclasses give the layout id and override only the hooks they need.
 */
package com.privetix.common.common.app;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * desc   : Activity基类，与Fragment基类同一套模板
 */
public abstract class Activity extends FragmentActivity {
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化相关参数
        initArgs(getIntent().getExtras());
        setContentView(getContentLayoutId());
        // Binding comes after setContentView so the views it looks up already exist.
        mUnbinder = ButterKnife.bind(this);
        initBefore();
        initWidget();
        initData();
    }

    protected abstract int getContentLayoutId();

    /* 初始化相关参数 */
    protected void initArgs(Bundle bundle) {

    }

    /* 初始化控件之前 */
    protected void initBefore() {

    }

    // 初始化控件
    protected void initWidget() {

    }

    // 初始化数据
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
