/*
 * Loading dialog with no title and a transparent window background. Its layout shows an animated
 * image loaded through GlideUtil, with a tip line. The tip is copied into the text view once, in
 * onCreate, so setTip must be called before the dialog is first shown.
 */
package com.privetix.common.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.common.R;
import com.privetix.common.utils.glide.GlideUtil;

/**
 * desc   : 加载中对话框，用Glide显示加载动画
 */
public class LoadingDialog extends Dialog {

    private String tip;

    public static synchronized LoadingDialog create(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        // The factory default is not cancelable; ProgressDialog then applies its own cancelable
        // flag.
        dialog.setCancelable(false);
        return dialog;
    }

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A window feature has to be requested before setContentView adds content, so this order
        // cannot be swapped.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_loadding);

        LinearLayout linView = findViewById(R.id.LinearLayout);
        TextView tv = findViewById(R.id.tv);
        final ImageView iv = findViewById(R.id.ivLoading);

        GlideUtil.load(R.mipmap.gif_loading, iv);
        // onCreate runs once, on the first show, so a later setTip does not change the text
        // already displayed.
        tv.setText(tip);
        // 设置背景透明度
        linView.getBackground().setAlpha(210);
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
