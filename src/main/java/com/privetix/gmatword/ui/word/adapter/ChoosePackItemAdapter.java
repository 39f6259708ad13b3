/*
 * Binds one word pack tile in the category grid. It shows the pack's word count with a suffix, the
 * pack name, and a cover image that GlideUtil loads from the pack's image path joined to a fixed
 * host.
 */
package com.privetix.gmatword.ui.word.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.word.PackageCateBean;
import com.privetix.gmatword.R;
import com.privetix.gmatword.view.RoundCornerImageView;

public class ChoosePackItemAdapter extends BaseQuickAdapter<PackageCateBean.InfoBean, BaseViewHolder> {
    public ChoosePackItemAdapter() {
        super(R.layout.item_word_pack_layout_body);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, PackageCateBean.InfoBean infoBean) {
        baseViewHolder.setText(R.id.tv_cat_num, infoBean.getNumber() + "词");
        baseViewHolder.setText(R.id.tv_cat_name, infoBean.getName());
        RoundCornerImageView tv_cat_name_bg = baseViewHolder.getView(R.id.tv_cat_name_bg);
        // The image path is appended directly to the host with no separator, so it must supply its
        // own leading slash.
        GlideUtil.load("https://media-host.example" +infoBean.getImage(),tv_cat_name_bg);
    }
}
