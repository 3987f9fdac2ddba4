/*
 * Generated ButterKnife binder for XunLuoLiChengDetailActivity that assigns seven TextViews and
 * one TextureMapView by resource id. inject casts each found view to the type of its field, so a
 * layout whose view at an id has a different class fails with a cast error at that line. reset
 * nulls all eight fields.
 */
package com.apps.qunfang.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.apps.qunfang.R;
import com.baidu.mapapi.map.TextureMapView;

public class XunLuoLiChengDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final XunLuoLiChengDetailActivity target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids fails during inject instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.xunluodetail_title, "field 'xunluodetailTitle'");
    target.xunluodetailTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.xunluodetail_times, "field 'xunluodetailTimes'");
    target.xunluodetailTimes = (TextView) view;
    view = finder.findRequiredView(source, R.id.xunluodetail_distance, "field 'xunluodetailDistance'");
    target.xunluodetailDistance = (TextView) view;
    view = finder.findRequiredView(source, R.id.xunluodetail_startAddress, "field 'xunluodetailStartAddress'");
    target.xunluodetailStartAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.xunluodetail_starttime, "field 'xunluodetailStarttime'");
    target.xunluodetailStarttime = (TextView) view;
    view = finder.findRequiredView(source, R.id.xunluodetail_endAddress, "field 'xunluodetailEndAddress'");
    target.xunluodetailEndAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.xunluodetail_endtime, "field 'xunluodetailEndtime'");
    target.xunluodetailEndtime = (TextView) view;
    // The map view is bound like the text views; the activity later takes its BaiduMap from this
    // field and forwards lifecycle calls to it.
    view = finder.findRequiredView(source, R.id.mTexturemap, "field 'mTexturemap'");
    target.mTexturemap = (TextureMapView) view;
  }

  /**
   * reset clears only the references; it does not call the map view's own destroy method.
   */
  public static void reset(XunLuoLiChengDetailActivity target) {
    target.xunluodetailTitle = null;
    target.xunluodetailTimes = null;
    target.xunluodetailDistance = null;
    target.xunluodetailStartAddress = null;
    target.xunluodetailStarttime = null;
    target.xunluodetailEndAddress = null;
    target.xunluodetailEndtime = null;
    target.mTexturemap = null;
  }
}
