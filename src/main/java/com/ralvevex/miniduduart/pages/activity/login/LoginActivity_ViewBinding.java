/*
 * Connects LoginActivity to its layout. It assigns the phone EditText field and attaches debounced
 * click listeners that send login_btn taps to loginClick and privacy_tv taps to click. unbind
 * clears the field, detaches both listeners, and throws if the binding was already cleared.
 */
package com.ralvevex.miniduduart.pages.activity.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.miniduduart.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f090122;

  private View view7f09015d;

  /**
   * Searches from the window's decor view, so both ids must exist in the content that is already
   * set.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.telephoneET = Utils.findRequiredViewAsType(source, R.id.telephone_et, "field 'telephoneET'", EditText.class);
    // Each clickable view is stored in its own field so that unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'loginClick'");
    view7f090122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_tv, "method 'click'");
    view7f09015d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Nulling target right after this check makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.telephoneET = null;

    view7f090122.setOnClickListener(null);
    view7f090122 = null;
    view7f09015d.setOnClickListener(null);
    view7f09015d = null;
  }
}
