/*
 * Connects NotepadLoginFrag's nine view fields to the inflated layout. It attaches click listeners
 * to four of them (the send-code view, the terms row, the terms text and the login button), and
 * all four call target.onClick. The other five views are only looked up. unbind clears all nine
 * fields and removes the four listeners, using the view references kept in the numbered fields.
 */
package com.dalberix.fengcai.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorberel.base.widget.ClearEditText;
import com.dalberix.fengcai.R;

public class NotepadLoginFrag_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings were already released.
   */
  private NotepadLoginFrag target;

  /**
   * Keeps the tv_send_sms view so unbind can remove its listener.
   */
  private View view2131231342;

  /**
   * Keeps the ll_terms view for the same purpose.
   */
  private View view2131231015;

  /**
   * Keeps the tv_terms view for the same purpose.
   */
  private View view2131231360;

  /**
   * Keeps the btn_login view for the same purpose.
   */
  private View view2131230771;

  /**
   * Binding fails at once if any required view is missing or has another type.
   */
  @UiThread
  public NotepadLoginFrag_ViewBinding(final NotepadLoginFrag target, View source) {
    this.target = target;

    View view;
    // The edit fields get no listener; the fragment only reads their text.
    target.etAccounts = Utils.findRequiredViewAsType(source, R.id.et_accounts, "field 'etAccounts'", ClearEditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", ClearEditText.class);
    // The tv_send_sms view is stored in the field tvTime, and that field is what the countdown
    // updates.
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tv_send_sms, "field 'tvTime'", TextView.class);
    view2131231342 = view;
    // Repeated rapid taps are suppressed by the debouncing listener before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_terms gets no listener of its own; taps on the ll_terms row change its icon.
    target.ivTerms = Utils.findRequiredViewAsType(source, R.id.iv_terms, "field 'ivTerms'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_terms, "field 'llTerms' and method 'onClick'");
    target.llTerms = Utils.castView(view, R.id.ll_terms, "field 'llTerms'", LinearLayout.class);
    view2131231015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms, "field 'tvTerms' and method 'onClick'");
    target.tvTerms = Utils.castView(view, R.id.tv_terms, "field 'tvTerms'", TextView.class);
    view2131231360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Neither of these two views gets a listener.
    target.tvCodeFailure = Utils.findRequiredViewAsType(source, R.id.tv_code_failure, "field 'tvCodeFailure'", TextView.class);
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131230771 = view;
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
    NotepadLoginFrag target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any fragment code that still touches these fields would see null, so the
    // fragment must not use them once its view is gone.
    target.etAccounts = null;
    target.etPwd = null;
    target.tvTime = null;
    target.ivTerms = null;
    target.llTerms = null;
    target.tvTerms = null;
    target.tvCodeFailure = null;
    target.llAgreement = null;
    target.btnLogin = null;

    // Removing the listeners means taps can no longer reach the released fragment.
    view2131231342.setOnClickListener(null);
    view2131231342 = null;
    view2131231015.setOnClickListener(null);
    view2131231015 = null;
    view2131231360.setOnClickListener(null);
    view2131231360 = null;
    view2131230771.setOnClickListener(null);
    view2131230771 = null;
  }
}
