/*
 * Wires the views of a WordNoteBookActivity layout into the activity's fields and sends clicks on
 * nine of them to the activity's single onViewClicked handler. The constructors look up each view
 * by id under a source view, which is the window's decor view by default. Each view is cast to its
 * field's type, and every clickable one gets a debouncing listener that forwards the clicked view.
 * Those nine views are also kept in fields here, so unbind can later remove their listeners.
 * unbind clears the activity's view fields and these references, and a binder can be unbound only
 * once.
 */
package com.privetix.gmatword.ui.word;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.gmatword.R;

public class WordNoteBookActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private WordNoteBookActivity target;

  /**
   * Only the views with a click binding are kept here, so unbind can remove their listeners. The
   * recycler, the info text and the three plain layouts are stored only on the activity.
   */
  private View ivOrderByTimeView;
  private View tvManageBtnView;
  private View tvChooseAllView;
  private View tvChooseOppositeView;
  private View tv_time_total_selectView;
  private View btn_lookView;
  private View btn_readView;
  private View btn_reviewView;
  private View tvDeleteView;

  public WordNoteBookActivity_ViewBinding(WordNoteBookActivity target) {
    // Binds against the whole window, so every id below must exist somewhere in the decor view
    // hierarchy. Call this after the content view is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public WordNoteBookActivity_ViewBinding(final WordNoteBookActivity target, View source) {
    this.target = target;

    View view;
    // A plain lookup that gives the field a view but attaches no listener.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    // The description string names both the field and the handler, and ButterKnife puts it in the
    // error it raises when the id is not found.
    view = Utils.findRequiredView(source, R.id.iv_order_by_time, "field 'ivOrderByTime' and method 'onViewClicked'");
    target.ivOrderByTime = Utils.castView(view, R.id.iv_order_by_time, "field 'ivOrderByTime'", ImageView.class);
    ivOrderByTimeView = view;
    // The handler gets the clicked view itself, so onViewClicked must tell the nine sources apart
    // by that view's id. The debouncing base class drops a rapid second tap until the first has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manage_btn, "field 'tvManageBtn' and method 'onViewClicked'");
    target.tvManageBtn = Utils.castView(view, R.id.tv_manage_btn, "field 'tvManageBtn'", TextView.class);
    tvManageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_all, "field 'tvChooseAll' and method 'onViewClicked'");
    target.tvChooseAll = Utils.castView(view, R.id.tv_choose_all, "field 'tvChooseAll'", TextView.class);
    tvChooseAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_opposite, "field 'tvChooseOpposite' and method 'onViewClicked'");
    target.tvChooseOpposite = Utils.castView(view, R.id.tv_choose_opposite, "field 'tvChooseOpposite'", TextView.class);
    tvChooseOppositeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChooseInfo = Utils.findRequiredViewAsType(source, R.id.tv_choose_info, "field 'tvChooseInfo'", TextView.class);
    target.llBottomManageBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_manage_btn, "field 'llBottomManageBtn'", LinearLayout.class);
    target.llDeleteBtn = Utils.findRequiredViewAsType(source, R.id.ll_delete_btn, "field 'llDeleteBtn'", LinearLayout.class);
    target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_time_total_select, "field 'tv_time_total_select' and method 'onViewClicked'");
    target.tv_time_total_select = Utils.castView(view, R.id.tv_time_total_select, "field 'tv_time_total_select'", TextView.class);
    tv_time_total_selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four buttons have no field on the activity; only their clicks are bound.
    view = Utils.findRequiredView(source, R.id.btn_look, "method 'onViewClicked'");
    btn_lookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_read, "method 'onViewClicked'");
    btn_readView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_review, "method 'onViewClicked'");
    btn_reviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WordNoteBookActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivOrderByTime = null;
    target.tvManageBtn = null;
    target.tvChooseAll = null;
    target.tvChooseOpposite = null;
    target.tvChooseInfo = null;
    target.llBottomManageBtn = null;
    target.llDeleteBtn = null;
    target.llBottomBtn = null;
    target.tv_time_total_select = null;

    // Removing each listener drops the captured reference to the activity, so a view that outlives
    // the activity does not keep it reachable through its listener.
    ivOrderByTimeView.setOnClickListener(null);
    ivOrderByTimeView = null;
    tvManageBtnView.setOnClickListener(null);
    tvManageBtnView = null;
    tvChooseAllView.setOnClickListener(null);
    tvChooseAllView = null;
    tvChooseOppositeView.setOnClickListener(null);
    tvChooseOppositeView = null;
    tv_time_total_selectView.setOnClickListener(null);
    tv_time_total_selectView = null;
    btn_lookView.setOnClickListener(null);
    btn_lookView = null;
    btn_readView.setOnClickListener(null);
    btn_readView = null;
    btn_reviewView.setOnClickListener(null);
    btn_reviewView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
