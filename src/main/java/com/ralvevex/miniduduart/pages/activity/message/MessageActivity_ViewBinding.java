/*
 * Connects MessageActivity's title, refresh layout and list to their views, wires the back button
 * to its click method, and undoes both on unbind.
 */
package com.ralvevex.miniduduart.pages.activity.message;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fly.refresh.ArrowRefreshLayout;
import com.ralvevex.miniduduart.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * Holds the back button so unbind can detach its listener.
   */
  private View view;

  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    // This local shadows the field; both end up referring to the back button.
    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTV'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", ArrowRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'click'");
    this.view = view;
    // A debouncing listener drops clicks that follow another too closely, so a rapid double tap
    // reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // Throws on a second unbind; the first one clears the fields and removes the back button's
    // listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    view.setOnClickListener(null);
    view = null;
  }
}
