/*
 * Sends API requests for an activity and reports each outcome to the view through showResult(code,
 * text, tag). Each execute call builds an observer that shows the loading dialog on start and
 * hides it on success or error, then subscribes to the request. The request is bound to the
 * activity's PAUSE event. Success reports code "0"; an error reports its own code, except "401",
 * which logs out once and opens the login screen. Dismissing the dialog while the request is live
 * cancels it and reports "CXAAA". Files are uploaded separately as multipart parts.
 */
package com.welvenix.funopenblindbox.mvp.presenter;

import android.content.DialogInterface;
import android.os.Handler;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.welvenix.funopenblindbox.api.client.ApiClient;
import com.welvenix.funopenblindbox.api.exception.ApiException;
import com.welvenix.funopenblindbox.base.mvp.model.BaseModel;
import com.welvenix.funopenblindbox.http.call.FileUploadObserver;
import com.welvenix.funopenblindbox.http.call.UploadFileRequestBody;
import com.welvenix.funopenblindbox.http.observer.HttpRxObserver;
import com.welvenix.funopenblindbox.http.observer.RxHelper;
import com.welvenix.funopenblindbox.mvp.view.activity.login.WxLoginActivity;
import com.welvenix.funopenblindbox.startup.StartupHelper;
import com.welvenix.funopenblindbox.utils.ActivityNavigator;
import com.welvenix.funopenblindbox.utils.LogUtils;
import com.welvenix.funopenblindbox.utils.SpUtils;
import com.welvenix.funopenblindbox.utils.ToastUtils;
import com.welvenix.funopenblindbox.widget.RLoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

/**
 * 网络请求
 */
public class HttpsPresenter extends BasePresenter<BaseModel, RxAppCompatActivity> {

    /**
     * Kept so the callbacks can check isFinishing before touching the dialog, and so the 401 path
     * can start the login screen from it and finish it.
     */
    private RxAppCompatActivity mActivity;
    /**
     * One dialog shared by every request from this presenter. It exists only if an activity was
     * given. Each execute call replaces its dismiss listener, so the listener always cancels the
     * most recent request.
     */
    private RLoadingDialog mLoadingDialog;
    /**
     * Read by the callbacks when they run, not when the request starts. A later request call that
     * changes it also changes dialog handling for requests still in flight.
     */
    private boolean isShowDialog = true;

    public HttpsPresenter(BaseModel model, RxAppCompatActivity activity) {
        super(model, activity);
        mActivity = activity;
        if (mActivity != null)
            mLoadingDialog = new RLoadingDialog(activity, true);
    }

    /**
     * Uses functionID as both the API version and the result tag.
     */
    public void request(Map<String, Object> p3DesJsonPara, String functionID, boolean isShowDialog) {
        this.isShowDialog = isShowDialog;
        execute(p3DesJsonPara, functionID, functionID);
    }

    /**
     * Always shows the dialog, and uses functionID as both version and tag.
     */
    public void request(Map<String, Object> p3DesJsonPara, String functionID) {
        isShowDialog = true;
        execute(p3DesJsonPara, functionID, functionID);
    }

    /**
     * Lets the version differ from the tag passed back to showResult.
     */
    public void request(Map<String, Object> p3DesJsonPara, String version, String functionID, boolean isShowDialog) {
        this.isShowDialog = isShowDialog;
        execute(p3DesJsonPara, version, functionID);
    }


    /**
     * Same as the Map form, but sends a prebuilt string body.
     */
    public void request(String p3DesJsonPara, String functionID) {
        isShowDialog = true;
        execute(p3DesJsonPara, functionID, functionID);
    }

    /**
     * Leaves isShowDialog at whatever the last call set it to.
     */
    public void request(Map<String, Object> p3DesJsonPara, String version, String functionID) {
        execute(p3DesJsonPara, version, functionID);
    }

