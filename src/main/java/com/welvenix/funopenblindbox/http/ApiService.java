/*
 * Declares the backend endpoints as Retrofit methods that return RxJava Observables. Each @Body
 * map is written out as a JSON object by the Gson converter, and the reply is decoded into
 * BaseResponse wrapping the named type. Paths have no leading slash, so Retrofit appends them to
 * the base URL's path. Calls are cold: nothing is sent until subscription, and each subscription
 * sends the request again, so subscribing twice means two requests.
 */
package com.welvenix.funopenblindbox.http;

import com.welvenix.funopenblindbox.address.CityInfoBean;
import com.welvenix.funopenblindbox.entity.AddressData;
import com.welvenix.funopenblindbox.entity.BoxBean;
import com.welvenix.funopenblindbox.entity.BtnShowBean;
import com.welvenix.funopenblindbox.entity.ChipInfoBean;
import com.welvenix.funopenblindbox.entity.ComfirmOrderRes;
import com.welvenix.funopenblindbox.entity.ContactInfoBean;
import com.welvenix.funopenblindbox.entity.CouponBean;
import com.welvenix.funopenblindbox.entity.CouponListBean;
import com.welvenix.funopenblindbox.entity.FilterBean;
import com.welvenix.funopenblindbox.entity.GoodsBean;
import com.welvenix.funopenblindbox.entity.GoodsPreviewBean;
import com.welvenix.funopenblindbox.entity.HomeNoticeBean;
import com.welvenix.funopenblindbox.entity.LoginData;
import com.welvenix.funopenblindbox.entity.OpenBoxBean;
import com.welvenix.funopenblindbox.entity.OrderList;
import com.welvenix.funopenblindbox.entity.PayInfoBean;
import com.welvenix.funopenblindbox.entity.PayShowBean;
import com.welvenix.funopenblindbox.entity.RecoveryBean;
import com.welvenix.funopenblindbox.entity.RedBaoBean;
import com.welvenix.funopenblindbox.entity.RollBean;
import com.welvenix.funopenblindbox.entity.SaleBean;
import com.welvenix.funopenblindbox.entity.SearchData;
import com.welvenix.funopenblindbox.entity.ShareInfoBean;
import com.welvenix.funopenblindbox.entity.ShoppingDetail;
import com.welvenix.funopenblindbox.entity.ShoppingList;
import com.welvenix.funopenblindbox.entity.StrackBean;
import com.welvenix.funopenblindbox.entity.UserInfoDate;
import com.welvenix.funopenblindbox.entity.WxInfoBean;
import com.welvenix.funopenblindbox.mvp.model.KindModel;
import com.welvenix.funopenblindbox.mvp.model.TideboxListModel;
import com.welvenix.funopenblindbox.net.response.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The backend: every call posts the JSON of its map (HttpUtils.buildSignedParams) to api/<method name>.
 * getWxInfo is WeChat's OAuth token exchange; call it only on HttpManager.getServiceForUrl(..).
 */
public interface ApiService {

    /**
     * Endpoints typed BaseResponse<Object> leave the data part untyped. Gson turns whatever
     * arrives there into maps, lists, strings, doubles or null, so callers that read it must cast.
     */
    @POST("api/accountCancel")
    Observable<BaseResponse<Object>> accountCancel(@Body Map<String, Object> map);

    @POST("api/authentication")
    Observable<BaseResponse<Object>> authentication(@Body Map<String, Object> map);

    @POST("api/composeGoods")
    Observable<BaseResponse<Object>> composeGoods(@Body Map<String, Object> map);

    @POST("api/composeGoodsList")
    Observable<BaseResponse<ChipInfoBean>> composeGoodsList(@Body Map<String, Object> map);

    @POST("api/delAddress")
    Observable<BaseResponse<Object>> delAddress(@Body Map<String, Object> map);

    @POST("api/deviceReport")
    Observable<BaseResponse<Object>> deviceReport(@Body Map<String, Object> map);

    @POST("api/editAddress")
    Observable<BaseResponse<Object>> editAddress(@Body Map<String, Object> map);

    @POST("api/extract")
    Observable<BaseResponse<Object>> extract(@Body Map<String, Object> map);

