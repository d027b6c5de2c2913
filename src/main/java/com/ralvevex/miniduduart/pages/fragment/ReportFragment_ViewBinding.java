/*
 * Sets the report fragment's title and web view fields from the inflated layout and clears them on
 * unbind; a missing or wrongly typed view throws at bind time.
 */
package com.ralvevex.miniduduart.pages.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.miniduduart.R;
import com.ralvevex.miniduduart.widget.ProgressWebView;

/**
 * Binds the title and the web view of the report page; no click handlers.
 */
public class ReportFragment_ViewBinding implements Unbinder {
  private ReportFragment target;

  @UiThread
  public ReportFragment_ViewBinding(ReportFragment target, View source) {
    this.target = target;

    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTV'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping the old view tree.
    target.titleTV = null;
    target.webView = null;
  }
}
