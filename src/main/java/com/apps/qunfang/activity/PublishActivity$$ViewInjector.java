/*
 * Binds PublishActivity's text box, submit button and three photo slots to its fields, and clears
 * them on reset. Each slot is three views: the image, the delete layout and the surrounding
 * RelativeLayout, bound in that order for slots 1 to 3. inject fetches every view by resource id
 * with findRequiredView, which fails on a missing id, and casts it to the field's type; reset
 * nulls all eleven fields.
 */
package com.apps.qunfang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.apps.qunfang.R;

public class PublishActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.apps.qunfang.activity.PublishActivity target, Object source) {
    View view;
    // A cast fails with ClassCastException if the layout gives this id a different view type than
    // the field expects.
    view = finder.findRequiredView(source, R.id.public_edit, "field 'publicEdit'");
    target.publicEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.add_photo_photo_img_1, "field 'addPhotoPhotoImg1'");
    target.addPhotoPhotoImg1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_del_1, "field 'llDel1'");
    target.llDel1 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.add_photo_photo_rl1, "field 'addPhotoPhotoRl1'");
    target.addPhotoPhotoRl1 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.add_photo_photo_img_2, "field 'addPhotoPhotoImg2'");
    target.addPhotoPhotoImg2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_del_2, "field 'llDel2'");
    target.llDel2 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.add_photo_photo_rl2, "field 'addPhotoPhotoRl2'");
    target.addPhotoPhotoRl2 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.add_photo_photo_img_3, "field 'addPhotoPhotoImg3'");
    target.addPhotoPhotoImg3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_del_3, "field 'llDel3'");
    target.llDel3 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.add_photo_photo_rl3, "field 'addPhotoPhotoRl3'");
    target.addPhotoPhotoRl3 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.public_submit, "field 'publicSubmit'");
    target.publicSubmit = (Button) view;
  }

  /**
   * After this every bound field is null, so the activity must not touch these views again until
   * the next inject.
   */
  public static void reset(com.apps.qunfang.activity.PublishActivity target) {
    target.publicEdit = null;
    target.addPhotoPhotoImg1 = null;
    target.llDel1 = null;
    target.addPhotoPhotoRl1 = null;
    target.addPhotoPhotoImg2 = null;
    target.llDel2 = null;
    target.addPhotoPhotoRl2 = null;
    target.addPhotoPhotoImg3 = null;
    target.llDel3 = null;
    target.addPhotoPhotoRl3 = null;
    target.publicSubmit = null;
  }
}
