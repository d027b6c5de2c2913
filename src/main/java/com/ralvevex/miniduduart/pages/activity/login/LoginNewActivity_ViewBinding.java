/*
 * Connects LoginNewActivity to its layout. The constructor assigns the phone field, the
 * verification-code field and the countdown label. It then attaches debounced listeners so that
 * taps on verifyLl, loginBtn and privacy_tv all reach the single click method, which branches on
 * the view's id. unbind nulls the three fields, detaches all three listeners, and throws if the
 * binding was already cleared.
 */
package com.ralvevex.miniduduart.pages.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.miniduduart.R;

public class LoginNewActivity_ViewBinding implements Unbinder {
  private LoginNewActivity target;

  private View view7f09020e;

  private View view7f090121;

  private View view7f09015d;

  /**
   * Searches from the window's decor view, so the layout named by layoutView must already be set,
   * or the required-view lookups fail.
   */
  public LoginNewActivity_ViewBinding(LoginNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginNewActivity_ViewBinding(final LoginNewActivity target, View source) {
    this.target = target;

    View view;
    target.telephoneET = Utils.findRequiredViewAsType(source, R.id.telephone_et, "field 'telephoneET'", EditText.class);
    target.verifyTv = Utils.findRequiredViewAsType(source, R.id.verifyTv, "field 'verifyTv'", TextView.class);
    target.verifyEt = Utils.findRequiredViewAsType(source, R.id.verifyEt, "field 'verifyEt'", EditText.class);
    // Each clickable view is saved to a field so unbind can reach it. One handler can serve all
    // three because click switches on getId.
    view = Utils.findRequiredView(source, R.id.verifyLl, "method 'click'");
    view7f09020e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'click'");
    view7f090121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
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
    LoginNewActivity target = this.target;
    // Nulling target right after this check makes any later unbind call throw instead of detaching
    // listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.telephoneET = null;
    target.verifyTv = null;
    target.verifyEt = null;

    view7f09020e.setOnClickListener(null);
    view7f09020e = null;
    view7f090121.setOnClickListener(null);
    view7f090121 = null;
    view7f09015d.setOnClickListener(null);
    view7f09015d = null;
  }
}
