/*
 * Binds CourseMoreActivity's title, its three RecyclerViews and its search field from a root view
 * into the activity's fields. Clicks on back_iv go to the activity's click method through a
 * debouncing listener. The back view is kept in view7f09004b so unbind can remove that listener
 * after clearing the activity's fields; unbind throws if called a second time.
 */
package com.ralvevex.miniduduart.pages.activity.course;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.miniduduart.R;

public class CourseMoreActivity_ViewBinding implements Unbinder {
  private CourseMoreActivity target;

  private View view7f09004b;

  public CourseMoreActivity_ViewBinding(CourseMoreActivity target) {
    // The decor view serves as the root, so all of the activity's content is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CourseMoreActivity_ViewBinding(final CourseMoreActivity target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTV'", TextView.class);
    target.ageRV = Utils.findRequiredViewAsType(source, R.id.ageRV, "field 'ageRV'", RecyclerView.class);
    target.categoryRV = Utils.findRequiredViewAsType(source, R.id.categoryRV, "field 'categoryRV'", RecyclerView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'click'");
    view7f09004b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.ageRV = null;
    target.categoryRV = null;
    target.recyclerview = null;
    target.searchET = null;

    // The listener is removed through the stored view because the activity has no field for
    // back_iv.
    view7f09004b.setOnClickListener(null);
    view7f09004b = null;
  }
}
