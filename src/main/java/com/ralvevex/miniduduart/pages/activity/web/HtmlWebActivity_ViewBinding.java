/*
 * Connects HtmlWebActivity's annotated fields and click handlers to views in its layout, and
 * undoes that in unbind. The constructor finds each view by id, assigns the title, close-button
 * and web-view fields, and attaches listeners that call closeClick and backClick. unbind clears
 * those fields and listeners and may be called only once.
 */
package com.ralvevex.miniduduart.pages.activity.web;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.miniduduart.R;
import com.ralvevex.miniduduart.widget.ProgressWebView;

public class HtmlWebActivity_ViewBinding implements Unbinder {
  private HtmlWebActivity target;

  /**
   * Kept so that unbind can remove the listener later.
   */
  private View closeBtnView;

  private View backIvView;

  @UiThread
  public HtmlWebActivity_ViewBinding(HtmlWebActivity target) {
    // For an activity, the search root is the window's decor view, so the whole content tree is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HtmlWebActivity_ViewBinding(final HtmlWebActivity target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException naming the field when the id is absent, so a
    // layout without one of these views fails here rather than later on a null field.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTV'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn' and method 'closeClick'");
    target.closeBtn = Utils.castView(view, R.id.close_btn, "field 'closeBtn'", TextView.class);
    closeBtnView = view;
    // DebouncingOnClickListener ignores taps that come in quick succession, so a double tap calls
    // closeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", ProgressWebView.class);
    // back_iv has no field; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'backClick'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HtmlWebActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.closeBtn = null;
    target.webView = null;

    // Removing the listeners drops their references to the activity, so a view that outlives it
    // does not keep it alive.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
