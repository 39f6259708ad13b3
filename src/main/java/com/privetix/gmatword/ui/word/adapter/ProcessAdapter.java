/*
 * Draws a path of study days, one row per ProcessItemBean, each row holding up to eight slot
 * views. Each row's ProcessBean list is mapped onto the slot children of item_container.
 * updateStatus then sets a slot's avatar, icon or DAY label from the bean's process code and
 * attaches listeners that pass the bean to the registered IDayClick. Rows normally fill the eight
 * slots back to front; layout position 1 with three or fewer beans instead fills three slots front
 * to back, drawing empty beans as blank spacers. Slot parts are found by child index, so the
 * layout's nesting order is part of the contract.
 */
package com.privetix.gmatword.ui.word.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.common.utils.LogUtil;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.word.ProcessBean;
import com.privetix.factory.data.word.ProcessItemBean;
import com.privetix.factory.sp.Account;
import com.privetix.gmatword.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ProcessAdapter extends BaseQuickAdapter<ProcessItemBean, BaseViewHolder> {

    /**
     * Read at click time rather than at bind time, so a listener set after binding still receives
     * taps. While it is null, taps do nothing.
     */
    private IDayClick dayClick;

    public ProcessAdapter() {
        super(R.layout.item_canvas_point);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProcessItemBean item) {
        RelativeLayout rl_container_1 = helper.getView(R.id.rl_container_1);
        RelativeLayout rl_container_2 = helper.getView(R.id.rl_container_2);
        RelativeLayout rl_container_3 = helper.getView(R.id.rl_container_3);
        RelativeLayout rl_container_4 = helper.getView(R.id.rl_container_4);
        RelativeLayout rl_container_5 = helper.getView(R.id.rl_container_5);
        RelativeLayout rl_container_6 = helper.getView(R.id.rl_container_6);
        RelativeLayout rl_container_7 = helper.getView(R.id.rl_container_7);
        RelativeLayout rl_container_8 = helper.getView(R.id.rl_container_8);
        // The eight-slot loop reaches this container's children by index 0 to 7, so they must be
        // the eight slot layouts.
        LinearLayout item_container = helper.getView(R.id.item_container);
        // A row without its list goes to the three-slot branch, which returns. Every other row except
        // layout position 1 takes the eight-slot path; position 1 only with more than three entries.
        if (item.getList() != null && (item.getList().size() > 3 || helper.getLayoutPosition() != 1)) {
            // children are filled in reverse order of the list
            for (int i = 0; i < 8; i++) {
                RelativeLayout rlContainerBg = (RelativeLayout) item_container.getChildAt(i);
                // Example with five beans: children 0 to 2 (j = 7, 6, 5) are hidden, and children
                // 3 to 7 show beans 4 down to 0, so the first bean lands in the last child.
                int j = 7 - i;
                if (j < item.getList().size()) {
                    // The slot is made visible again because an earlier bind of this recycled row
                    // may have hidden it.
                    shownNormalBg(rlContainerBg);
                    ProcessBean processBean = item.getList().get(j);
                    updateStatus(processBean,rlContainerBg);
                } else {
                    hideBg(rlContainerBg);
                }
            }
        } else {
            List<ProcessBean> processBeanList= item.getList();
            if (processBeanList==null){
                return;
            }
            // Reads entries 0 to 2, so in this branch the list needs exactly three entries; the
            // pass at index 3 hides containers 4 to 8, which a recycled eight-slot row may show.
            for (int i = 0; i < 4; i++) {
                // At index 3 both branches below do the same thing, so the result does not depend
                // on what the new ProcessBean reports from isEmpty.
                ProcessBean processBean = i < 3 ? processBeanList.get(i) : new ProcessBean(true);
                if (processBean.isEmpty()) {
                    // An empty bean at index i turns slot i+1 through slot 3 into blank spacers. A
                    // filled bean at a later index then redraws its own slot, so empty, filled,
                    // filled yields a spacer, bean 1, bean 2.
                    if (i == 0) {
                        showBg(rl_container_1);
                        showBg(rl_container_2);
                        showBg(rl_container_3);
                    } else if (i == 1) {
                        showBg(rl_container_2);
                        showBg(rl_container_3);
                    } else if (i == 2) {
                        showBg(rl_container_3);
                    } else {
                        hideBg(rl_container_4);
                        hideBg(rl_container_5);
                        hideBg(rl_container_6);
                        hideBg(rl_container_7);
                        hideBg(rl_container_8);
                    }
                }else {
                    LogUtil.logI("ProcessAdapter", item.getList().size() + "=i=" + i);
                    // Child i of item_container is shown while updateStatus below targets
                    // rl_container_(i+1). These agree only when the containers are that parent's
                    // children in order.
                    shownNormalBg((RelativeLayout) item_container.getChildAt(i));
                    if (i == 0) {
                        updateStatus(processBean,rl_container_1);
                    } else if (i == 1) {
                        updateStatus(processBean,rl_container_2);
                    } else if (i == 2) {
                        updateStatus(processBean,rl_container_3);
                    } else {
                        hideBg(rl_container_4);
                        hideBg(rl_container_5);
                        hideBg(rl_container_6);
                        hideBg(rl_container_7);
                        hideBg(rl_container_8);
                    }
                }
            }
        }
    }

    private void shownNormalBg(RelativeLayout rl_bg) {
        rl_bg.setVisibility(View.VISIBLE);
    }

    private void updateStatus(final ProcessBean processBean, RelativeLayout rl_bg) {
        boolean showHead = processBean.isShowHead();
        // Child 0 of a slot is the avatar bar and child 1 is the label bar. Reordering the slot
        // layout breaks these casts.
        LinearLayout ll_head_bg = (LinearLayout) rl_bg.getChildAt(0);
        RelativeLayout rl_head_left = (RelativeLayout) ll_head_bg.getChildAt(0);
        RelativeLayout rl_head_right = (RelativeLayout) ll_head_bg.getChildAt(1);
        CircleImageView civ_head;
        // The avatar comes from whichever side of the avatar bar has children, and the left side
        // wins when both do.
        if (rl_head_left.getChildCount()>0){
            civ_head = getCirImageView(rl_head_left);
        }else {
            civ_head = getCirImageView(rl_head_right);
        }
        // Only slots flagged to show the head load the current user's image, so Account.getUser()
        // must be non-null whenever such a bean is bound.
        if (processBean.isShowHead()) {
            GlideUtil.load("https://service-host.example" + Account.getUser().getImage(),civ_head);
        }
        LinearLayout ll_left_bg = (LinearLayout) rl_bg.getChildAt(1);
        RelativeLayout rl_adder = (RelativeLayout) ll_left_bg.getChildAt(0);
        RelativeLayout rl_txt = (RelativeLayout) ll_left_bg.getChildAt(1);
        RelativeLayout rl_item_container;
        LinearLayout ll_item_container;
        // The same choice as for the avatar: the first label holder with children supplies the
        // icon frame (child 0) and the two-line text block (child 1).
        if (rl_adder.getChildCount()>0){
            rl_item_container = (RelativeLayout) rl_adder.getChildAt(0);
            ll_item_container = (LinearLayout) rl_adder.getChildAt(1);
        }else {
            rl_item_container = (RelativeLayout) rl_txt.getChildAt(0);
            ll_item_container = (LinearLayout) rl_txt.getChildAt(1);
        }
        ImageView iv_icon_container = (ImageView) rl_item_container.getChildAt(1);
        TextView tv_top = (TextView) ll_item_container.getChildAt(0);
        TextView tv_bottom = (TextView) ll_item_container.getChildAt(1);
        if (showHead) {
            ll_head_bg.setVisibility(View.VISIBLE);
        } else {
            ll_head_bg.setVisibility(View.INVISIBLE);
        }
        // A recycled slot may carry the label bar hidden by code -1 or by showBg.
        ll_left_bg.setVisibility(View.VISIBLE);

        // Codes 0 and 3 show only the icon frame with a drawable, and 1 shows DAY over the bean's
        // position. Code 4 and every other code, 2 included, show the text block with a drawable
        // behind the top line and a status text below.
        switch (processBean.getProcessCode()) {
            case -1:
                // hidden entry: no click listeners are attached
                ll_head_bg.setVisibility(View.GONE);
                ll_left_bg.setVisibility(View.GONE);
                return;
            case 0:
                rl_item_container.setVisibility(View.VISIBLE);
                ll_item_container.setVisibility(View.GONE);
                iv_icon_container.setImageResource(R.drawable.suo);
                break;
            case 1:
                rl_item_container.setVisibility(View.GONE);
                ll_item_container.setVisibility(View.VISIBLE);
                tv_top.setText("DAY");
                // Clears a background left on this recycled view by code 4 or the default case.
                tv_top.setBackground(null);
                tv_bottom.setText(processBean.getPosition() + "");
                break;
            case 3:
                rl_item_container.setVisibility(View.VISIBLE);
                ll_item_container.setVisibility(View.GONE);
                iv_icon_container.setImageResource(R.drawable.leidou);
                break;
            case 4://已领取
                rl_item_container.setVisibility(View.GONE);
                ll_item_container.setVisibility(View.VISIBLE);
                // Clears the top text so a DAY label from an earlier bind of this slot does not
                // show over the drawable.
                tv_top.setText("");
                tv_top.setBackgroundResource(R.drawable.leidou);
                tv_bottom.setText("已领取");
                break;
            default://未领取
                rl_item_container.setVisibility(View.GONE);
                ll_item_container.setVisibility(View.VISIBLE);
                tv_top.setText("");
                tv_top.setBackgroundResource(R.drawable.leidou);
                tv_bottom.setText("未领取");
                break;
        }
        // Each bind replaces the listeners, so a tap reports the bean from the latest bind that
        // got this far. The icon frame and the text block report the same bean.
        rl_item_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dayClick != null) {
                    dayClick.onClick(processBean);
                }
            }
        });

        ll_item_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dayClick != null) {
                    dayClick.onClick(processBean);
                }
            }
        });

    }

    /**
     * Goes down three levels: side holder, its first child, the inner container, then its first
     * child, which must be a CircleImageView.
     */
    private CircleImageView getCirImageView(RelativeLayout rlHead) {
        RelativeLayout rlHead1 = (RelativeLayout) rlHead.getChildAt(0);
        RelativeLayout rl_head_container = (RelativeLayout) rlHead1.getChildAt(0);
        return (CircleImageView) rl_head_container.getChildAt(0);
    }

    /**
     * Keeps the slot in the layout but hides its avatar and label bars, leaving a blank spacer.
     * hideBg instead removes the slot from the layout with GONE.
     */
    private void showBg(RelativeLayout rl_bg) {
        LinearLayout ll_head_bg = (LinearLayout) rl_bg.getChildAt(0);
        LinearLayout ll_left_bg = (LinearLayout) rl_bg.getChildAt(1);
        ll_head_bg.setVisibility(View.GONE);
        ll_left_bg.setVisibility(View.GONE);
        rl_bg.setVisibility(View.VISIBLE);
    }

    private void hideBg(RelativeLayout rl_bg) {
        rl_bg.setVisibility(View.GONE);
    }

    public void setDayClick(IDayClick dayClick) {
        this.dayClick = dayClick;
    }

    /**
     * Receives the bean of the tapped slot for any process code except -1, which returns before
     * listeners are attached.
     */
    public interface IDayClick {
        void onClick(ProcessBean processBean);
    }
}
