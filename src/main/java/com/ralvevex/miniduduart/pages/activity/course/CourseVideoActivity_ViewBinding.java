/*
 * Wires a CourseVideoActivity to its layout. The constructor looks up five required views by id
 * and assigns them to the activity's fields. It also gives the back button a debounced click
 * listener that forwards to the activity's click method. unbind reverses this: it nulls the
 * fields, detaches the listener, and can succeed only once per binding.
 */
package com.ralvevex.miniduduart.pages.activity.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.miniduduart.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class CourseVideoActivity_ViewBinding implements Unbinder {
  private CourseVideoActivity target;

  private View view7f09004b;

  /**
   * Searches from the window's decor view, so the activity's content must already be set, or the
   * required-view lookups fail.
   */
  public CourseVideoActivity_ViewBinding(CourseVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseVideoActivity_ViewBinding(final CourseVideoActivity target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTV'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.videoPlaying = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoPlaying'", JCVideoPlayerStandard.class);
    target.titleIV = Utils.findRequiredViewAsType(source, R.id.titleIV, "field 'titleIV'", ImageView.class);
    target.unitNameTV = Utils.findRequiredViewAsType(source, R.id.unitNameTV, "field 'unitNameTV'", TextView.class);
    // The back-button view is kept in a field so unbind can remove its listener later.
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
    CourseVideoActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.recyclerview = null;
    target.videoPlaying = null;
    target.titleIV = null;
    target.unitNameTV = null;

    view7f09004b.setOnClickListener(null);
    view7f09004b = null;
  }
}