    /**
     * Builds the observer, subscribes to the request, then attaches the dismiss listener. The
     * version goes to the API call and functionID becomes the observer's tag.
     */
    public void execute(Map<String, Object> p3DesJsonPara, String version, String functionID) {

        final HttpRxObserver rxObserver = new HttpRxObserver(functionID) {
            @Override
            protected void onError(ApiException e, String requestTag) {
                LogUtils.d("onError code:" + e.getCode() + " msg:" + e.getMsg());
                // Only a visible dialog on a live activity is dismissed, since dismissing after
                // the activity finishes is skipped.
                if (isShowDialog && mLoadingDialog != null && mLoadingDialog.isShowing()
                        && !mActivity.isFinishing()) {
                    //请求错误后隐藏
                    mLoadingDialog.dismiss();
                }
                //token失效
                if (e.getCode().equals("401")) {
                    // The "to_login" flag is empty until a 401 starts the redirect. Setting it to
                    // "true" below makes later 401s skip the toast, logout and navigation.
                    if (ActivityNavigator.isEmpty(SpUtils.getString("to_login", ""))) {
                        if (!ActivityNavigator.isEmpty(e.getMsg())) {
                            ToastUtils.show(e.getMsg());
                        }
                        SpUtils.putString("to_login", "true");
                        // A failed logout is only printed, so the redirect to login still happens.
                        try {
                            StartupHelper.getInstance().logout();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        // Opens the login screen and finishes the current activity after 100 ms,
                        // posted through a Handler on the thread that runs onError.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ActivityNavigator.startActivity(mActivity, WxLoginActivity.class);
                                mActivity.finish();
                            }
                        }, 100);
                    }

                } else {
                    // Only non-401 errors reach the view, with the server code and the request
                    // tag. The message is also toasted.
                    if (getView() != null) {
                        getView().showResult(e.getCode(), e.getMsg(), requestTag);
                    }
                    ToastUtils.show(e.getMsg());
                }

            }

            @Override
            protected void onStart(Disposable d) {
                // Shows the dialog when the subscription starts, unless the activity is finishing.
                if (isShowDialog && mLoadingDialog != null && !mActivity.isFinishing())
                    mLoadingDialog.show();
            }

