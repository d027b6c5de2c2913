package com.ralvevex.miniduduart.widget.banner;

import android.view.View;

/**
 * Holds the listener that a banner calls when it switches to another image.
 */
public class ViewFlow {

    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }
}
