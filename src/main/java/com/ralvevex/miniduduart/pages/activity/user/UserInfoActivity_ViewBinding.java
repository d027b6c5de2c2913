/*
 * Connects UserInfoActivity to its layout. Six text and image views are looked up and stored in
 * the activity's fields. The back_iv, head_sl, birthday_sl and sex_sl views each get a debouncing
 * listener that calls the same click method, which tells them apart by view id. unbind nulls the
 * six fields, removes the four listeners and drops the target, and calling it again throws
 * IllegalStateException. The one-argument constructor searches from the window's decor view.
 */
package com.ralvevex.miniduduart.pages.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.miniduduart.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Kept only so unbind can remove the back_iv listener.
   */
  private View view2131296331;

  /**
   * Kept only so unbind can remove the head_sl listener.
   */
  private View view2131296482;

  /**
   * Kept only so unbind can remove the birthday_sl listener.
   */
  private View view2131296336;

  /**
   * Kept only so unbind can remove the sex_sl listener.
   */
  private View view2131296651;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTV'", TextView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTV'", TextView.class);
    target.headIV = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIV'", ImageView.class);
    target.sexTV = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTV'", TextView.class);
    target.birthdayTV = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthdayTV'", TextView.class);
    target.phoneTV = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTV'", TextView.class);
    // These four views get only a listener and no field. findRequiredView throws if the layout
    // lacks the id.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'click'");
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_sl, "method 'click'");
    view2131296482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_sl, "method 'click'");
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_sl, "method 'click'");
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // Guards against a second unbind after target and the view references have been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.nameTV = null;
    target.headIV = null;
    target.sexTV = null;
    target.birthdayTV = null;
    target.phoneTV = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // into the released activity.
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
    view2131296482.setOnClickListener(null);
    view2131296482 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
  }
}
