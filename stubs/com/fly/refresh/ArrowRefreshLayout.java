// Stand-in for the com.fly.refresh ArrowRefreshLayout: the BaseRefreshLayout pull-to-refresh / load-more container
// as the app's layouts use it (the arrow header itself is not drawn).
package com.fly.refresh;

import android.content.Context;
import android.util.AttributeSet;

public class ArrowRefreshLayout extends BaseRefreshLayout {

    public ArrowRefreshLayout(Context context) {
        super(context);
    }

    public ArrowRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
