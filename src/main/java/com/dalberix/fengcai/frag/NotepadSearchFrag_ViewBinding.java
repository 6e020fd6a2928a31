/*
 * Holds the view bindings of NotepadSearchFrag. The constructor finds the required views, stores
 * them in the fragment's fields and routes clicks on the back arrow and on the search label to the
 * fragment's onClick. unbind clears those fields and listeners and may run only once.
 */
package com.dalberix.fengcai.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorberel.base.widget.ClearEditText;
import com.dalberix.fengcai.R;

/**
 * Binds the back arrow, the search field and the history list of NotepadSearchFrag. The back
 * arrow and the search label forward clicks to onClick.
 */
public class NotepadSearchFrag_ViewBinding implements Unbinder {
  private NotepadSearchFrag target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View viewBack;

  private View viewSearch;

  @UiThread
  public NotepadSearchFrag_ViewBinding(final NotepadSearchFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, and the description goes into the
    // message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener lets a quick double tap reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", ClearEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The search label has no field, only the click route, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    viewSearch = view;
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
    NotepadSearchFrag target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.edtSearch = null;
    target.recyclerView = null;

    // Listeners are removed so the views no longer reference the fragment.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
