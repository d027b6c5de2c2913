/*
 * Connects the new-user layout to its activity. It finds four views and stores them in the
 * activity's fields, and it routes clicks on the back, sex, birthday and submit views to the
 * activity's click method. The constructor does all of the binding; unbind undoes it and may run
 * only once.
 */
package com.ralvevex.miniduduart.pages.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.miniduduart.R;

public class NewUserActivity_ViewBinding implements Unbinder {
  private NewUserActivity target;

  private View view2131296331;

  private View view2131296651;

  private View view2131296336;

  private View view2131296693;

  public NewUserActivity_ViewBinding(NewUserActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NewUserActivity_ViewBinding(final NewUserActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class; the quoted text names the field in that error message.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTV'", TextView.class);
    target.sexTV = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTV'", TextView.class);
    target.birthdayTV = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthdayTV'", TextView.class);
    target.nameET = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'click'");
    view2131296331 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending,
    // then passes the view to click, which switches on its id.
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
    view = Utils.findRequiredView(source, R.id.birthday_sl, "method 'click'");
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'click'");
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewUserActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.sexTV = null;
    target.birthdayTV = null;
    target.nameET = null;

    // The clickable views are kept in fields so their listeners can be removed here.
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
  }
}
