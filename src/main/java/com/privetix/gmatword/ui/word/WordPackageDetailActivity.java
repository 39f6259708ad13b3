package com.privetix.gmatword.ui.word;

import android.content.Context;
import android.content.Intent;

import com.privetix.common.common.app.Activity;
import com.privetix.gmatword.R;

/**
 * 单词包详情
 */
public class WordPackageDetailActivity extends Activity {

    public static void show(Context context, String name, int id, int planId, int number, boolean isSetPlan) {
        context.startActivity(new Intent(context, WordPackageDetailActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_word_package_detail;
    }
}
