/*
 * Connects MainActivity's radio group and two tab buttons to the views with their layout ids, and
 * clears those fields again on unbind.
 */
package com.ralvevex.miniduduart.pages.activity.main;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.miniduduart.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Without a given root, the lookup starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radioGroup'", RadioGroup.class);
    target.tabCourse = Utils.findRequiredViewAsType(source, R.id.course_tab, "field 'tabCourse'", RadioButton.class);
    target.tabUser = Utils.findRequiredViewAsType(source, R.id.user_tab, "field 'tabUser'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.tabCourse = null;
    target.tabUser = null;
  }
}
