/*
 * Either overload can be called from any thread; empty or null text is dropped silently, and both
 * rely on Application.getInstance() already being set.
 */
package com.privetix.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.privetix.common.common.app.Application;

/**
 * desc   : 在主线程用Application弹出短Toast
 */
public class ToastUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void showShort(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        HANDLER.post(() -> Toast.makeText(Application.getInstance(), msg, Toast.LENGTH_SHORT).show());
    }

    public static void showShort(int resId) {
        // A resource that resolves to empty text is dropped too.
        showShort(Application.getInstance().getString(resId));
    }
}
