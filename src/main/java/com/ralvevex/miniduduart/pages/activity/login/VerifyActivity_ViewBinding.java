/*
 * Wires the verify layout to its activity. It fills four view fields and sends clicks from the
 * resend and back views to the activity's click method. unbind clears the fields and both
 * listeners, and it throws if called twice.
 */
package com.ralvevex.miniduduart.pages.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.miniduduart.R;

public class VerifyActivity_ViewBinding implements Unbinder {
  private VerifyActivity target;

  private View view2131296331;

  private View view2131296619;

  public VerifyActivity_ViewBinding(VerifyActivity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyActivity_ViewBinding(final VerifyActivity target, View source) {
    this.target = target;

    View view;
    target.phoneNoTV = Utils.findRequiredViewAsType(source, R.id.phone_num_tv, "field 'phoneNoTV'", TextView.class);
    target.verifyET = Utils.findRequiredViewAsType(source, R.id.verify_et, "field 'verifyET'", EditText.class);
    target.timerTV = Utils.findRequiredViewAsType(source, R.id.timer_tv, "field 'timerTV'", TextView.class);
    // The resend view is both a field and a click target, so it is looked up once, cast into
    // resendTV, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.resend_tv, "field 'resendTV' and method 'click'");
    target.resendTV = Utils.castView(view, R.id.resend_tv, "field 'resendTV'", TextView.class);
    view2131296619 = view;
    // The listener is debounced, and the view it passes on lets click pick the case by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'click'");
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNoTV = null;
    target.verifyET = null;
    target.timerTV = null;
    target.resendTV = null;

    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
  }
}