    /**
     * freeOpenBox and openBox decode into the same OpenBoxBean, so code that handles one reply
     * handles the other.
     */
    @POST("api/freeOpenBox")
    Observable<BaseResponse<OpenBoxBean>> freeOpenBox(@Body Map<String, Object> map);

    @POST("api/getAddressChooseList")
    Observable<BaseResponse<List<CityInfoBean>>> getAddressChooseList(@Body Map<String, Object> map);

    @POST("api/getAddressList")
    Observable<BaseResponse<List<AddressData>>> getAddressList(@Body Map<String, Object> map);

    /**
     * getbox differs from getBoxList in its path and its reply: one TideboxListModel versus a list
     * of BoxBean. The path strings are sent exactly as written, case included.
     */
    @POST("api/getbox")
    Observable<BaseResponse<TideboxListModel>> getbox(@Body Map<String, Object> map);

    /**
     * getBoxCreate and goodsCreate share the ComfirmOrderRes reply type.
     */
    @POST("api/getBoxCreate")
    Observable<BaseResponse<ComfirmOrderRes>> getBoxCreate(@Body Map<String, Object> map);

    @POST("api/getBoxList")
    Observable<BaseResponse<List<BoxBean>>> getBoxList(@Body Map<String, Object> map);

    @POST("api/getBtnShow")
    Observable<BaseResponse<BtnShowBean>> getBtnShow(@Body Map<String, Object> map);

    @POST("api/getCategorys")
    Observable<BaseResponse<List<KindModel>>> getCategorys(@Body Map<String, Object> map);

    /**
     * getChipList, getGoodsList and getPropsList return lists of entity.GoodsBean. That is a
     * different class from ShoppingList.GoodsBean, which getGoodsCollectList returns.
     */
    @POST("api/getChipList")
    Observable<BaseResponse<List<GoodsBean>>> getChipList(@Body Map<String, Object> map);

    @POST("api/getCode")
    Observable<BaseResponse<Object>> getCode(@Body Map<String, Object> map);

    @POST("api/getContactInfo")
    Observable<BaseResponse<ContactInfoBean>> getContactInfo(@Body Map<String, Object> map);

    @POST("api/getCouponList")
    Observable<BaseResponse<CouponListBean>> getCouponList(@Body Map<String, Object> map);

    @POST("api/getDetail")
    Observable<BaseResponse<ShoppingDetail>> getDetail(@Body Map<String, Object> map);

    @POST("api/getFilter")
    Observable<BaseResponse<FilterBean>> getFilter(@Body Map<String, Object> map);

    @POST("api/getGiftcoupon")
    Observable<BaseResponse<List<CouponBean>>> getGiftcoupon(@Body Map<String, Object> map);

    @POST("api/getGoodsCollect")
    Observable<BaseResponse<Object>> getGoodsCollect(@Body Map<String, Object> map);

    @POST("api/getGoodsCollectList")
    Observable<BaseResponse<List<ShoppingList.GoodsBean>>> getGoodsCollectList(@Body Map<String, Object> map);

    @POST("api/getGoodsList")
    Observable<BaseResponse<List<GoodsBean>>> getGoodsList(@Body Map<String, Object> map);

    /**
     * getMyCallBackInfo and index both decode into LoginData.
     */
    @POST("api/getMyCallBackInfo")
    Observable<BaseResponse<LoginData>> getMyCallBackInfo(@Body Map<String, Object> map);

    @POST("api/getNoticeInfo")
    Observable<BaseResponse<HomeNoticeBean>> getNoticeInfo(@Body Map<String, Object> map);

    /**
     * Returns one OrderList page; its haveNext flag decides whether another page is requested.
     */
    @POST("api/getOrderList")
    Observable<BaseResponse<OrderList>> getOrderList(@Body Map<String, Object> map);

    @POST("api/getPreviewList")
    Observable<BaseResponse<List<GoodsPreviewBean>>> getPreviewList(@Body Map<String, Object> map);

    @POST("api/getPropsList")
    Observable<BaseResponse<List<GoodsBean>>> getPropsList(@Body Map<String, Object> map);

    @POST("api/getRedBaoInfo")
    Observable<BaseResponse<RedBaoBean>> getRedBaoInfo(@Body Map<String, Object> map);

