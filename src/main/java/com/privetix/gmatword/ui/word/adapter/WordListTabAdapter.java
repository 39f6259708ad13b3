/*
 * Shows a row of tab buttons, one per WordListBtnBean, taking each button's text from the bean's
 * name and its selected state from isSelect. Selection is stored in the beans, so callers change
 * it there and then notify the adapter for the highlight to move.
 */
package com.privetix.gmatword.ui.word.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.factory.data.word.WordListBtnBean;
import com.privetix.gmatword.R;

import java.util.List;

public class WordListTabAdapter extends BaseQuickAdapter<WordListBtnBean, BaseViewHolder> {

    public WordListTabAdapter(List<WordListBtnBean> data) {
        super(R.layout.item_word_list_btn, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final WordListBtnBean item) {
        helper.setText(R.id.tv_btn, item.getName());
        TextView tv_btn = helper.getView(R.id.tv_btn);
        // Set on every bind so a recycled button does not keep an old highlight; any
        // selected-state drawable or colour on the view follows this flag.
        tv_btn.setSelected(item.isSelect());
    }

}
