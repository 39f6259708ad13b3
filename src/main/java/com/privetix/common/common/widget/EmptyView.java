/*
 * Placeholder layout that takes turns on screen with the content views passed to bind. Every
 * trigger method except triggerOk and triggerEmptyText shows this view and hides the bound views;
 * triggerOk reverses that. init inflates lay_empty into this layout. It then reads the image, text
 * resources, colour and initial text from XML attributes. The status text and image keep whatever
 * state the last trigger left them in.
 */
package com.privetix.common.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.common.R;
import com.privetix.common.common.widget.viewinterface.PlaceHolderView;
import com.privetix.common.utils.ToastUtils;

/**
 * 空页面
 */
public class EmptyView extends LinearLayout implements PlaceHolderView {

    private View[] mBindViews; // 绑定的View，与提示View交替显示
    private ImageView mEmptyImg; // 空提醒图标
    private TextView mStatusText; // 提示内容

    private int[] mDrawableIds = new int[]{0, 0}; // {emptyDrawableId, errorDrawableId}
    private int[] mTextIds = new int[]{0, 0, 0}; // {emptyTextId, errorTextId, loadingTextId}
    /**
     * A default that the comEmptyTextColor attribute overrides when present.
     */
    private int color = Color.parseColor("#30C286"); // 提示文字的颜色

    public EmptyView(Context context) {
        super(context);
        init(null, 0);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    // 初始化
    private void init(AttributeSet attrs, int defStyle) {
        // Passing this as the root attaches the inflated children directly to this LinearLayout,
        // which is why findViewById works right after.
        inflate(getContext(), R.layout.lay_empty, this);

        // 拿到控件
        mEmptyImg = findViewById(R.id.iv_empty);
        mStatusText = findViewById(R.id.txt_empty);

        // 拿到属性集合
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.EmptyView, defStyle, 0);

        // 空数据图片
        mDrawableIds[0] = a.getResourceId(R.styleable.EmptyView_comEmptyDrawable, 0);
        // A resource id of 0 means the attribute is missing, so the image is hidden instead of
        // set.
        if (mDrawableIds[0] == 0) {
            mEmptyImg.setVisibility(GONE);
        } else {
            mEmptyImg.setImageResource(mDrawableIds[0]);
        }

        // 空数据描述文字
        mTextIds[0] = a.getResourceId(R.styleable.EmptyView_comEmptyText, R.string.prompt_empty);
        // 网络错误文字
        mTextIds[1] = a.getResourceId(R.styleable.EmptyView_comErrorText, R.string.prompt_error);
        // 加载中文字
        mTextIds[2] = R.string.prompt_loading;

        // 提示文字颜色
        color = a.getColor(R.styleable.EmptyView_comEmptyTextColor, color);

        String str = a.getString(R.styleable.EmptyView_comEmptyTextStr);
        // If comEmptyTextStr is missing or empty, the status text falls back to this fixed string.
        if (TextUtils.isEmpty(str)) {
            str = "暂无数据";
        }

        // 设置文字
        mStatusText.setText(str);
        // 文字颜色
        mStatusText.setTextColor(color);

        // Recycled only after every attribute has been read; a TypedArray must not be read after
        // recycle.
        a.recycle();
    }

    public void bind(View... views) {
        // The array is stored as given; calling bind with no arguments gives an empty array, which
        // changeBindViewVisibility treats as nothing to toggle.
        mBindViews = views;
    }

    /**
     * 改变所有绑定的View的显示状态 需要显示其他View 而不是提示View的时候
     * 传递VISIBLE即可
     */
    private void changeBindViewVisibility(int visibility) {
        // Before bind, or with an empty array, only this view's own visibility changes.
        if (mBindViews == null || mBindViews.length == 0)
            return;
        for (View view : mBindViews) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public void triggerEmpty() {
        // Changes visibility only. After triggerLoading the image stays hidden and the loading
        // text stays shown, because this method restores neither.
        setVisibility(View.VISIBLE);
        changeBindViewVisibility(View.GONE);
    }

    @Override
    public void triggerNetError() {
        mStatusText.setText(mTextIds[1]);
        setVisibility(View.VISIBLE);
        changeBindViewVisibility(View.GONE);
    }

    @Override
    public void triggerError(int message) {
        // Both error variants show the message as a toast and leave the status text unchanged.
        ToastUtils.showShort(message);
        setVisibility(View.VISIBLE);
        changeBindViewVisibility(View.GONE);
    }

    @Override
    public void triggerError(String message) {
        ToastUtils.showShort(message);
        setVisibility(View.VISIBLE);
        changeBindViewVisibility(View.GONE);
    }

    @Override
    public void triggerEmptyText(String message) {
        // Updates the text only; visibility of this view and the bound views is left as it is.
        mStatusText.setText(message);
    }

    @Override
    public void triggerLoading() {
        // No method in this class makes the image visible again after this.
        mEmptyImg.setVisibility(View.GONE);
        mStatusText.setText(mTextIds[2]);
        setVisibility(View.VISIBLE);
        changeBindViewVisibility(View.GONE);
    }

    @Override
    public void triggerOk() {
        setVisibility(View.GONE);
        changeBindViewVisibility(View.VISIBLE);
    }

    @Override
    public void triggerOkOrEmpty(boolean isOk) {
        // true shows the bound content; false shows the empty placeholder.
        if (isOk)
            triggerOk();
        else
            triggerEmpty();
    }
}
