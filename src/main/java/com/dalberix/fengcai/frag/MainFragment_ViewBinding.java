/*
 * Connects MainFragment's fields to views in the inflated layout and sends clicks on the three tab
 * views to target.onClick. Each clickable view is also kept in its own field so that unbind can
 * remove its listener later. unbind reverses everything and may run only once.
 */
package com.dalberix.fengcai.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.ContentFrameLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalberix.fengcai.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private MainFragment target;

  /**
   * Keeps the tv_index view so unbind can remove its click listener.
   */
  private View view2131231293;

  /**
   * Keeps the tv_message view for the same purpose.
   */
  private View view2131231313;

  /**
   * Keeps the tv_finder view for the same purpose.
   */
  private View view2131231281;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // The Butter Knife required lookups throw if the layout lacks the id, and the cast throws if
    // the view has another type. A bad layout therefore fails at bind time, not on the first
    // click.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", ContentFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_index, "field 'tvIndex' and method 'onClick'");
    target.tvIndex = Utils.castView(view, R.id.tv_index, "field 'tvIndex'", AppCompatCheckedTextView.class);
    view2131231293 = view;
    // The debouncing listener suppresses rapid repeated clicks before calling the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onClick'");
    target.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", AppCompatCheckedTextView.class);
    view2131231313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finder, "field 'tvFinder' and method 'onClick'");
    target.tvFinder = Utils.castView(view, R.id.tv_finder, "field 'tvFinder'", AppCompatCheckedTextView.class);
    view2131231281 = view;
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
    MainFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields are null, so code that touches them must not
    // run.
    target.contentLayout = null;
    target.tvIndex = null;
    target.tvMessage = null;
    target.tvFinder = null;

    // Detaching the listeners stops the views from calling into a fragment that has already been
    // released.
    view2131231293.setOnClickListener(null);
    view2131231293 = null;
    view2131231313.setOnClickListener(null);
    view2131231313 = null;
    view2131231281.setOnClickListener(null);
    view2131231281 = null;
  }
}
