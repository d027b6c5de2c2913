/*
 * Binds the five image views of CourseInfoFragment by id and clears them again in unbind.
 */
package com.ralvevex.miniduduart.pages.fragment.course;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.miniduduart.R;

public class CourseInfoFragment_ViewBinding implements Unbinder {
  private CourseInfoFragment target;

  public CourseInfoFragment_ViewBinding(CourseInfoFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time, naming its field, if the id is missing from the layout or
    // the view is not an ImageView.
    target.item1IV = Utils.findRequiredViewAsType(source, R.id.item1IV, "field 'item1IV'", ImageView.class);
    target.item2IV = Utils.findRequiredViewAsType(source, R.id.item2IV, "field 'item2IV'", ImageView.class);
    target.item3IV = Utils.findRequiredViewAsType(source, R.id.item3IV, "field 'item3IV'", ImageView.class);
    target.item4IV = Utils.findRequiredViewAsType(source, R.id.item4IV, "field 'item4IV'", ImageView.class);
    target.item5IV = Utils.findRequiredViewAsType(source, R.id.item5IV, "field 'item5IV'", ImageView.class);
  }

  @Override
  public void unbind() {
    CourseInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw "Bindings already cleared." instead of
    // running twice.
    this.target = null;

    target.item1IV = null;
    target.item2IV = null;
    target.item3IV = null;
    target.item4IV = null;
    target.item5IV = null;
  }
}
