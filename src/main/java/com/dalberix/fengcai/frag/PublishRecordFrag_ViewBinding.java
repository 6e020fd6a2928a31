/*
 * Connects PublishRecordFrag's annotated view fields to the inflated layout and routes clicks on
 * its three rows to the fragment's onClick. The constructor looks up each view by id and assigns
 * it directly into the fragment's fields. unbind reverses that work, releasing the fragment and
 * the views. The three view fields keep the clickable rows so that unbind can detach their
 * listeners.
 */
package com.dalberix.fengcai.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorberel.base.widget.ClearEditText;
import com.dalberix.fengcai.R;

public class PublishRecordFrag_ViewBinding implements Unbinder {
  private PublishRecordFrag target;

  /**
   * These three fields hold the ll_time, ll_finish and ll_level rows, as assigned in the
   * constructor, so unbind can remove their click listeners.
   */
  private View view2131231017;

  private View view2131230984;

  private View view2131230994;

  @UiThread
  public PublishRecordFrag_ViewBinding(final PublishRecordFrag target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing or its view has another type, so a layout lacking
    // any of these views fails here rather than later.
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", ClearEditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_finish, "field 'llFinish' and method 'onClick'");
    target.llFinish = Utils.castView(view, R.id.ll_finish, "field 'llFinish'", LinearLayout.class);
    view2131230984 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onClick'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    view2131231017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_level, "field 'llLevel' and method 'onClick'");
    target.llLevel = Utils.castView(view, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
    view2131230994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishRecordFrag target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtContent = null;
    target.tvTime = null;
    target.tvFinish = null;
    target.tvLevel = null;
    target.llFinish = null;
    target.viewLine = null;
    target.llTime = null;
    target.llLevel = null;

    view2131231017.setOnClickListener(null);
    view2131231017 = null;
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
    view2131230984.setOnClickListener(null);
    view2131230984 = null;
  }
}
