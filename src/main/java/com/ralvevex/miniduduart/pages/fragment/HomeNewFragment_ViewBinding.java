/*
 * Puts the home tab's views into the fragment's fields and attaches click listeners that call
 * click, and unbind clears both again. Each listener is a DebouncingOnClickListener, so a tap that
 * arrives while an earlier one is still being dispatched is dropped. The four view references are
 * kept so that unbind can remove their listeners.
 */
package com.ralvevex.miniduduart.pages.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fly.refresh.ArrowRefreshLayout;
import com.ralvevex.miniduduart.R;
import com.youth.banner.Banner;

/**
 * Binds the home tab's views and routes its four clickable views to click.
 */
public class HomeNewFragment_ViewBinding implements Unbinder {
  private HomeNewFragment target;

  /**
   * Held so unbind can remove the listener set on this view.
   */
  private View headImgIvView;

  private View msgIvView;

  private View knowledgeLlView;

  private View dailyLlView;

  @UiThread
  public HomeNewFragment_ViewBinding(final HomeNewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails at bind time rather than leaving a null field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", ArrowRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    // The head image is both a field and a click target, so it is found once, cast for the field
    // and kept for the listener.
    view = Utils.findRequiredView(source, R.id.head_img_iv, "field 'userHeadIV' and method 'click'");
    target.userHeadIV = Utils.castView(view, R.id.head_img_iv, "field 'userHeadIV'", ImageView.class);
    headImgIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.msgCountTV = Utils.findRequiredViewAsType(source, R.id.msg_count_tv, "field 'msgCountTV'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // This id and the two after it only get a listener; the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.msg_iv, "method 'click'");
    msgIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.knowledge_ll, "method 'click'");
    knowledgeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daily_ll, "method 'click'");
    dailyLlView = view;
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
    HomeNewFragment target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding on to the destroyed view tree.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.userHeadIV = null;
    target.msgCountTV = null;
    target.banner = null;

    // Removing the listeners stops the views from holding the binding and, through it, the
    // fragment.
    headImgIvView.setOnClickListener(null);
    headImgIvView = null;
    msgIvView.setOnClickListener(null);
    msgIvView = null;
    knowledgeLlView.setOnClickListener(null);
    knowledgeLlView = null;
    dailyLlView.setOnClickListener(null);
    dailyLlView = null;
  }
}
