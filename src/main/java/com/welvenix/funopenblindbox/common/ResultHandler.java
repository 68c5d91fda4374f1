package com.welvenix.funopenblindbox.common;

import com.welvenix.funopenblindbox.utils.LogUtils;

/**
 * Global hook for every non-empty success payload of the ApiClient path; it only logs it.
 */
public class ResultHandler {

    private static final ResultHandler INSTANCE = new ResultHandler();

    public static ResultHandler getInstance() {
        return INSTANCE;
    }

    public void onResult(String data, String tag) {
        LogUtils.d("result " + tag + ": " + data);
    }
}
