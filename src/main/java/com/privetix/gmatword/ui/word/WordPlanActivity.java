/*
 * Home screen with two linked lists: a horizontal strip of the user's plan packs plus a trailing
 * add tile, and the daily progress of the selected pack. mSelected is shared by both: clicks,
 * reloads and reward claims read the pack at that index, and loadProcess follows each change to
 * it. Each onResume refreshes the user, then the packs, then the progress, in that order.
 */
package com.privetix.gmatword.ui.word;

import static com.privetix.gmatword.ui.word.helper.RequestHelper.request;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privetix.common.common.app.Activity;
import com.privetix.factory.data.word.MyWordPackageData;
import com.privetix.factory.net.HttpUtil;
import com.privetix.gmatword.R;
import com.privetix.gmatword.ui.word.adapter.PlanPackageAdapter;
import com.privetix.gmatword.ui.word.adapter.ProcessAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：我的单词包和选中单词包的每日进度
 */
public class WordPlanActivity extends Activity {
    // 已达到、未领取的奖励节点
    private static final int REWARD_UNCLAIMED = 2;

    private PlanPackageAdapter mPackAdapter;
    private ProcessAdapter mProcessAdapter;
    private int mSelected;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_word_plan;
    }

    @Override
    protected void initWidget() {
        RecyclerView packs = findViewById(R.id.rv_pack);
        packs.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mPackAdapter = new PlanPackageAdapter(new ArrayList<>());
        packs.setAdapter(mPackAdapter);
        mPackAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Item type 1 is the add tile; it opens the pack chooser without changing the
            // selection.
            if (mPackAdapter.getItem(position).getItemType() == 1) {
                startActivity(new Intent(this, ChoosePackActivity.class));
                return;
            }
            mSelected = position;
            mPackAdapter.setSelectIndex(position);
            loadProcess();
        });
        mPackAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            mPackAdapter.setShowDelete(true);
            return true;
        });
        mPackAdapter.addChildClickViewIds(R.id.study, R.id.delete);
        mPackAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int packId = mPackAdapter.getItem(position).getId();
            if (view.getId() == R.id.study) {
                WordStudyActivity.showPack(this, packId);
            } else {
                request(HttpUtil.deletePlan(packId), data -> loadPacks());
            }
        });

        RecyclerView process = findViewById(R.id.rv_process);
        process.setLayoutManager(new LinearLayoutManager(this));
        mProcessAdapter = new ProcessAdapter();
        process.setAdapter(mProcessAdapter);
        mProcessAdapter.setDayClick(bean -> {
            // Only nodes in the unclaimed state send a claim, keyed by the selected pack's id and
            // the node's position. Progress reloads afterwards.
            if (bean.getProcessCode() == REWARD_UNCLAIMED) {
                request(HttpUtil.claimReward(mPackAdapter.getItem(mSelected).getId(), bean.getPosition()),
                        data -> loadProcess());
            }
        });
        findViewById(R.id.btn_notebook).setOnClickListener(v -> startActivity(new Intent(this, WordNoteBookActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 先刷新用户信息（进度上的头像要用），再加载单词包
        request(HttpUtil.getUserInfoByLogin(), user -> loadPacks());
    }

    private void loadPacks() {
        request(HttpUtil.getPlanPacks(), data -> {
            // Copied into a new list so the add tile can be appended, keeping it last.
            List<MyWordPackageData.PackData> list = new ArrayList<>(data.getList());
            MyWordPackageData.PackData add = new MyWordPackageData.PackData();
            add.setItemType(1);
            list.add(add);
            // Clamps the selection after packs were removed. Example: index 3 with two packs left
            // gives a three-item list, so the selection moves to index 2, the add tile.
            mSelected = Math.min(mSelected, list.size() - 1);
            mPackAdapter.setList(list);
            mPackAdapter.setSelectIndex(mSelected);
            loadProcess();
        });
    }

    private void loadProcess() {
        MyWordPackageData.PackData pack = mPackAdapter.getItem(mSelected);
        if (pack.getItemType() != 0) {
            // Type 0 marks a real pack; any other item, such as the add tile, clears the progress
            // list instead of sending a request.
            mProcessAdapter.setList(null);
            return;
        }
        request(HttpUtil.getPlanProcess(pack.getId()), mProcessAdapter::setList);
    }
}
