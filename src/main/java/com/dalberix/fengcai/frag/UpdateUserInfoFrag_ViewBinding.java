/*
 * Binds UpdateUserInfoFrag's four view fields to the inflated layout and sends clicks on the
 * head-image and name rows to its onClick, which tells them apart by id. unbind sets the fields to
 * null and detaches both listeners, and it may run only once.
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

import com.dorberel.base.widget.RoundImageView;
import com.dalberix.fengcai.R;

public class UpdateUserInfoFrag_ViewBinding implements Unbinder {
  private UpdateUserInfoFrag target;

  /**
   * These two fields keep the ll_head_img and ll_name rows, as assigned in the constructor, so
   * unbind can remove their click listeners.
   */
  private View view2131230988;

  private View view2131230999;

  @UiThread
  public UpdateUserInfoFrag_ViewBinding(final UpdateUserInfoFrag target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing or its view has another type.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_head_img, "field 'llHeadImg' and method 'onClick'");
    target.llHeadImg = Utils.castView(view, R.id.ll_head_img, "field 'llHeadImg'", LinearLayout.class);
    view2131230988 = view;
    // The debouncing listener ignores a click that arrives too soon after another, so a quick
    // double tap launches the picker or the name screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onClick'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    view2131230999 = view;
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
    UpdateUserInfoFrag target = this.target;
    // target is cleared before the fields are, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.llHeadImg = null;
    target.tvName = null;
    target.llName = null;

    view2131230988.setOnClickListener(null);
    view2131230988 = null;
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
  }
}
