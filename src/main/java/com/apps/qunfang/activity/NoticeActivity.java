/*
 * Paged feed of posts backed by a HelpRecyclerView, with pages fetched from userCircleList by the
 * list's load callback and by an initial call in onCreate. The right-title button opens
 * PublishActivity for a result, and returning from it refreshes the list. Child clicks inside an
 * item either delete the post after a confirmation dialog, or toggle a like by posting to
 * clickDown or clickUp according to the item's is_ck, or open ViewPagerActivity on the post's
 * images. Every request sends the "uid" saved at login as USER_ID, and successful delete and like
 * replies reload the whole list instead of editing the item in place.
 */
package com.apps.qunfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.apps.qunfang.R;
import com.apps.qunfang.adapter.NoticeAdapter;
import com.apps.qunfang.custom.DialogCallBack;
import com.apps.qunfang.custom.TextDialog;
import com.apps.qunfang.model.BaseModel;
import com.apps.qunfang.model.NoticeModel;
import com.apps.qunfang.util.Constant;
import com.apps.qunfang.util.HelpRecyclerView;
import com.apps.qunfang.util.SharedPreferencesUtil;
import com.apps.qunfang.util.Tos;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.marshalchen.common.commonUtils.urlUtils.HttpUtilsAsync;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseActivity {
    @InjectView(R.id.notice_rv)
    HelpRecyclerView noticeRv;
    /**
     * Kept as a field because the child-click handler looks up item data in it by position.
     */
    private NoticeAdapter noticeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.inject(this);
        setTitle("邻里守望");
        List<NoticeModel.DataListBean> lstMessageDatas = new ArrayList<>();
        noticeAdapter = new NoticeAdapter(lstMessageDatas);
        noticeRv.setLayoutManager(new LinearLayoutManager(this));
        noticeRv.setAdapter(noticeAdapter);
        noticeRv.setOnLoadMoreOronRefresh(new HelpRecyclerView.onLoadMoreOronRefresh() {
            @Override
            public void OnLoadMoreOronRefresh(int page) {
                loadData(page);
            }
        });
        // Unlike MyRenWuActivity, loading starts at once with HelpRecyclerView's first page, with
        // no location needed.
        loadData(noticeRv.getFirstPage());
        setRightTitle("+发表");
        getRightTV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NoticeActivity.this, PublishActivity.class);
                // Request code 111 is matched in onActivityResult, where any result code,
                // including a cancel, triggers the refresh.
                startActivityForResult(intent, 111);
            }
        });
        noticeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Each branch looks up the item at position in the adapter's current data and acts
                // according to which child view was tapped.
                if (view.getId() == R.id.notice_delete) {
                    new TextDialog(NoticeActivity.this)
                            .showDialog("提示",
                                    "确定要删除吗？",
                                    "确定",
                                    "取消", new DialogCallBack() {
                                        @Override
                                        public void doSelectOk() {
                                            super.doSelectOk();
                                            // The id is turned into a string by concatenation
                                            // before it is posted.
                                            delete(noticeAdapter.getData().get(position).getUsercircleId() + "");
                                        }
                                    });
                } else if (view.getId() == R.id.notice_like) {
                    // Passes the item's current is_ck value so that like can choose the endpoint.
                    like(noticeAdapter.getData().get(position).getUsercircleId() + "", noticeAdapter.getData().get(position).getIs_ck());
                } else if (view.getId() == R.id.imageView_1) {
                    // The three image branches build the same list of image URLs and differ only
                    // in the start index sent as Constant.INDEX: 0 for imageView_1, 1 for
                    // imageView_2 and 2 for imageView_3.
                    List<NoticeModel.DataListBean.ImgListBean> imgList = noticeAdapter.getData().get(position).getImgList();
                    ArrayList<String> strings = new ArrayList<>();
                    for (int i = 0; i < imgList.size(); i++) {
                        strings.add(imgList.get(i).getImg());
                    }
                    Intent intent = new Intent(NoticeActivity.this, ViewPagerActivity.class);
                    intent.putExtra(Constant.INDEX, 0);
                    intent.putStringArrayListExtra(Constant.IMGS, strings);
                    startActivity(intent);
                } else if (view.getId() == R.id.imageView_2) {
                    List<NoticeModel.DataListBean.ImgListBean> imgList = noticeAdapter.getData().get(position).getImgList();
                    ArrayList<String> strings = new ArrayList<>();
                    for (int i = 0; i < imgList.size(); i++) {
                        strings.add(imgList.get(i).getImg());
                    }
                    Intent intent = new Intent(NoticeActivity.this, ViewPagerActivity.class);
                    intent.putExtra(Constant.INDEX, 1);
                    intent.putStringArrayListExtra(Constant.IMGS, strings);
                    startActivity(intent);

                } else if (view.getId() == R.id.imageView_3) {
                    List<NoticeModel.DataListBean.ImgListBean> imgList = noticeAdapter.getData().get(position).getImgList();
                    ArrayList<String> strings = new ArrayList<>();
                    for (int i = 0; i < imgList.size(); i++) {
                        strings.add(imgList.get(i).getImg());
                    }
                    Intent intent = new Intent(NoticeActivity.this, ViewPagerActivity.class);
                    intent.putExtra(Constant.INDEX, 2);
                    intent.putStringArrayListExtra(Constant.IMGS, strings);
                    startActivity(intent);

                }
                // Every branch ends here and returns false to the adapter.
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            // onRefresh reloads through the same loadData callback that was registered in
            // onCreate.
            noticeRv.onRefresh();
        }
    }

    /**
     * Same request pattern as the task list, except that the total page count arrives as a string
     * and goes through Integer.parseInt, which throws on a non-numeric value.
     */
    private void loadData(int page) {
        RequestParams params = new RequestParams();
        params.add("currentPage", page + "");
        params.add("USER_ID", (String) SharedPreferencesUtil.getData(this, "uid", ""));
        HttpUtilsAsync.post(Constant.BASE_URL + "userCircleList", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (i == 200) {
                    Gson gson = new Gson();
                    NoticeModel jobModel = gson.fromJson(new String(bytes), NoticeModel.class);
                    // Only a non-null data list is passed on; otherwise the reply is dropped and
                    // the list is not told of an error.
                    if (noticeRv != null && jobModel.getDataList() != null)
                        noticeRv.setCallBeanData(jobModel.getDataList(), Integer.parseInt(jobModel.getPage().getTotalPage()));
                }
            }

            @Override
            public void onRetry(int i) {

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                if (noticeRv != null)
                    noticeRv.setCallError();
            }
        });
    }

    private void delete(String id) {
        RequestParams params = new RequestParams();
        params.add("USER_ID", (String) SharedPreferencesUtil.getData(this, "uid", ""));
        params.add("USERCIRCLE_ID", id);
        HttpUtilsAsync.post(Constant.BASE_URL + "userCircleDel", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (i == 200) {
                    Gson gson = new Gson();
                    BaseModel baseModel = gson.fromJson(new String(bytes), BaseModel.class);
                    // An empty or null info shows the default success text, and otherwise the
                    // server's info is shown; in both cases the list then reloads after any HTTP
                    // 200 reply.
                    if (TextUtils.isEmpty(baseModel.getInfo())) {
                        Tos.showShortToastSafe("删除成功");
                    } else {
                        Tos.showShortToastSafe(baseModel.getInfo());
                    }
                    noticeRv.onRefresh();
                }
            }

            @Override
            public void onRetry(int i) {

            }

            // Delete failures show nothing and leave the list as it is.
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    /**
     * ck "0" selects the clickDown endpoint, and any other value, null included, selects clickUp;
     * for example, is_ck "1" posts to BASE_URL + "clickUp".
     */
    private void like(String id, String ck) {
        RequestParams params = new RequestParams();
        params.add("USER_ID", (String) SharedPreferencesUtil.getData(this, "uid", ""));
        params.add("USERCIRCLE_ID", id);
        String type;
        if ("0".equals(ck)) {
            type = "clickDown";
        } else {
            type = "clickUp";
        }
        HttpUtilsAsync.post(Constant.BASE_URL + type, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (i == 200) {
                    Gson gson = new Gson();
                    BaseModel baseModel = gson.fromJson(new String(bytes), BaseModel.class);
                    // The server's info text is shown as it comes, then the list reloads so each
                    // item's is_ck reflects the server's state.
                    Tos.showShortToastSafe(baseModel.getInfo());
                    noticeRv.onRefresh();
                }
            }

            @Override
            public void onRetry(int i) {

            }

            // Like failures show nothing, and the item keeps its old state.
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }
}
