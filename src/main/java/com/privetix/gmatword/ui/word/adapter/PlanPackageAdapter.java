/*
 * Lists the user's word packs plus items of a second type, with one row highlighted and optional
 * delete markers. Type 0 items use the pack layout and show the name, done/total counts and a
 * progress bar. Type 1 items use the add-pack layout and get nothing bound here. setSelectIndex
 * and setShowDelete change this shared state and redraw every row.
 */
package com.privetix.gmatword.ui.word.adapter;

import android.text.TextUtils;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.factory.data.word.MyWordPackageData;
import com.privetix.gmatword.R;

import java.util.List;

public class PlanPackageAdapter extends BaseMultiItemQuickAdapter<MyWordPackageData.PackData, BaseViewHolder> {

    /**
     * Adapter position of the highlighted pack, 0 by default. It is compared with adapter
     * position, so every item counts toward it, including add-pack items.
     */
    private int selectIndex = 0;
    private boolean showDelete = false;

    public PlanPackageAdapter(@Nullable List<MyWordPackageData.PackData> data) {
        super(data);
        addItemType(0, R.layout.item_word_bag);
        addItemType(1, R.layout.item_add_pack);
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        // A full refresh is needed because every pack row reads this flag.
        notifyDataSetChanged();
    }

    public void setSelectIndex(int selectIndex) {
        // One full refresh both clears the old highlight and draws the new one.
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyWordPackageData.PackData packData) {
        if (packData.getItemType() == 0) {
            ConstraintLayout constraintLayout = baseViewHolder.getView(R.id.rl_container);
            // The highlighted row is also the only one whose study marker is shown.
            constraintLayout.setSelected(selectIndex == baseViewHolder.getAdapterPosition());
            baseViewHolder.setVisible(R.id.study, selectIndex == baseViewHolder.getAdapterPosition());
            baseViewHolder.setVisible(R.id.delete, showDelete);
            baseViewHolder.setText(R.id.name, packData.getName());
            baseViewHolder.setText(R.id.has_done, String.format("(%s/%s)", packData.getUserWords(), packData.getTotal()));
            ProgressBar progressBar = baseViewHolder.getView(R.id.progress);
            // The total must be an integer string. If it is empty or not numeric, parseInt throws
            // NumberFormatException, because unlike the user count it gets no fallback.
            int total = Integer.parseInt(packData.getTotal());
            // An empty user count becomes 0. For example, total "50" with user words "" gives a
            // bar with max 50 at progress 0, while the label above reads "(/50)".
            int done = TextUtils.isEmpty(packData.getUserWords()) ? 0 : Integer.parseInt(packData.getUserWords());
            progressBar.setMax(total);
            progressBar.setProgress(done);
        }
    }
}
