/*
 * Binds GiftActivity2's giftRV field to the required view with id gift_rv, cast to
 * HelpRecyclerView; reset sets that field back to null.
 */
package com.apps.qunfang.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.apps.qunfang.R;
import com.apps.qunfang.util.HelpRecyclerView;

public class GiftActivity2$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final com.apps.qunfang.activity.GiftActivity2 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gift_rv, "field 'giftRV'");
    target.giftRV = (HelpRecyclerView) view;
  }

  public static void reset(com.apps.qunfang.activity.GiftActivity2 target) {
    target.giftRV = null;
  }
}
