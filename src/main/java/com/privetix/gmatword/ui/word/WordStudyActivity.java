/*
 * Steps through a list of words one at a time in one of three modes. Words arrive either as a plan
 * pack id, fetched in initData, or as a JSON list placed in the intent by showWords. show() then
 * renders mWords at mIndex, and move, collect and choose all act on that entry. In read mode from
 * a pack, each shown word is reported as learned. Review mode builds up-to-four-choice questions
 * from the same list.
 */
package com.privetix.gmatword.ui.word;

import static com.privetix.gmatword.ui.word.helper.RequestHelper.request;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.privetix.common.common.app.Activity;
import com.privetix.factory.Factory;
import com.privetix.factory.data.recite.WordSimpleData;
import com.privetix.factory.data.recite.WordSimpleInfoBean;
import com.privetix.factory.data.review.ReviewItemBean;
import com.privetix.factory.net.HttpUtil;
import com.privetix.gmatword.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 学单词：一次一个单词。看词显示释义；背词点卡片才显示释义，可收藏，从计划进入时每个单词记为已学；
 * 复习从四个释义中选出正确的一个
 */
public class WordStudyActivity extends Activity {
    /**
     * Mode values are passed in the intent. They decide the meaning's visibility, whether the
     * collect button shows, and whether options appear.
     */
    public static final int MODE_LOOK = 0;
    public static final int MODE_READ = 1;
    public static final int MODE_REVIEW = 2;
    private static final String KEY_PACK = "pack";
    private static final String KEY_MODE = "mode";
    private static final String KEY_WORDS = "words";
    private static final String[] OPTION_CHARACTERS = {"A", "B", "C", "D"};