            @Override
            protected void onSuccess(Object response, String requestTag) {
                LogUtils.d("onSuccess response:"+response.toString());
                if (isShowDialog && mLoadingDialog != null && mLoadingDialog.isShowing()
                        && !mActivity.isFinishing())
                    mLoadingDialog.dismiss();
                if (getView() != null) {
                    // A success is reported with code "0" and the response's string form as the
                    // text.
                    getView().showResult("0", response.toString(), requestTag);//回调到Activity中
                }
            }


        };

        LogUtils.i("p3DesJsonPara = " + p3DesJsonPara.toString());
        // Sends the stored token, the fixed "app" value, the version and the parameters. Binding
        // to PAUSE ends the subscription when the activity pauses.
        RxHelper.bindToLifecycle(
                ApiClient.getInstance().request(StartupHelper.getInstance().getToken(),"app",version,p3DesJsonPara),
                getActivity(), ActivityEvent.PAUSE, functionID)
                .subscribe(rxObserver);

        if (mLoadingDialog != null) {
            // If the dialog is closed while the observer is still live, the request is cancelled.
            // The view then gets "CXAAA" with "newwork_cancel" and an empty tag.
            mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!rxObserver.isDisposed()) {
                        rxObserver.cancel();//取消网络请求
                        if (getView() != null) {
                            getView().showResult("CXAAA", "newwork_cancel", "");
                        }
                    }
                }
            });
        }

    }

    /**
     * Mirrors the Map version of execute line for line, differing only in the body type, so
     * changes to one belong in both.
     */
    public void execute(String p3DesJsonPara, String version, String functionID) {

        final HttpRxObserver rxObserver = new HttpRxObserver(functionID) {
            @Override
            protected void onError(ApiException e, String requestTag) {
                LogUtils.d("onError code:" + e.getCode() + " msg:" + e.getMsg());
                if (isShowDialog && mLoadingDialog != null && mLoadingDialog.isShowing()
                        && !mActivity.isFinishing()) {
                    //请求错误后隐藏
                    mLoadingDialog.dismiss();
                }

                if (e.getCode().equals("401")) {
                    if (ActivityNavigator.isEmpty(SpUtils.getString("to_login", ""))) {
                        if (!ActivityNavigator.isEmpty(e.getMsg())) {
                            ToastUtils.show(e.getMsg());
                        }
                        SpUtils.putString("to_login", "true");
                        try {
                            StartupHelper.getInstance().logout();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ActivityNavigator.startActivity(mActivity, WxLoginActivity.class);
                                mActivity.finish();
                            }
                        }, 100);
                    }

                } else {
                    if (getView() != null) {
                        getView().showResult(e.getCode(), e.getMsg(), requestTag);
                    }
                    ToastUtils.show(e.getMsg());
                }

            }

            @Override
            protected void onStart(Disposable d) {
                if (isShowDialog && mLoadingDialog != null && !mActivity.isFinishing())
                    mLoadingDialog.show();
            }

            @Override
            protected void onSuccess(Object response, String requestTag) {
                LogUtils.d("onSuccess response:"+response.toString());
                if (isShowDialog && mLoadingDialog != null && mLoadingDialog.isShowing()
                        && !mActivity.isFinishing())
                    mLoadingDialog.dismiss();
                if (getView() != null) {
                    getView().showResult("0", response.toString(), requestTag);//回调到Activity中
                }
            }


        };

        LogUtils.i("p3DesJsonPara = " + p3DesJsonPara.toString());
        RxHelper.bindToLifecycle(
                ApiClient.getInstance().request(StartupHelper.getInstance().getToken(),"app",version,p3DesJsonPara),
                getActivity(), ActivityEvent.PAUSE, functionID)
                .subscribe(rxObserver);

        if (mLoadingDialog != null) {
            mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!rxObserver.isDisposed()) {
                        rxObserver.cancel();//取消网络请求
                        if (getView() != null) {
                            getView().showResult("CXAAA", "newwork_cancel", "");
                        }
                    }
                }
            });
        }

    }

    /**
     * Sends all files in one call, with the HTTP work on the io scheduler and results delivered on
     * the Android main thread. The given observer receives both the response and each file's
     * progress.
     */
    public void upLoadFile(String version, List<File> imgs, FileUploadObserver<ResponseBody> responseBodyFileUploadObserver) {
        // Passed to uploadFiles as an empty map; the files travel only in the parts list.
        Map<String, UploadFileRequestBody> fileRequestBodyMap = new HashMap<>();
        List<MultipartBody.Part> filesPart = filesToMultipartBodyParts(imgs, responseBodyFileUploadObserver);
        ApiClient.getInstance().uploadFiles(version,fileRequestBodyMap,filesPart).subscribeOn(Schedulers.io()) // 在子线程进行 http 请求
                .observeOn(AndroidSchedulers.mainThread()) // 回到主线程 处理请求结果
                .subscribe(responseBodyFileUploadObserver);  // 进行注册,执行网络请求

    }

    /**
     * Turns each file into a form part. For a.jpg and b.jpg this gives two parts, both under the
     * field "path" with file names "a.jpg" and "b.jpg". Every part's body reports to the same
     * observer.
     */
    private List<MultipartBody.Part> filesToMultipartBodyParts(List<File> imgs, FileUploadObserver<ResponseBody> responseBodyFileUploadObserver) {
        List<MultipartBody.Part> parts = new ArrayList<>(imgs.size());
        for (File file : imgs) {
            UploadFileRequestBody requestBody =
                    new UploadFileRequestBody(file, responseBodyFileUploadObserver);
            MultipartBody.Part part =
                    MultipartBody.Part.createFormData("path",
                            file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }


    private UploadFileRequestBody convertToRequestBody(String file, FileUploadObserver<ResponseBody> responseBodyFileUploadObserver) {
        return new UploadFileRequestBody(file, responseBodyFileUploadObserver);
    }
}
