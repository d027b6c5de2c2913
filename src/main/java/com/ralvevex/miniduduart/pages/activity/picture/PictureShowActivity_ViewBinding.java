/*
 * Connects a PictureShowActivity to its layout: the constructor finds the page-index text view and
 * the view pager and stores them in the activity's fields, then sends clicks on sure_btn to
 * sureBtnClick through a debouncing listener. unbind undoes all of this. The one-argument
 * constructor searches the window's decor view, so the content view must already be set.
 */
package com.ralvevex.miniduduart.pages.activity.picture;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.miniduduart.R;

public class PictureShowActivity_ViewBinding implements Unbinder {
  private PictureShowActivity target;

  /**
   * Kept only so unbind can remove the listener from sure_btn.
   */
  private View view2131296695;

  public PictureShowActivity_ViewBinding(PictureShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PictureShowActivity_ViewBinding(final PictureShowActivity target, View source) {
    this.target = target;

    View view;
    target.indexTV = Utils.findRequiredViewAsType(source, R.id.page_index_tv, "field 'indexTV'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pic_vp, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'sureBtnClick'");
    view2131296695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sureBtnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PictureShowActivity target = this.target;
    // A second unbind fails here because the first unbind already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexTV = null;
    target.viewPager = null;

    view2131296695.setOnClickListener(null);
    view2131296695 = null;
  }
}
