/*
 * Binds CaiJiActivity's ten view fields to views found by id in the given source, and clears them
 * again in reset. ButterKnife.inject on the activity reaches inject here. Each findRequiredView
 * fails with the quoted field description when the source's layout has no view with that id, so
 * the ids must stay in step with the layout.
 */
package com.apps.qunfang.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.apps.qunfang.R;

public class CaiJiActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.apps.qunfang.activity.CaiJiActivity target, Object source) {
    View view;
    // Each cast below must match the view class used in the layout; a mismatch throws
    // ClassCastException during injection rather than at first use.
    view = finder.findRequiredView(source, R.id.imgView, "field 'imgView'");
    target.imgView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.tc1, "field 'tc1'");
    target.tc1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tc2, "field 'tc2'");
    target.tc2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tc3, "field 'tc3'");
    target.tc3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.dizhi_id, "field 'dizhiId'");
    target.dizhiId = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.wenxintishi, "field 'wenxintishi'");
    target.wenxintishi = (TextView) view;
    view = finder.findRequiredView(source, R.id.tijiao_btn, "field 'tijiaoBtn'");
    target.tijiaoBtn = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.activity_cai_ji, "field 'activityCaiJi'");
    target.activityCaiJi = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.caiji_address, "field 'caijiAddress'");
    target.caijiAddress = (TextView) view;
  }

  /**
   * Sets every field that inject filled back to null, so the activity keeps no references to the
   * views after this call.
   */
  public static void reset(com.apps.qunfang.activity.CaiJiActivity target) {
    target.imgView = null;
    target.top = null;
    target.tc1 = null;
    target.tc2 = null;
    target.tc3 = null;
    target.dizhiId = null;
    target.wenxintishi = null;
    target.tijiaoBtn = null;
    target.activityCaiJi = null;
    target.caijiAddress = null;
  }
}
