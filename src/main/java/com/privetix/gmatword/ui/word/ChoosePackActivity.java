/*
 * Lists word packs grouped by category: the adapter is attached once in initWidget and filled when
 * the category request succeeds.
 */
package com.privetix.gmatword.ui.word;

import static com.privetix.gmatword.ui.word.helper.RequestHelper.request;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privetix.common.common.app.Activity;
import com.privetix.factory.net.HttpUtil;
import com.privetix.gmatword.R;
import com.privetix.gmatword.ui.word.adapter.ChoosePackAdapter;

/**
 * 选择单词包：按分类列出单词包，点击进入详情
 */
public class ChoosePackActivity extends Activity {
    private final ChoosePackAdapter mAdapter = new ChoosePackAdapter();

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_recycler;
    }

    @Override
    protected void initWidget() {
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Replaces the adapter contents with the returned list; if the call fails, the callback
        // never runs and the list stays as it was.
        request(HttpUtil.getPackCategories(), data -> mAdapter.setList(data.getList()));
    }
}
