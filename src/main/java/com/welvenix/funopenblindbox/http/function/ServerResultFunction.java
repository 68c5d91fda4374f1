/*
 * Maps a BaseResult to its data string: a code other than "0" throws ServerException with the code
 * and message, data that ActivityNavigator.isEmpty reports empty becomes "", and any other data
 * goes to ResultHandler with the tag before it is returned.
 */
package com.welvenix.funopenblindbox.http.function;

import com.welvenix.funopenblindbox.api.exception.ServerException;
import com.welvenix.funopenblindbox.common.ResultHandler;
import com.welvenix.funopenblindbox.http.retrofit.BaseResult;
import com.welvenix.funopenblindbox.utils.ActivityNavigator;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 服务器异常处理
 */
public class ServerResultFunction implements Function<BaseResult, Object> {
    private String mTag;

    public ServerResultFunction(String tag) {
        this.mTag = tag;
    }
    @Override
    public Object apply(@NonNull BaseResult baseResult) throws Exception {
        // getCode() must be non-null, because equals is called on it directly.
        if (!baseResult.getCode().equals("0")) {
            throw new ServerException(baseResult.getCode(), baseResult.getMsg());
        }
        if (ActivityNavigator.isEmpty(baseResult.getData())){
            return "";
        } else {
            String s = baseResult.getData();
            // Only non-empty data reaches the shared handler, tagged with mTag from the
            // constructor.
            ResultHandler.getInstance().onResult(s, mTag);
            return s;
        }

    }
}
