// Stand-in for the com.fly.refresh BaseRefreshLayout: a vertical LinearLayout around one content child (from the
// layout XML) that turns a vertical drag into pull-to-refresh (down, content at its top) or load-more (up, content
// at its bottom), with a small "正在刷新..." / "正在加载..." text line while busy.
package com.fly.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseRefreshLayout extends LinearLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final TextView header, footer;
    private final int touchSlop, trigger;
    private boolean enableRefresh = true, enableLoadMore = true, refreshing, loading, dragging, fired;
    private float startX, startY;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;

    public BaseRefreshLayout(Context context) {
        this(context, null);
    }

    public BaseRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (80 * getResources().getDisplayMetrics().density);
        header = line(context, "正在刷新...");
        footer = line(context, "正在加载...");
        addView(header, 0);
    }

    private static TextView line(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 24, 0, 24);
        tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tv.setVisibility(GONE);
        return tv;
    }

    public void setEnableRefresh(boolean enable) { enableRefresh = enable; }

    public void setEnableLoadMore(boolean enable) { enableLoadMore = enable; }

    public void setOnRefreshListener(OnRefreshListener listener) { onRefreshListener = listener; }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) { onLoadMoreListener = listener; }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        header.setVisibility(refreshing ? VISIBLE : GONE);
    }

    public void setLoadMore(boolean loading) {
        this.loading = loading;
        if (loading && footer.getParent() == null) addView(footer);
        else if (loading && indexOfChild(footer) != getChildCount() - 1) { removeView(footer); addView(footer); }
        footer.setVisibility(loading ? VISIBLE : GONE);
    }

    /** The one child from the layout XML (neither the header nor the footer line). */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    /** Whether the view, or a scrolling view under the touch point inside it, can still scroll that way. */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view == null) return false;
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View c = group.getChildAt(i);
                float cx = x + view.getScrollX() - c.getLeft(), cy = y + view.getScrollY() - c.getTop();
                if (c.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < c.getWidth() && cy < c.getHeight()
                        && canScroll(c, direction, cx, cy)) return true;
            }
        }
        return false;
    }

    private boolean canPull(float dy) {
        View content = content();
        if (dy > 0) {
            return enableRefresh && !refreshing
                    && (content == null || !canScroll(content, -1, startX - content.getLeft(), startY - content.getTop()));
        }
        return enableLoadMore && !loading
                && (content == null || !canScroll(content, 1, startX - content.getLeft(), startY - content.getTop()));
    }

    /** Follows every gesture (before any child sees it, so a child's disallow-intercept cannot hide it). */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                dragging = fired = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - startY;
                if (!dragging && Math.abs(dy) > touchSlop && canPull(dy)) dragging = true;
                if (dragging && !fired && Math.abs(dy) > trigger && canPull(dy)) {
                    fired = true;
                    if (dy > 0) {
                        setRefreshing(true);
                        if (onRefreshListener != null) onRefreshListener.onRefresh();
                    } else {
                        setLoadMore(true);
                        if (onLoadMoreListener != null) onLoadMoreListener.onLoadMore();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** A pull takes the gesture over from the content child. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragging;
    }

    /** Keeps receiving the gesture when no child took it (e.g. an empty or unmeasured list). */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }
}