    /**
     * Search hits are SearchData.GoodsBean, which extends ShoppingList.GoodsBean, so they carry
     * the same item fields as getShopping pages.
     */
    @POST("api/getSearch")
    Observable<BaseResponse<SearchData>> getSearch(@Body Map<String, Object> map);

    @POST("api/getShareInfo")
    Observable<BaseResponse<ShareInfoBean>> getShareInfo(@Body Map<String, Object> map);

    @POST("api/getShopping")
    Observable<BaseResponse<ShoppingList>> getShopping(@Body Map<String, Object> map);

    @POST("api/getStrack")
    Observable<BaseResponse<StrackBean>> getStrack(@Body Map<String, Object> map);

    @POST("api/getUserInfo")
    Observable<BaseResponse<UserInfoDate>> getUserInfo(@Body Map<String, Object> map);

    @POST("api/giftChip")
    Observable<BaseResponse<Object>> giftChip(@Body Map<String, Object> map);

    @POST("api/goodsCreate")
    Observable<BaseResponse<ComfirmOrderRes>> goodsCreate(@Body Map<String, Object> map);

    @POST("api/index")
    Observable<BaseResponse<LoginData>> index(@Body Map<String, Object> map);

    @POST("api/logout")
    Observable<BaseResponse<Object>> logout(@Body Map<String, Object> map);

    /**
     * The five look endpoints decode their data part as a plain String.
     */
    @POST("api/lookAgreement")
    Observable<BaseResponse<String>> lookAgreement(@Body Map<String, Object> map);

    @POST("api/lookContact")
    Observable<BaseResponse<String>> lookContact(@Body Map<String, Object> map);

    @POST("api/lookPrivacy")
    Observable<BaseResponse<String>> lookPrivacy(@Body Map<String, Object> map);

    @POST("api/lookProblem")
    Observable<BaseResponse<String>> lookProblem(@Body Map<String, Object> map);

    @POST("api/lookRule")
    Observable<BaseResponse<String>> lookRule(@Body Map<String, Object> map);

    @POST("api/openBox")
    Observable<BaseResponse<OpenBoxBean>> openBox(@Body Map<String, Object> map);

    /**
     * payGoods and payShowGoods answer with different beans: PayInfoBean carries orderNo and msg,
     * PayShowBean carries a price, and both have a paid flag.
     */
    @POST("api/payGoods")
    Observable<BaseResponse<PayInfoBean>> payGoods(@Body Map<String, Object> map);

    @POST("api/payShowGoods")
    Observable<BaseResponse<PayShowBean>> payShowGoods(@Body Map<String, Object> map);

    /**
     * The buy plans come back as a list of RollBean, whose prices are all Strings.
     */
    @POST("api/preOpenBoxInfo")
    Observable<BaseResponse<List<RollBean>>> preOpenBoxInfo(@Body Map<String, Object> map);

    @POST("api/putAddress")
    Observable<BaseResponse<Object>> putAddress(@Body Map<String, Object> map);

    @POST("api/recoveryGoods")
    Observable<BaseResponse<RecoveryBean>> recoveryGoods(@Body Map<String, Object> map);

    @POST("api/resetPwd")
    Observable<BaseResponse<Object>> resetPwd(@Body Map<String, Object> map);

    @POST("api/resolveGoods")
    Observable<BaseResponse<Object>> resolveGoods(@Body Map<String, Object> map);

    @POST("api/saleGoods")
    Observable<BaseResponse<SaleBean>> saleGoods(@Body Map<String, Object> map);

    @POST("api/setPwd")
    Observable<BaseResponse<Object>> setPwd(@Body Map<String, Object> map);

    /**
     * submitGoods decodes into ShoppingDetail, the same type that getDetail returns.
     */
    @POST("api/submitGoods")
    Observable<BaseResponse<ShoppingDetail>> submitGoods(@Body Map<String, Object> map);

    @POST("api/submitQuest")
    Observable<BaseResponse<Object>> submitQuest(@Body Map<String, Object> map);

    @GET("sns/oauth2/access_token")
    Observable<WxInfoBean> getWxInfo(@QueryMap Map<String, Object> map);
}
