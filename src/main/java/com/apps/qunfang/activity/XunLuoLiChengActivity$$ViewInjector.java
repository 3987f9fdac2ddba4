/*
 * Generated ButterKnife binder that looks up the RecyclerView and two TextViews of
 * XunLuoLiChengActivity by resource id and assigns them to its package-visible fields. inject must
 * run after the layout is set, and reset clears the same three fields.
 */
package com.apps.qunfang.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.apps.qunfang.R;

public class XunLuoLiChengActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final XunLuoLiChengActivity target, Object source) {
    View view;
    // findRequiredView fails with an error that names the given field string when the id is absent
    // from the source view tree.
    view = finder.findRequiredView(source, R.id.licheng_rv, "field 'lichengRv'");
    target.lichengRv = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.licheng_name, "field 'lichengName'");
    target.lichengName = (TextView) view;
    view = finder.findRequiredView(source, R.id.licheng_distances, "field 'lichengDistances'");
    target.lichengDistances = (TextView) view;
  }

  public static void reset(XunLuoLiChengActivity target) {
    target.lichengRv = null;
    target.lichengName = null;
    target.lichengDistances = null;
  }
}
