/*
 * Connects CalendarFrag's annotated fields to views in its layout and sends clicks on the add
 * button to its onClick. The constructor fills the fields, and unbind clears them again along with
 * the click listener.
 */
package com.dalberix.fengcai.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorberel.base.widget.date.TaskDatePicker;
import com.dalberix.fengcai.R;

public class CalendarFrag_ViewBinding implements Unbinder {
  private CalendarFrag target;

  private View view2131230901;

  @UiThread
  public CalendarFrag_ViewBinding(final CalendarFrag target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type fails at once, naming the
    // field.
    target.monthView = Utils.findRequiredViewAsType(source, R.id.month_view, "field 'monthView'", TaskDatePicker.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The view is kept in view2131230901 so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    view2131230901 = view;
    // The debouncing listener ignores taps that come too close together, so a fast double tap
    // opens the editor only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarFrag target = this.target;
    // A second unbind call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthView = null;
    target.recyclerView = null;
    target.tvTime = null;

    view2131230901.setOnClickListener(null);
    view2131230901 = null;
  }
}
