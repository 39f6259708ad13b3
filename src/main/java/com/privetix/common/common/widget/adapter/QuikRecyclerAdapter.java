/*
 * BaseQuickAdapter with the view holder fixed to BaseViewHolder, inflating the one given layout
 * for every item.
 */
package com.privetix.common.common.widget.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * desc   : 单一布局的列表适配器
 */
public abstract class QuikRecyclerAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public QuikRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }
}
