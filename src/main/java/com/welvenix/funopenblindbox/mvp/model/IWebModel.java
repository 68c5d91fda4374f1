/*
 * Contract for five look calls (agreement, contact, privacy, problem and rule), each taking a
 * parameter map and returning a BaseResponse whose payload is a String.
 */
package com.welvenix.funopenblindbox.mvp.model;

import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public interface IWebModel {
    Observable<BaseResponse<String>> lookAgreement(Map<String, Object> map);

    Observable<BaseResponse<String>> lookContact(Map<String, Object> map);

    Observable<BaseResponse<String>> lookPrivacy(Map<String, Object> map);

    Observable<BaseResponse<String>> lookProblem(Map<String, Object> map);

    Observable<BaseResponse<String>> lookRule(Map<String, Object> map);
}
