/*
 * Assigns SplashNewFrag's three bound views from the inflated layout and clears them again in
 * unbind. No click listeners are attached, so no views need to be kept for detaching.
 */
package com.dalberix.fengcai.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalberix.fengcai.R;

public class SplashNewFrag_ViewBinding implements Unbinder {
  private SplashNewFrag target;

  @UiThread
  public SplashNewFrag_ViewBinding(SplashNewFrag target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type.
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    target.ivSplash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'ivSplash'", ImageView.class);
    target.splashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'splashContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashNewFrag target = this.target;
    // Calling unbind twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSkip = null;
    target.ivSplash = null;
    target.splashContainer = null;
  }
}
