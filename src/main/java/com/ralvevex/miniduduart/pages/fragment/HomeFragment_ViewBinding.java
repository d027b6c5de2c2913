/*
 * Connects HomeFragment to its layout. It assigns the refresh layout, recycler view, avatar image
 * and banner fields, and sends taps on five views to the fragment's single click method. Each
 * clickable view is kept in a field so that unbind can detach its listener. unbind then sets the
 * fragment's fields to null and may run only once, throwing on a second call.
 */
package com.ralvevex.miniduduart.pages.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fly.refresh.ArrowRefreshLayout;
import com.ralvevex.miniduduart.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * One field for each clickable view, read only by unbind.
   */
  private View kcyyLlView;

  private View kcjsLlView;

  private View szjsLlView;

  private View czbgLlView;

  private View msgIvView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if its id is missing, so the
    // layout must contain all nine ids used here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", ArrowRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.userHeadIV = Utils.findRequiredViewAsType(source, R.id.head_img_iv, "field 'userHeadIV'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    View view;
    // All five listeners call the same click method, which tells them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.kcyy_ll, "method 'click'");
    kcyyLlView = view;
    // Debouncing drops taps that come too close together, so a quick double tap opens one screen,
    // not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kcjs_ll, "method 'click'");
    kcjsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.szjs_ll, "method 'click'");
    szjsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.czbg_ll, "method 'click'");
    czbgLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_iv, "method 'click'");
    msgIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes a repeated unbind throw above rather than reach views
    // that are already null.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.userHeadIV = null;
    target.banner = null;

    // Each listener is removed before its view is released, so the views no longer refer to the
    // fragment.
    kcyyLlView.setOnClickListener(null);
    kcyyLlView = null;
    kcjsLlView.setOnClickListener(null);
    kcjsLlView = null;
    szjsLlView.setOnClickListener(null);
    szjsLlView = null;
    czbgLlView.setOnClickListener(null);
    czbgLlView = null;
    msgIvView.setOnClickListener(null);
    msgIvView = null;
  }
}
