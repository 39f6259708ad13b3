/*
 * Shows one word pack's words. When the screen is opened for plan setup, it also shows a plan
 * picker with two linked wheels: words per day and number of days. The wheels stay consistent
 * through days(), which is the pack's word count divided by the per-day count, rounded up. The add
 * button posts the pack id with the chosen per-day count.
 */
package com.privetix.gmatword.ui.word;

import static com.privetix.gmatword.ui.word.helper.RequestHelper.request;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privetix.common.common.app.Activity;
import com.privetix.common.utils.ToastUtils;
import com.privetix.factory.net.HttpUtil;
import com.privetix.gmatword.R;
import com.privetix.gmatword.ui.word.adapter.WordAdapter;
import com.privetix.gmatword.ui.word.helper.PlanWheelHelper;
import com.privetix.gmatword.view.wheel.WheelView;

import java.util.List;

/**
 * 单词包详情：包里的单词；设置计划时用两个滚轮选每天单词数和天数，加入学习计划
 */
public class WordPackageDetailActivity extends Activity {
    private static final String KEY_NAME = "name";
    private static final String KEY_ID = "id";
    private static final String KEY_NUMBER = "number";
    private static final String KEY_SET_PLAN = "isSetPlan";

    private String mName;
    private int mId;
    private int mNumber;
    private boolean mIsSetPlan;
    private WheelView mWordsWheel;
    private WheelView mDaysWheel;
    private final WordAdapter mAdapter = new WordAdapter();

    /**
     * number is the pack's word count, and it drives every day calculation below.
     */
    public static void show(Context context, String name, int id, int planId, int number, boolean isSetPlan) {
        context.startActivity(new Intent(context, WordPackageDetailActivity.class)
                .putExtra(KEY_NAME, name)
                .putExtra(KEY_ID, id)
                .putExtra(KEY_NUMBER, number)
                .putExtra(KEY_SET_PLAN, isSetPlan));
    }

    @Override
    protected void initArgs(Bundle bundle) {
        mName = bundle.getString(KEY_NAME);
        mId = bundle.getInt(KEY_ID);
        mNumber = bundle.getInt(KEY_NUMBER);
        mIsSetPlan = bundle.getBoolean(KEY_SET_PLAN);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_word_package_detail;
    }

    @Override
    protected void initWidget() {
        ((TextView) findViewById(R.id.tv_title)).setText(mName);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
        // Outside plan mode the wheels stay unset, so perDay and syncDays are only reached through
        // the plan-mode setup and listeners below.
        if (!mIsSetPlan) {
            return;
        }
        findViewById(R.id.ll_plan).setVisibility(View.VISIBLE);
        mWordsWheel = findViewById(R.id.wheel_words);
        mDaysWheel = findViewById(R.id.wheel_days);
        PlanWheelHelper.INSTANCE.initPlanDay(mWordsWheel, mDaysWheel, mNumber);
        syncDays();
        mWordsWheel.setOnValueChangedListener((picker, oldVal, newVal) -> syncDays());
        mDaysWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // 能在这些天内学完的最少每天单词数
            List<Integer> nums = PlanWheelHelper.INSTANCE.getWordNum();
            int i = 0;
            // Walks the word counts from the first entry until one finishes within newVal + 1
            // days, because day index 0 means one day. Example with 100 words, entries 10, 20 and
            // 50, and day index 4: days(10) is 10 > 5 and days(20) is 5, so index 1 is chosen. If
            // no entry fits, the last index is kept.
            while (i < nums.size() - 1 && days(nums.get(i)) > newVal + 1) {
                i++;
            }
            mWordsWheel.setCurrentIndex(i);
            // Re-derives the days from the chosen per-day count, so the days wheel may snap away
            // from the value the user picked.
            syncDays();
        });
        findViewById(R.id.btn_add_plan).setOnClickListener(v -> request(HttpUtil.addPlan(mId, perDay()), data -> {
            ToastUtils.showShort("已加入学习计划");
            startActivity(new Intent(this, WordPlanActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        }));
    }

    @Override
    protected void initData() {
        request(HttpUtil.getPackWords(mId), data -> mAdapter.setList(data.getWords()));
    }

    private int perDay() {
        return PlanWheelHelper.INSTANCE.getWordNum().get(mWordsWheel.getCurrentIndex());
    }

    private int days(int perDay) {
        // Integer ceiling that expects a positive perDay. Example: 100 words at 30 per day gives
        // (100 + 29) / 30 = 4.
        return (mNumber + perDay - 1) / perDay;
    }

    // 天数 = 单词总数 / 每天单词数，向上取整
    private void syncDays() {
        // Subtracts one because the days wheel index is the day count minus one. The wheel clamps
        // values that fall outside its range.
        mDaysWheel.setCurrentIndex(days(perDay()) - 1);
    }
}
