package com.welvenix.funopenblindbox.base.mvp.model;

/**
 * Receiver of HttpsPresenter results: code "0" with the data text, another code with the error
 * message, or "CXAAA" when the user cancelled.
 */
public interface BaseModel {
    void showResult(String code, String msg, String tag);
}
