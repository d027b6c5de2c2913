/*
 * Connects CourseDetailNewActivity to its layout. The constructor looks up each annotated view
 * under the given root, stores it in the activity's field, and routes clicks on infoTV, catalogTV
 * and back_iv to the activity's click method through debouncing listeners. The clickable views are
 * also kept in this object's own fields so unbind can detach their listeners. unbind clears the
 * activity's fields and may run only once.
 */
package com.ralvevex.miniduduart.pages.activity.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.miniduduart.R;

public class CourseDetailNewActivity_ViewBinding implements Unbinder {
  private CourseDetailNewActivity target;

  private View view7f0900ef;

  private View view7f090086;

  private View view7f09004b;

  public CourseDetailNewActivity_ViewBinding(CourseDetailNewActivity target) {
    // Using the window's decor view as the root lets the lookups reach every view in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailNewActivity_ViewBinding(final CourseDetailNewActivity target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTV'", TextView.class);
    // infoTV is looked up once and used both as the field value and as the click source. The
    // message string names both uses so a failed lookup can report them.
    view = Utils.findRequiredView(source, R.id.infoTV, "field 'infoTV' and method 'click'");
    target.infoTV = Utils.castView(view, R.id.infoTV, "field 'infoTV'", TextView.class);
    view7f0900ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.catalogTV, "field 'catalogTV' and method 'click'");
    target.catalogTV = Utils.castView(view, R.id.catalogTV, "field 'catalogTV'", TextView.class);
    view7f090086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.courseNameTV = Utils.findRequiredViewAsType(source, R.id.courseNameTV, "field 'courseNameTV'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.unitCountTV = Utils.findRequiredViewAsType(source, R.id.unitCountTV, "field 'unitCountTV'", TextView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", TextView.class);
    target.titleIV = Utils.findRequiredViewAsType(source, R.id.titleIV, "field 'titleIV'", ImageView.class);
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
    CourseDetailNewActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.infoTV = null;
    target.catalogTV = null;
    target.courseNameTV = null;
    target.viewPager = null;
    target.unitCountTV = null;
    target.timeTV = null;
    target.titleIV = null;

    // Listeners are removed through the views kept at bind time, because the activity's fields
    // were already cleared above and back_iv never had one.
    view7f0900ef.setOnClickListener(null);
    view7f0900ef = null;
    view7f090086.setOnClickListener(null);
    view7f090086 = null;
    view7f09004b.setOnClickListener(null);
    view7f09004b = null;
  }
}
