/*
 * Shows the saved-word notebook grouped by day, or as one combined group, and lets the user select
 * and delete words or study them all. mDays holds the server's groups and is the single source:
 * ordering reverses it in place, delete prunes it, and shown() derives what the adapter displays
 * from it. Every change ends in refresh(), which rebinds the whole list and recounts the
 * selection. mManage gates selection, so outside manage mode clicks on rows and headers do nothing
 * and nothing is drawn selected.
 */
package com.privetix.gmatword.ui.word;

import static com.privetix.gmatword.ui.word.helper.RequestHelper.request;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.common.common.app.Activity;
import com.privetix.common.common.widget.EmptyView;
import com.privetix.factory.data.recite.WordSimpleData;
import com.privetix.factory.data.recite.WordSimpleInfoBean;
import com.privetix.factory.data.word.WordListBtnBean;
import com.privetix.factory.data.word.WordNoteBookData;
import com.privetix.factory.data.word.WordsIdBean;
import com.privetix.factory.data.word.WordsMultiItemBean;
import com.privetix.factory.net.HttpUtil;
import com.privetix.gmatword.R;
import com.privetix.gmatword.ui.word.adapter.WordListTabAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 生词本：按天（或全部）列出收藏的单词；管理模式下可全选、反选、删除；看词、背词、复习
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

    // 服务器给出的按天分组，显示顺序
    private List<WordNoteBookData> mDays = new ArrayList<>();
    /**
     * True for the by-day tab at index 0, false for the all-words tab.
     */
    private boolean mByDay = true;
    private boolean mManage;
    private RecyclerView mTabs;
    private EmptyView mEmptyView;
    /**
     * Fixed two-entry tab list; the clicked position maps straight onto mByDay, with 0 meaning by
     * day and 1 meaning all.
     */
    private final List<WordListBtnBean> mTabBeans = Arrays.asList(
            new WordListBtnBean("按时间", true), new WordListBtnBean("全部", false));
    private final BaseQuickAdapter<WordNoteBookData, BaseViewHolder> mAdapter =
            new BaseQuickAdapter<WordNoteBookData, BaseViewHolder>(R.layout.item_note_book_day) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, WordNoteBookData day) {
                    holder.setText(R.id.tv_day, day.getDay());
                    holder.setText(R.id.tv_total, "共" + day.getTotal() + "词");
                    View head = holder.getView(R.id.ll_day_head);
                    head.setSelected(mManage && day.isSelect());
                    // Toggles the day's own flag in place, then refresh() rebinds every group so
                    // highlights and the count follow.
                    head.setOnClickListener(v -> {
                        if (mManage) {
                            day.setSelect(!day.isSelect());
                            refresh();
                        }
                    });
                    LinearLayout words = holder.getView(R.id.ll_words);
                    // Holders are reused, so the previous word rows are cleared before this day's
                    // words are inflated again; otherwise rows would pile up across binds.
                    words.removeAllViews();
                    // One row per word, showing the word and its translation. The row click
                    // toggles the word object itself, which is shared with mDays, so the flag
                    // survives rebinding.
                    for (WordsMultiItemBean word : day.getWords()) {
                        TextView row = (TextView) LayoutInflater.from(getContext())
                                .inflate(R.layout.item_note_book_word, words, false);
                        row.setText(word.getWord() + "  " + word.getTranslate());
                        row.setSelected(mManage && word.isSelect());
                        row.setOnClickListener(v -> {
                            if (mManage) {
                                word.setSelect(!word.isSelect());
                                refresh();
                            }
                        });
                        words.addView(row);
                    }
                }
            };

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_word_note_book;
    }

    @Override
    protected void initWidget() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mEmptyView = findViewById(R.id.empty);
        mEmptyView.bind(recyclerView);
        WordListTabAdapter tabAdapter = new WordListTabAdapter(mTabBeans);
        // Selects exactly the clicked tab, shows its name in the selector, hides the dropdown and
        // redisplays the words in the chosen grouping.
        tabAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < mTabBeans.size(); i++) {
                mTabBeans.get(i).setSelect(i == position);
            }
            tabAdapter.notifyDataSetChanged();
            tv_time_total_select.setText(mTabBeans.get(position).getName());
            mTabs.setVisibility(View.GONE);
            mByDay = position == 0;
            refresh();
        });
        mTabs = findViewById(R.id.rv_tab);
        mTabs.setLayoutManager(new LinearLayoutManager(this));
        mTabs.setAdapter(tabAdapter);
    }

    @Override
    protected void initData() {
        // The result replaces mDays wholesale, and refresh runs before the empty state is decided.
        request(HttpUtil.getNoteBook(), data -> {
            mDays = data;
            refresh();
            mEmptyView.triggerOkOrEmpty(!mDays.isEmpty());
        });
    }

    // 按天，或所有单词一组
    private List<WordNoteBookData> shown() {
        // An empty notebook stays empty in either mode, instead of producing a lone "全部" group
        // with no words.
        if (mByDay || mDays.isEmpty()) {
            return mDays;
        }
        // Builds a throwaway group over the same word objects, so word selections made in this
        // view reach the day groups. Example: days with 3 and 2 words give one group whose total
        // is "5".
        WordNoteBookData all = new WordNoteBookData();
        all.setDay("全部");
        all.setWords(words());
        all.setTotal(String.valueOf(all.getWords().size()));
        return Collections.singletonList(all);
    }

    private List<WordsMultiItemBean> words() {
        List<WordsMultiItemBean> words = new ArrayList<>();
        for (WordNoteBookData day : mDays) {
            words.addAll(day.getWords());
        }
        return words;
    }

    private void refresh() {
        // 界面关闭后绑定已解除，晚到的请求结果不再显示
        if (tvChooseInfo == null) {
            return;
        }
        List<WordNoteBookData> shown = shown();
        mAdapter.setList(shown);
        // Sums the ids that getAllIds reports for each shown group, the same call delete uses to
        // collect ids.
        int chosen = 0;
        for (WordNoteBookData day : shown) {
            chosen += day.getAllIds().size();
        }
        tvChooseInfo.setText("已选" + chosen + "个");
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_order_by_time) {
            // Reverses the server order in place, and a second tap restores it. Both study and the
            // display follow the current order.
            Collections.reverse(mDays);
            refresh();
        } else if (id == R.id.tv_time_total_select) {
            mTabs.setVisibility(mTabs.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.tv_manage_btn) {
            mManage = !mManage;
            tvManageBtn.setText(mManage ? "完成" : "管理");
            llBottomManageBtn.setVisibility(mManage ? View.VISIBLE : View.GONE);
            llDeleteBtn.setVisibility(mManage ? View.VISIBLE : View.GONE);
            llBottomBtn.setVisibility(mManage ? View.GONE : View.VISIBLE);
            // Entering or leaving manage mode clears each day's selection flag.
            for (WordNoteBookData day : mDays) {
                day.setSelect(false);
            }
            refresh();
        } else if (id == R.id.tv_choose_all) {
            for (WordNoteBookData day : mDays) {
                day.setSelect(true);
            }
            refresh();
        } else if (id == R.id.tv_choose_opposite) {
            for (WordNoteBookData day : mDays) {
                // Each day's flag is set to whatever toggle() returns, through setSelectNoSetData.
                day.setSelectNoSetData(day.toggle());
            }
            refresh();
        } else if (id == R.id.tv_delete) {
            delete();
        } else {
            // Any other clicked id starts study: btn_look opens look mode, btn_read opens read
            // mode, and anything else opens review mode.
            study(id == R.id.btn_look ? WordStudyActivity.MODE_LOOK
                    : id == R.id.btn_read ? WordStudyActivity.MODE_READ : WordStudyActivity.MODE_REVIEW);
        }
    }

    private void delete() {
        // Collects ids from every day in mDays, not only the displayed groups; in all-words mode
        // these hold the same words.
        List<String> ids = new ArrayList<>();
        for (WordNoteBookData day : mDays) {
            ids.addAll(day.getAllIds());
        }
        WordsIdBean bean = new WordsIdBean();
        bean.setWordsId(ids);
        request(HttpUtil.deleteNoteBookWords(bean), data -> {
            // Runs only after the server confirms. An iterator is used so emptied days can be
            // removed during the walk, which a for-each loop would reject with
            // ConcurrentModificationException. Each total is recounted from the remaining words.
            for (Iterator<WordNoteBookData> it = mDays.iterator(); it.hasNext(); ) {
                WordNoteBookData day = it.next();
                day.deleteSelected();
                day.setTotal(String.valueOf(day.getWords().size()));
                if (day.getWords().isEmpty()) {
                    it.remove();
                }
            }
            refresh();
            mEmptyView.triggerOkOrEmpty(!mDays.isEmpty());
        });
    }

    // 按列表顺序学习生词本里的单词
    private void study(int mode) {
        // Uses every notebook word in the current mDays order, regardless of tab or selection.
        List<WordSimpleData> list = new ArrayList<>();
        for (WordsMultiItemBean word : words()) {
            WordSimpleInfoBean info = new WordSimpleInfoBean();
            info.setId(word.getWordsId());
            info.setWord(word.getWord());
            info.setTranslate(word.getTranslate());
            WordSimpleData data = new WordSimpleData();
            data.setWords(info);
            // Gives each word book flag 1 for the study screen, whose collect button flips this
            // flag between 0 and 1.
            data.setWordsBook(1);
            list.add(data);
        }
        WordStudyActivity.showWords(this, list, mode);
    }
}
