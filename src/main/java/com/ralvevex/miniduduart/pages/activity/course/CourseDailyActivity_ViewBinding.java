/*
 * Connects CourseDailyActivity's annotated fields and back button to the views of its layout, and
 * undoes this on unbind. The constructor looks each view up by id, stores it in the activity's
 * fields and routes clicks on back_iv to the activity's click method; unbind nulls those fields
 * and removes the listener.
 */
package com.ralvevex.miniduduart.pages.activity.course;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fly.refresh.ArrowRefreshLayout;
import com.ralvevex.miniduduart.R;

public class CourseDailyActivity_ViewBinding implements Unbinder {
    private CourseDailyActivity target;

    private View view7f09004b;

    public CourseDailyActivity_ViewBinding(CourseDailyActivity target) {
        // The window's decor view is the root searched for each id.
        this(target, target.getWindow().getDecorView());
    }

    public CourseDailyActivity_ViewBinding(final CourseDailyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout mismatch fails here.
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.title_tv, "field \'titleTV\'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field \'refreshLayout\'", ArrowRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field \'recyclerView\'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "method \'click\'");
        view7f09004b = view;
        // Rapid repeat clicks are filtered out before reaching click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        CourseDailyActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTV = null;
        target.refreshLayout = null;
        target.recyclerView = null;

        view7f09004b.setOnClickListener(null);
        view7f09004b = null;
    }
}