    /**
     * Zero when the screen is opened through showWords, which leaves the key unset; any positive
     * value means a plan pack.
     */
    private int mPackId;
    private int mMode;
    private int mIndex;
    private List<WordSimpleData> mWords = new ArrayList<>();
    private TextView mWord;
    private TextView mPhonetic;
    private TextView mMeaning;
    private TextView mCollect;
    private final BaseQuickAdapter<ReviewItemBean, BaseViewHolder> mOptions =
            new BaseQuickAdapter<ReviewItemBean, BaseViewHolder>(R.layout.item_review_option) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, ReviewItemBean item) {
                    holder.setText(R.id.tv_option, item.getCharacter() + ". " + item.getChinese());
                    // Before a choice every option keeps the card colour. After a choice, the
                    // right option always gets the right colour, and the user's pick gets the
                    // wrong colour only when it is wrong, because the right-answer check comes
                    // first.
                    int color = R.color.colorCard;
                    if (item.isChoosed() && item.isRight()) {
                        color = R.color.colorRight;
                    } else if (item.isUserChoose()) {
                        color = R.color.colorWrong;
                    }
                    holder.setBackgroundResource(R.id.tv_option, color);
                }
            };

    /** 背一个计划单词包的单词 */
    public static void showPack(Context context, int packId) {
        context.startActivity(new Intent(context, WordStudyActivity.class)
                .putExtra(KEY_PACK, packId)
                .putExtra(KEY_MODE, MODE_READ));
    }

    /** 按顺序学这些单词 */
    public static void showWords(Context context, List<WordSimpleData> words, int mode) {
        context.startActivity(new Intent(context, WordStudyActivity.class)
                .putExtra(KEY_WORDS, Factory.getGson().toJson(words))
                .putExtra(KEY_MODE, mode));
    }

    @Override
    protected void initArgs(Bundle bundle) {
        mPackId = bundle.getInt(KEY_PACK);
        mMode = bundle.getInt(KEY_MODE);
        String words = bundle.getString(KEY_WORDS);
        if (words != null) {
            mWords = Factory.getGson().fromJson(words, new TypeToken<List<WordSimpleData>>() {
            }.getType());
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_word_study;
    }

    @Override
    protected void initWidget() {
        mWord = findViewById(R.id.tv_word);
        mPhonetic = findViewById(R.id.tv_phonetic);
        mMeaning = findViewById(R.id.tv_meaning);
        mCollect = findViewById(R.id.tv_collect);
        RecyclerView options = findViewById(R.id.rv_options);
        options.setLayoutManager(new LinearLayoutManager(this));
        options.setAdapter(mOptions);
        mOptions.setOnItemClickListener((adapter, view, position) -> choose(position));
        findViewById(R.id.ll_card).setOnClickListener(v -> mMeaning.setVisibility(View.VISIBLE));
        mCollect.setOnClickListener(v -> {
            WordSimpleData data = mWords.get(mIndex);
            // Requests the opposite of the current state, then flips the local flag only on
            // success, so a failed call leaves the label unchanged.
            request(HttpUtil.collectWord(data.getWords().getId(), !data.isCollect()), result -> {
                data.setWordsBook(data.isCollect() ? 0 : 1);
                showCollect(data);
            });
        });
        findViewById(R.id.btn_prev).setOnClickListener(v -> move(-1));
        findViewById(R.id.btn_next).setOnClickListener(v -> move(1));
    }

    @Override
    protected void initData() {
        // Pack mode waits for the server list; otherwise the list parsed in initArgs is shown at
        // once.
        if (mPackId > 0) {
            request(HttpUtil.getPlanWords(mPackId), data -> {
                mWords = data;
                show();
            });
        } else {
            show();
        }
    }

    private void move(int step) {
        // Ignores steps that would leave the list, so prev on the first word and next on the last
        // word do nothing.
        if (mIndex + step >= 0 && mIndex + step < mWords.size()) {
            mIndex += step;
            show();
        }
    }

    private void show() {
        // Nothing is drawn until words exist, for example before the pack request returns or when
        // the list is empty.
        if (mWords.isEmpty()) {
            return;
        }
        WordSimpleData data = mWords.get(mIndex);
        WordSimpleInfoBean word = data.getWords();
        ((TextView) findViewById(R.id.tv_progress)).setText((mIndex + 1) + "/" + mWords.size());
        mWord.setText(word.getWord());
        mPhonetic.setText(word.getPhonetic_uk());
        mMeaning.setText(word.getTranslate());
        // Look mode shows the meaning. Read mode uses INVISIBLE so the card keeps its layout until
        // a tap reveals the meaning. Review mode removes it with GONE, since the options carry the
        // meanings.
        mMeaning.setVisibility(mMode == MODE_LOOK ? View.VISIBLE : mMode == MODE_READ ? View.INVISIBLE : View.GONE);
        mCollect.setVisibility(mMode == MODE_READ ? View.VISIBLE : View.GONE);
        showCollect(data);
        // Sends a learned report each time a word is shown, including when the user returns to it
        // with prev; the result is ignored.
        if (mMode == MODE_READ && mPackId > 0) {
            request(HttpUtil.learnWord(mPackId, word.getId()), result -> {
            });
        }
        // Non-review modes clear the options. Moving to another word replaces them, which also
        // resets the one-choice lock.
        mOptions.setList(mMode == MODE_REVIEW ? reviewOptions(word) : null);
    }

    private void showCollect(WordSimpleData data) {
        mCollect.setText(data.isCollect() ? "已收藏" : "收藏");
        mCollect.setSelected(data.isCollect());
    }

    // 正确释义加上列表中其他单词的三个释义，打乱后标上A到D
    private List<ReviewItemBean> reviewOptions(WordSimpleInfoBean word) {
        List<ReviewItemBean> options = new ArrayList<>();
        options.add(option(word, true));
        // Distractors come from a shuffled copy, so the order of mWords is untouched, and any
        // entry with the current word's id is skipped. With fewer than four words the question has
        // fewer options; for example, three words give options A to C.
        List<WordSimpleData> others = new ArrayList<>(mWords);
        Collections.shuffle(others);
        for (WordSimpleData other : others) {
            if (options.size() < OPTION_CHARACTERS.length && other.getWords().getId() != word.getId()) {
                options.add(option(other.getWords(), false));
            }
        }
        Collections.shuffle(options);
        for (int i = 0; i < options.size(); i++) {
            options.get(i).setCharacter(OPTION_CHARACTERS[i]);
        }
        return options;
    }

    private static ReviewItemBean option(WordSimpleInfoBean word, boolean right) {
        ReviewItemBean item = new ReviewItemBean();
        item.setEnglish(word.getWord());
        item.setChinese(word.getTranslate());
        item.setRight(right);
        return item;
    }

    // 选中一个选项后显示正确答案，每题只能选一次
    private void choose(int position) {
        // Once any option is marked chosen, further taps are ignored until show() supplies new
        // options.
        for (ReviewItemBean item : mOptions.getData()) {
            if (item.isChoosed()) {
                return;
            }
        }
        mOptions.getItem(position).setUserChoose(true);
        // Marks every option chosen so the adapter reveals the right answer next to the user's
        // pick.
        for (ReviewItemBean item : mOptions.getData()) {
            item.setChoosed(true);
        }
        mOptions.notifyDataSetChanged();
    }
}
