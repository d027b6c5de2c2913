package com.ralvevex.miniduduart.adapter;

import android.content.Context;

/**
 * Rows of the ended courses on the course review tab.
 */
public class CourseCommentAdapter extends CourseAdapter {

    public CourseCommentAdapter(Context context) {
        super(context);
    }
}
