/*
 * Connects UserNewFragment to its inflated layout: the constructor looks up six views by id and
 * stores them in the fragment's fields, and it wires seven clickable views to the fragment's click
 * method. unbind undoes both steps. Each clickable view is kept in a field so its listener can be
 * removed later. unbind may run only once, and a second call throws.
 */
package com.ralvevex.miniduduart.pages.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fly.refresh.ArrowRefreshLayout;
import com.ralvevex.miniduduart.R;

public class UserNewFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private UserNewFragment target;

  private View settingIvView;

  private View logoutBtnView;

  private View kchgFLView;

  private View czbgFLView;

  private View ddxzsFLView;

  private View gyxdhFLView;

  private View ystkFLView;

  public UserNewFragment_ViewBinding(UserNewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field from the description string if
    // the id is missing or the view has another type, so a layout change shows up at bind time
    // rather than as a null later.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", ArrowRefreshLayout.class);
    target.headIV = Utils.findRequiredViewAsType(source, R.id.headIV, "field 'headIV'", ImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
    target.pointTV = Utils.findRequiredViewAsType(source, R.id.pointTV, "field 'pointTV'", TextView.class);
    target.lessonUsedTV = Utils.findRequiredViewAsType(source, R.id.lessonUsedTV, "field 'lessonUsedTV'", TextView.class);
    target.lessonLeftTV = Utils.findRequiredViewAsType(source, R.id.lessonLeftTV, "field 'lessonLeftTV'", TextView.class);
    // The same local variable is reused for each clickable id, and every listener forwards to
    // target.click, which tells the rows apart by view id.
    view = Utils.findRequiredView(source, R.id.setting_iv, "method 'click'");
    settingIvView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap does not, for example, open two web pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutBtn, "method 'click'");
    logoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kchgFL, "method 'click'");
    kchgFLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.czbgFL, "method 'click'");
    czbgFLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ddxzsFL, "method 'click'");
    ddxzsFLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gyxdhFL, "method 'click'");
    gyxdhFLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ystkFL, "method 'click'");
    ystkFLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else so that a second unbind call throws instead of
    // clearing again.
    this.target = null;

    // Nulling these fields drops the fragment's references to the views it had bound.
    target.refreshLayout = null;
    target.headIV = null;
    target.nameTV = null;
    target.pointTV = null;
    target.lessonUsedTV = null;
    target.lessonLeftTV = null;

    // Each listener captures the fragment, so removing it stops the views from keeping the
    // fragment reachable; the stored view reference is then nulled as well.
    settingIvView.setOnClickListener(null);
    settingIvView = null;
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;
    kchgFLView.setOnClickListener(null);
    kchgFLView = null;
    czbgFLView.setOnClickListener(null);
    czbgFLView = null;
    ddxzsFLView.setOnClickListener(null);
    ddxzsFLView = null;
    gyxdhFLView.setOnClickListener(null);
    gyxdhFLView = null;
    ystkFLView.setOnClickListener(null);
    ystkFLView = null;
  }
}
