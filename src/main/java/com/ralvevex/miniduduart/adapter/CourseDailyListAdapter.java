package com.ralvevex.miniduduart.adapter;

import android.content.Context;

/**
 * Rows of all the student's courses on the study schedule.
 */
public class CourseDailyListAdapter extends CourseAdapter {

    public CourseDailyListAdapter(Context context) {
        super(context);
    }
}
