// Stand-in for the marshalchen common-utils HttpUtilsAsync: hands every call on to one shared loopj AsyncHttpClient.
package com.marshalchen.common.commonUtils.urlUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class HttpUtilsAsync {
    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.post(url, params, responseHandler);
    }
}
