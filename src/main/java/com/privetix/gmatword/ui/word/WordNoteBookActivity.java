package com.privetix.gmatword.ui.word;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privetix.common.common.app.Activity;
import com.privetix.gmatword.R;

/**
 * 生词本
 */
public class WordNoteBookActivity extends Activity {
    RecyclerView recyclerView;
    ImageView ivOrderByTime;
    TextView tvManageBtn;
    TextView tvChooseAll;
    TextView tvChooseOpposite;
    TextView tvChooseInfo;
    LinearLayout llBottomManageBtn;
    LinearLayout llDeleteBtn;
    LinearLayout llBottomBtn;
    TextView tv_time_total_select;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_word_note_book;
    }

    public void onViewClicked(View view) {
    }
}
