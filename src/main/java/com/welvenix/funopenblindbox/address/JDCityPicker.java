/*
 * Shows a bottom popup where the user picks a province, then a city, then an area, with each level
 * loaded from the server into a list. The three lists are owned here and shared by reference with
 * their adapters, so callbacks refill a list and then notify its adapter. Picking a province or a
 * city stores its name and id, builds the next level's adapter, then requests that level. Picking
 * an area, or confirming with all three names set, hands the six values to onCitySelect and closes
 * the popup.
 */
package com.welvenix.funopenblindbox.address;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.base.mvp.model.BaseModel;
import com.welvenix.funopenblindbox.http.HttpManager;
import com.welvenix.funopenblindbox.mvp.model.AddressChooseModel;
import com.welvenix.funopenblindbox.net.request.BaseObserver;
import com.welvenix.funopenblindbox.utils.ActivityNavigator;
import com.welvenix.funopenblindbox.utils.HttpUtils;
import com.welvenix.funopenblindbox.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JDCityPicker extends PopupWindow implements BaseModel {
    RecyclerView mRvProvince, mRvCity, mRvArea;
    ProvinceAdapter mProvinceAdapter;
    CityAdapter mCityAdapter;
    AreaAdapter mAreaAdapter;
    TextView mTvProvince, mTvCity, mTvArea;
    RelativeLayout mLlSelect;
    TextView mConfirm;
    View view;
    Context mContext;
    /**
     * Each list is passed to its adapter by reference, so clearing or filling it here changes what
     * that adapter shows after a notify.
     */
    List<CityInfoBean> provinceList = new ArrayList();
    List<CityInfoBean> cityList = new ArrayList();
    List<CityInfoBean> areaList = new ArrayList();
    onCitySelect citySelect;
    /**
     * Names and codes of the chosen levels. An empty string means that level is not chosen yet,
     * which the confirm check relies on.
     */
    String province = "";
    String city = "";
    String area = "";
    String provinceId = "";
    String cityId = "";
    String areaId = "";
    private int type = 1;
    /**
     * Created on first use, both here and before each later request.
     */
    private AddressChooseModel model;


    public JDCityPicker(Context context, onCitySelect s, int type) {
        super(context);
        mContext = context;
        citySelect = s;
        this.type = type;
        // Builds the whole view and starts the province request right away, so loading begins as
        // soon as the picker is constructed.
        init(context);
    }

    private void goOutData() {
        // Passes the values stored at this moment and then closes the popup; nothing here checks
        // that they are set.
        citySelect.onSelect(province, city, area, provinceId, cityId, areaId);
        dismiss();
    }

    private void init(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_jdpicker, null);
        mRvProvince = view.findViewById(R.id.rv_province);
        mRvCity = view.findViewById(R.id.rv_city);
        mRvArea = view.findViewById(R.id.rv_area);
        mTvProvince = view.findViewById(R.id.tv_province);
        mTvCity = view.findViewById(R.id.tv_city);
        mTvArea = view.findViewById(R.id.tv_area);
        mLlSelect = view.findViewById(R.id.rl_selectpart);
        mConfirm = view.findViewById(R.id.tv_confirm);
        // The inflated layout becomes the popup content, and every view looked up above comes from
        // it.
        setContentView(view);
        setBackgroundDrawable(new BitmapDrawable());
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // The popup spans the full width and its height fits its content.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focus lets the popup receive key events such as back.
        setFocusable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            setClippingEnabled(false);
            setOutsideTouchable(false);
        }
        // Uses the bottom-popup animation style for showing and hiding.
        setAnimationStyle(R.style.AnimBottomPopupWindow);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Levels are checked top-down, so only the first missing one is reported and the
                // popup stays open.
                if (ActivityNavigator.isEmpty(province)) {
                    ToastUtils.show("请选择省份");
                } else if (ActivityNavigator.isEmpty(city)) {
                    ToastUtils.show("请选择城市");
                } else if (ActivityNavigator.isEmpty(area)) {
                    ToastUtils.show("请选择区域");
                } else {
                    goOutData();
                }
            }
        });
        // The province tab restarts from the province list. Names and ids are cleared and all tabs
        // hidden.
        mTvProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                province = "";
                city = "";
                area = "";
                provinceId = "";
                cityId = "";
                areaId = "";
                mTvCity.setVisibility(View.GONE);
                mTvProvince.setVisibility(View.GONE);
                mTvArea.setVisibility(View.GONE);
                mLlSelect.setVisibility(View.VISIBLE);
                mRvProvince.setVisibility(View.VISIBLE);
                mRvCity.setVisibility(View.GONE);
                mRvArea.setVisibility(View.GONE);
                // Both lower lists are emptied, but the province list is kept, so the user picks
                // again from it without a new request.
                cityList.clear();
                areaList.clear();
            }
        });
        // The city tab goes back to the city list for the current province, keeping the province
        // name and id.
        mTvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                city = "";
                area = "";
                cityId = "";
                areaId = "";
                mTvCity.setVisibility(View.GONE);
                mTvArea.setVisibility(View.GONE);
                mLlSelect.setVisibility(View.VISIBLE);
                // The area list is emptied but the city list is kept, so the city rows come back
                // as they were.
                areaList.clear();
                mRvProvince.setVisibility(View.GONE);
                mRvCity.setVisibility(View.VISIBLE);
                mRvArea.setVisibility(View.GONE);
            }
        });


        // The province adapter must exist before the request below, because its success callback
        // notifies it.
        initProvince();
        Map<String, String> params = new HashMap<>();
        // The province request uses code "0" and type "1". The city and area requests below
        // instead send the chosen parent's code, with type "2" or "3".
        params.put("code", "0");
        params.put("type", "1");
        if (model == null) {
            model = new AddressChooseModel();
        }
        HttpManager.getInstance().subscribe(model.getAddressChooseList(HttpUtils.buildSignedParams(params)), new BaseObserver<List<CityInfoBean>>() {
            @Override
            public void onSuccess(List<CityInfoBean> listJson, String message) {
                provinceList.clear();
                // On an empty reply the list stays cleared.
                if (!ActivityNavigator.isEmpty(listJson)) {
                    provinceList.addAll(listJson);
                    mProvinceAdapter.notifyDataSetChanged();
                }

            }

            @Override
            protected void onFailure(int errorCode, String msg) {
            }
        });
    }

    private void initArea() {
        mRvProvince.setVisibility(View.GONE);
        mRvCity.setVisibility(View.GONE);
        mRvArea.setVisibility(View.VISIBLE);
        // Each call builds a fresh adapter over the same areaList, so the area highlight resets to
        // none.
        mAreaAdapter = new AreaAdapter(areaList, mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvArea.setLayoutManager(layoutManager);
        mRvArea.setAdapter(mAreaAdapter);
        mAreaAdapter.setOnItemListener(new AreaAdapter.onItemClick() {
            @Override
            public void onClick(int i, String itemName) {
                // Highlights the row, then records its name and code. Area is the last level, so
                // the choice is delivered at once.
                mAreaAdapter.setSelection(i);
                mAreaAdapter.notifyDataSetChanged();
                area = itemName;
                areaId = areaList.get(i).getCode();
                mTvArea.setVisibility(View.VISIBLE);
                mTvArea.setText(area);
                mLlSelect.setVisibility(View.GONE);
                goOutData();
            }
        });
    }

    private void initCity() {
        mRvProvince.setVisibility(View.GONE);
        mRvCity.setVisibility(View.VISIBLE);
        mRvArea.setVisibility(View.GONE);
        // Each province pick gets a new adapter over the shared cityList, so the previous city
        // highlight does not carry over.
        mCityAdapter = new CityAdapter(cityList, mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvCity.setLayoutManager(layoutManager);
        mRvCity.setAdapter(mCityAdapter);
        mCityAdapter.setOnItemListener(new CityAdapter.onItemClick() {
            @Override
            public void onClick(int i, String itemName) {
                // Highlights first, then reads name and code from cityList at the index the
                // adapter reports from the row it bound.
                mCityAdapter.setSelection(i);
                mCityAdapter.notifyDataSetChanged();
                city = itemName;
                cityId = cityList.get(i).getCode();
                mTvCity.setVisibility(View.VISIBLE);
                mTvCity.setText(city);
                // initArea runs before the request so that mAreaAdapter exists when the reply
                // arrives and calls notifyDataSetChanged on it.
                initArea();

                Map<String, String> params = new HashMap<>();
                // The chosen city's code becomes the parent code for the area request.
                params.put("code", cityList.get(i).getCode());
                params.put("type", "3");
                if (model == null) {
                    model = new AddressChooseModel();
                }
                HttpManager.getInstance().subscribe(model.getAddressChooseList(HttpUtils.buildSignedParams(params)), new BaseObserver<List<CityInfoBean>>() {
                    @Override
                    public void onSuccess(List<CityInfoBean> listJson, String message) {
                        // Cleared before filling, so each reply replaces the previous city's
                        // areas.
                        areaList.clear();
                        if (!ActivityNavigator.isEmpty(listJson)) {
                            areaList.addAll(listJson);
                            mAreaAdapter.notifyDataSetChanged();
                        } else {
                            goOutData();
                        }
                    }

                    @Override
                    protected void onFailure(int errorCode, String msg) {
                    }
                });
            }
        });
    }

    private void initProvince() {
        mRvProvince.setVisibility(View.VISIBLE);
        mRvCity.setVisibility(View.GONE);
        mRvArea.setVisibility(View.GONE);
        mProvinceAdapter = new ProvinceAdapter(provinceList, mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvProvince.setLayoutManager(layoutManager);
        mRvProvince.setAdapter(mProvinceAdapter);
        mProvinceAdapter.setOnItemListener(new ProvinceAdapter.onItemClick() {
            @Override
            public void onClick(int i, String itemName) {
                // Stores the province and shows it on its tab before the city request. initCity
                // must come first, for the same reason as initArea.
                mProvinceAdapter.setSelection(i);
                mProvinceAdapter.notifyDataSetChanged();
                province = itemName;
                // The stored id is the item's code, the same value sent as the parent code in the
                // city request.
                provinceId = provinceList.get(i).getCode();
                mTvProvince.setVisibility(View.VISIBLE);
                mTvProvince.setText(province);
                initCity();
                Map<String, String> params = new HashMap<>();
                params.put("code", provinceList.get(i).getCode());
                params.put("type", "2");
                if (model == null) {
                    model = new AddressChooseModel();
                }
                HttpManager.getInstance().subscribe(model.getAddressChooseList(HttpUtils.buildSignedParams(params)), new BaseObserver<List<CityInfoBean>>() {
                    @Override
                    public void onSuccess(List<CityInfoBean> listJson, String message) {
                        // Cleared before filling, so repeated replies do not append to earlier
                        // cities.
                        cityList.clear();
                        if (!ActivityNavigator.isEmpty(listJson)) {
                            cityList.addAll(listJson);
                            mCityAdapter.notifyDataSetChanged();
                        } else {
                            // A province with no cities ends the selection right away, with
                            // city and area still empty.
                            goOutData();
                        }
                    }

                    @Override
                    protected void onFailure(int errorCode, String msg) {
                    }
                });
            }
        });
        // Draws the province list as it stands; at construction it stays empty until the request
        // returns.
        mProvinceAdapter.notifyDataSetChanged();
    }

    /**
     * Acts only when code equals "0". The array text is read from data and routed by dataType to
     * the province, city or district list.
     */
    @Override
    public void showResult(String code, String data, String dataType) {
        if (code.equals("0")) {
            // A dataType that matches none of the three names leaves every list as it is.
            if (dataType.equals("provinceList")) {
                provinceList.clear();
                if (!ActivityNavigator.isEmpty(data)) {
                    // The text must parse as a JSON array of CityInfoBean. JSON.parseArray throws
                    // otherwise, and the list stays cleared.
                    provinceList.addAll(JSON.parseArray(data, CityInfoBean.class));
                    mProvinceAdapter.notifyDataSetChanged();
                }
            } else if (dataType.equals("cityList")) {
                cityList.clear();
                if (!ActivityNavigator.isEmpty(data)) {
                    cityList.addAll(JSON.parseArray(data, CityInfoBean.class));
                    mCityAdapter.notifyDataSetChanged();
                }
            } else if (dataType.equals("districtList")) {
                areaList.clear();
                if (!ActivityNavigator.isEmpty(data)) {
                    areaList.addAll(JSON.parseArray(data, CityInfoBean.class));
                    mAreaAdapter.notifyDataSetChanged();
                }
            }

        }
    }

    public interface onCitySelect {
        /**
         * Arguments arrive in order: province, city and area names, then their three codes.
         */
        void onSelect(String sheng, String shi, String qu, String shengId, String sshiId, String quId);
    }
}
