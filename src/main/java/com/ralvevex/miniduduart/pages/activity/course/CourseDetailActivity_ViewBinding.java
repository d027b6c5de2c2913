/*
 * Connects CourseDetailActivity's annotated view fields to views in its layout by id and routes
 * back button clicks to its click method. The constructor looks up every view under one root and
 * fails at once if any id is missing or has the wrong type. unbind reverses this in one call: it
 * nulls each field and removes the back button listener, and calling it a second time throws.
 */
package com.ralvevex.miniduduart.pages.activity.course;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.miniduduart.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Keeps the activity and the back view from construction until unbind, which releases both.
 */
public class CourseDetailActivity_ViewBinding implements Unbinder {
  private CourseDetailActivity target;

  private View backView;

  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    // With no root given, lookups start from the window's decor view, so the activity's content
    // must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailActivity_ViewBinding(
      CourseDetailActivity target, View source
  ) {
    this.target = target;

    // ButterKnife's required lookups throw IllegalStateException naming the field when the id is
    // absent, so a layout missing any of these views fails here.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTV'", TextView.class);
    target.goalsTV = Utils.findRequiredViewAsType(source, R.id.goals_tv, "field 'goalsTV'", TextView.class);
    target.goalsLL = Utils.findRequiredViewAsType(source, R.id.goalsLL, "field 'goalsLL'", LinearLayout.class);
    target.coverIV = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIV'", ImageView.class);
    target.teacherNameTV = Utils.findRequiredViewAsType(source, R.id.teacher_name_tv, "field 'teacherNameTV'", TextView.class);
    target.workNameTV = Utils.findRequiredViewAsType(source, R.id.work_name_tv, "field 'workNameTV'", TextView.class);
    target.workDescriptionTV = Utils.findRequiredViewAsType(source, R.id.work_description_tv, "field 'workDescriptionTV'", TextView.class);
    target.teacherHeadIV = Utils.findRequiredViewAsType(source, R.id.teacher_head_iv, "field 'teacherHeadIV'", ImageView.class);
    target.workCommentTV = Utils.findRequiredViewAsType(source, R.id.work_comment_tv, "field 'workCommentTV'", TextView.class);
    target.videoPlaying = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoPlaying'", JCVideoPlayerStandard.class);
    target.bodyKCHG = Utils.findRequiredViewAsType(source, R.id.body_kchg_ll, "field 'bodyKCHG'", LinearLayout.class);
    target.bodyWDZP = Utils.findRequiredViewAsType(source, R.id.body_wdzp_ll, "field 'bodyWDZP'", LinearLayout.class);
    target.bodyLSPY = Utils.findRequiredViewAsType(source, R.id.body_lspy_ll, "field 'bodyLSPY'", LinearLayout.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", Button.class);
    target.materialTV = Utils.findRequiredViewAsType(source, R.id.material_tv, "field 'materialTV'", TextView.class);
    target.materialLL = Utils.findRequiredViewAsType(source, R.id.materialLL, "field 'materialLL'", LinearLayout.class);
    target.materialIV = Utils.findRequiredViewAsType(source, R.id.material_iv, "field 'materialIV'", ImageView.class);
    target.wdzpRY = Utils.findRequiredViewAsType(source, R.id.wdzp_ry, "field 'wdzpRY'", RecyclerView.class);
    target.videoplayerRL = Utils.findRequiredViewAsType(source, R.id.videoplayer_rl, "field 'videoplayerRL'", RelativeLayout.class);
    target.topicNameTV = Utils.findRequiredViewAsType(source, R.id.topic_name_tv, "field 'topicNameTV'", TextView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTV'", TextView.class);
    target.starttimeTV = Utils.findRequiredViewAsType(source, R.id.starttime_tv, "field 'starttimeTV'", TextView.class);
    // Kept in a field so unbind can detach the listener set below.
    View view = Utils.findRequiredView(source, R.id.back_iv, "method 'click'");
    backView = view;
    // Debouncing ignores a second click that arrives before the first has been handled, so a quick
    // double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CourseDetailActivity target = this.target;
    // Clearing target before the fields makes any second unbind hit this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.goalsTV = null;
    target.goalsLL = null;
    target.coverIV = null;
    target.teacherNameTV = null;
    target.workNameTV = null;
    target.workDescriptionTV = null;
    target.teacherHeadIV = null;
    target.workCommentTV = null;
    target.videoPlaying = null;
    target.bodyKCHG = null;
    target.bodyWDZP = null;
    target.bodyLSPY = null;
    target.loginBtn = null;
    target.materialTV = null;
    target.materialLL = null;
    target.materialIV = null;
    target.wdzpRY = null;
    target.videoplayerRL = null;
    target.topicNameTV = null;
    target.nameTV = null;
    target.starttimeTV = null;

    // Removing the listener stops it from calling back into an activity whose bindings are already
    // cleared.
    backView.setOnClickListener(null);
    backView = null;
  }
}
