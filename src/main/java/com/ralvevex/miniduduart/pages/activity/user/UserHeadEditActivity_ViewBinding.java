/*
 * Connects UserHeadEditActivity to its layout. It fills titleTV and headIV and routes clicks on
 * back_iv to backClick and on edit_btn to editBtnClick through debouncing listeners. unbind clears
 * both fields, removes both listeners and drops the target. A second unbind throws
 * IllegalStateException. The one-argument constructor uses the window's decor view as the search
 * root.
 */
package com.ralvevex.miniduduart.pages.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.miniduduart.R;

public class UserHeadEditActivity_ViewBinding implements Unbinder {
  private UserHeadEditActivity target;

  /**
   * Kept only so unbind can remove the back_iv listener.
   */
  private View view2131296331;

  /**
   * Kept only so unbind can remove the edit_btn listener.
   */
  private View view2131296445;

  public UserHeadEditActivity_ViewBinding(UserHeadEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserHeadEditActivity_ViewBinding(final UserHeadEditActivity target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTV'", TextView.class);
    target.headIV = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'backClick'");
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_btn, "method 'editBtnClick'");
    view2131296445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editBtnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserHeadEditActivity target = this.target;
    // Guards against a second unbind, which would otherwise call into views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.headIV = null;

    view2131296331.setOnClickListener(null);
    view2131296331 = null;
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
  }
}
