/*
 * Binds UserInfoActivity's view fields to views in its layout and clears them again.
 * ButterKnife.inject calls inject with the activity as target, and each id is looked up through
 * the finder and cast to the field's declared type. reset sets the same fields back to null.
 * inject needs the layout in place first, which UserInfoActivity.onCreate does by calling
 * setContentView before ButterKnife.inject.
 */
package com.apps.qunfang;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity$$ViewInjector {
    /**
     * Each lookup goes through the finder on source. If a layout view has another class, its cast
     * throws. The string passed with each id names the field in the error ButterKnife reports when
     * that id is missing from the layout.
     */
    public static void inject(ButterKnife.Finder finder, final UserInfoActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.account, "field 'account'");
        target.account = (EditText) view;
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (EditText) view;
        view = finder.findRequiredView(source, R.id.qunfang, "field 'qunfang'");
        target.qunfang = (TextView) view;
        view = finder.findRequiredView(source, R.id.idcard, "field 'idcard'");
        target.idcard = (EditText) view;
        view = finder.findRequiredView(source, R.id.zhiye, "field 'zhiye'");
        target.zhiye = (EditText) view;
        view = finder.findRequiredView(source, R.id.zhiwu, "field 'zhiwu'");
        target.zhiwu = (EditText) view;
        view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
        target.mobile = (EditText) view;
        view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
        target.icon = (CircleImageView) view;
        view = finder.findRequiredView(source, R.id.createtime, "field 'createtime'");
        target.createtime = (EditText) view;
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = (TextView) view;
        view = finder.findRequiredView(source, R.id.changzhudi, "field 'changzhudi'");
        target.changzhudi = (EditText) view;
        view = finder.findRequiredView(source, R.id.exit, "field 'exit'");
        target.exit = (Button) view;
        view = finder.findRequiredView(source, R.id.activity_user_info, "field 'activityUserInfo'");
        target.activityUserInfo = (ScrollView) view;
        view = finder.findRequiredView(source, R.id.nan, "field 'nan'");
        target.nan = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.nv, "field 'nv'");
        target.nv = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
        target.sex = (RadioGroup) view;
    }

    /**
     * Sets every field that inject assigns back to null, dropping the view references. The
     * activity's code must not touch these fields again until inject runs.
     */
    public static void reset(UserInfoActivity target) {
        target.account = null;
        target.name = null;
        target.qunfang = null;
        target.idcard = null;
        target.zhiye = null;
        target.zhiwu = null;
        target.mobile = null;
        target.icon = null;
        target.createtime = null;
        target.address = null;
        target.changzhudi = null;
        target.exit = null;
        target.activityUserInfo = null;
        target.nan = null;
        target.nv = null;
        target.sex = null;
    }
}
