/*
 * Binds ContactActivity's four view fields by id and routes clicks on the save view to
 * onViewClicked; reset clears the same fields. Each findRequiredView fails with its quoted
 * description when the id is missing from the source's layout.
 */
package com.apps.qunfang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.apps.qunfang.R;

public class ContactActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.apps.qunfang.activity.ContactActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contact_name, "field 'contactName'");
    target.contactName = (EditText) view;
    view = finder.findRequiredView(source, R.id.contact_phone, "field 'contactPhone'");
    target.contactPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.contact_save, "field 'contactSave' and method 'onViewClicked'");
    target.contactSave = (TextView) view;
    // ButterKnife's DebouncingOnClickListener drops taps that arrive while a previous tap is still
    // being dispatched, which limits duplicate save requests from rapid tapping.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_gift, "field 'activityGift'");
    target.activityGift = (LinearLayout) view;
  }

  public static void reset(com.apps.qunfang.activity.ContactActivity target) {
    target.contactName = null;
    target.contactPhone = null;
    target.contactSave = null;
    target.activityGift = null;
  }
}
