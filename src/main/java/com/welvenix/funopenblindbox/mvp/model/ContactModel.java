/*
 * Fetches a ContactInfoBean from the API service through getContactInfo, handing over the caller's
 * parameter map as is and keeping no state.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.entity.ContactInfoBean;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class ContactModel {
    public Observable<BaseResponse<ContactInfoBean>> getContactInfo(Map<String, Object> map){
        return HttpManager.getInstance().getApiService().getContactInfo(map);
    }
}
