/*
 * Shows the current user's volunteer list. The fragment inflates its layout, binds completeRv,
 * then posts the stored user id to the qfList endpoint. The JSON reply becomes a VolunteerModel:
 * its total-user string goes to an optional listener, and its rows fill completeRv with a
 * VolunteerAdapter. Tapping a row that has children flips its open flag and redraws the list. The
 * listener must be registered before the reply arrives, or the total is not delivered.
 */
package com.apps.qunfang.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.apps.qunfang.R;
import com.apps.qunfang.adapter.VolunteerAdapter;
import com.apps.qunfang.model.VolunteerModel;
import com.apps.qunfang.util.Constant;
import com.apps.qunfang.util.SharedPreferencesUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.marshalchen.common.commonUtils.urlUtils.HttpUtilsAsync;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class VolunteerFragment extends BaseFragment {

    @InjectView(R.id.complete_rv)
    RecyclerView completeRv;
    private OnTotalUserListener onTotalUserListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout's own layout_* attributes are not resolved against the
        // container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_complete, null);
        // Binding must happen before the request starts, because the response callback reads
        // completeRv.
        ButterKnife.inject(this, view);
        initData();
        return view;
    }

    protected void initData() {
        RequestParams params = new RequestParams();
        // The id comes from shared preferences under "uid", with an empty string when nothing is
        // stored.
        params.add("USER_ID", (String) SharedPreferencesUtil.getData(mActivity, "uid", ""));
        HttpUtilsAsync.post(Constant.BASE_URL + "qfList", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                // Only status 200 is parsed; any other success code leaves the screen unchanged.
                if (statusCode == 200) {
                    Gson gson = new Gson();
                    // The body is decoded with the platform default charset; Gson returns null for
                    // an empty body, which the checks below handle.
                    VolunteerModel volunteerList = gson.fromJson(new String(responseBody), VolunteerModel.class);
                    if (onTotalUserListener != null && volunteerList != null) {
                        onTotalUserListener.onGetData(volunteerList.getTotalUser());
                    }
                    // A null or empty list leaves the RecyclerView without an adapter, so nothing
                    // is shown.
                    if (volunteerList != null && volunteerList.getDataList() != null && volunteerList.getDataList().size() > 0) {
                        final List<VolunteerModel.DataListBean> dataList = volunteerList.getDataList();
                        final VolunteerAdapter volunteerAdapter = new VolunteerAdapter(dataList);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
                        // After onDestroyView, reset has nulled completeRv, so a late response
                        // skips the binding step.
                        if (completeRv != null) {
                            completeRv.setLayoutManager(linearLayoutManager);
                            completeRv.setAdapter(volunteerAdapter);
                            volunteerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                    // Rows without children ignore taps; for others, the open flag
                                    // is inverted and the whole list is rebound so the children
                                    // show or hide.
                                    List<VolunteerModel.DataListBean.ChildListBean> childList = volunteerAdapter.getData().get(position).getChildList();

                                    // Only items with children can be expanded or collapsed
                                    if (childList != null && childList.size() > 0) {
                                        dataList.get(position).setOpen(!volunteerAdapter.getData().get(position).isOpen());
                                        volunteerAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }
                }
            }

            // Failures and retries are ignored: no message is shown and the list stays as it was.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }

            @Override
            public void onRetry(int retryNo) {

            }
        });
    }

    /**
     * Receives the totalUser string from each successful response, unchanged and possibly null.
     */
    public interface OnTotalUserListener {
        void onGetData(String totalUser);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears completeRv so responses that arrive later see null and stop.
        ButterKnife.reset(this);
    }

    /**
     * A null argument is ignored, so once a listener is set it cannot be cleared through this
     * method.
     */
    public void GetTotalUserDataListener(OnTotalUserListener onTotalUserListener) {
        if (onTotalUserListener != null) {
            this.onTotalUserListener = onTotalUserListener;
        }
    }

}
