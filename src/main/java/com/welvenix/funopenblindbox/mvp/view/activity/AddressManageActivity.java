/*
 * Lets the user list, add, edit and delete shipping addresses on one screen, with an input form
 * above a list. fetchData asks AddressPresenter for the list, and onGerAddressListSuccess fills
 * the adapter and toggles the empty view. The form shares state through editing and the six region
 * fields: fillForm resets them, the city picker fills them, and save reads them to choose between
 * a new-address request and an edit request. Each successful put, edit or delete clears the form
 * and reloads the list.
 */
package com.welvenix.funopenblindbox.mvp.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.address.JDCityPicker;
import com.welvenix.funopenblindbox.base.BaseHeadMvpActivity;
import com.welvenix.funopenblindbox.entity.AddressData;
import com.welvenix.funopenblindbox.listener.AddressView;
import com.welvenix.funopenblindbox.mvp.presenter.AddressPresenter;
import com.welvenix.funopenblindbox.utils.HttpUtils;
import com.welvenix.funopenblindbox.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收货地址管理：列表、新增、编辑、删除。"isResultOk" 为 true 时点击地址把它作为 "item" 返回。
 */
public class AddressManageActivity extends BaseHeadMvpActivity<AddressPresenter> implements AddressView, View.OnClickListener {

    private EditText mEtName;
    private EditText mEtPhone;
    private EditText mEtAddress;
    private TextView mTvRegion;
    private TextView mFormTitle;
    private AddressAdapter mAdapter;
    /**
     * Read once in initBundleData. When it is false, tapping a row does nothing.
     */
    private boolean isResultOk;
    /**
     * The address being edited; null while adding a new one.
     */
    private AddressData editing;
    /**
     * Region names and ids that are sent with every save. They start empty.
     */
    private String provinceName = "", cityName = "", areaName = "", provinceId = "", cityId = "", areaId = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_address_manage;
    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("收货地址");
        isResultOk = getIntent().getBooleanExtra("isResultOk", false);
    }

    @Override
    protected void init() {
        mEtName = findViewById(R.id.address_et_name);
        mEtPhone = findViewById(R.id.address_et_phone);
        mEtAddress = findViewById(R.id.address_et_detail);
        mTvRegion = findViewById(R.id.address_tv_region);
        mFormTitle = findViewById(R.id.address_form_title);
        mTvRegion.setOnClickListener(this);
        findViewById(R.id.address_btn_save).setOnClickListener(this);
        findViewById(R.id.address_btn_new).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.address_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AddressAdapter(new ArrayList<AddressData>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Outside selection mode the tap is ignored, and only the edit and delete buttons
                // act.
                if (isResultOk) {
                    // The tapped AddressData goes back as the extra "item". putExtra only accepts
                    // it because AddressData fits one of the Intent overloads, such as Parcelable
                    // or Serializable.
                    setResult(RESULT_OK, new Intent().putExtra("item", mAdapter.getData().get(position)));
                    finish();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AddressData item = mAdapter.getData().get(position);
                // Both buttons are registered in AddressAdapter.convert. A child click on any
                // other id does nothing.
                if (view.getId() == R.id.address_item_delete) {
                    Map<String, String> map = new HashMap<>();
                    map.put("id", item.getId());
                    // Delete sends only the id, wrapped by HttpUtils.buildSignedParams like every
                    // request on this screen.
                    mPresenter.onDelAddressList(HttpUtils.buildSignedParams(map));
                } else if (view.getId() == R.id.address_item_edit) {
                    fillForm(item);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        // Starts in add mode with an empty form, before any list arrives.
        fillForm(null);
    }

    @Override
    protected void fetchData() {
        // The list request has no parameters of its own, but an empty map still goes through
        // buildSignedParams.
        mPresenter.onGetAddressList(HttpUtils.buildSignedParams(new HashMap<String, String>()));
    }

    /**
     * Puts an address into the form for editing, or clears the form for a new one (null).
     */
    private void fillForm(AddressData item) {
        // editing decides later in save whether the form is sent as a new address or as an edit.
        editing = item;
        mFormTitle.setText(item == null ? "新增地址" : "编辑地址");
        mEtName.setText(item == null ? "" : item.getName());
        mEtPhone.setText(item == null ? "" : item.getPhone());
        mEtAddress.setText(item == null ? "" : item.getAddress());
        // Example: an item with province A, city B and area C shows "ABC" as the region.
        // provinceName stays non-empty, so save passes its region check.
        provinceName = item == null ? "" : item.getProvinceName();
        cityName = item == null ? "" : item.getCityName();
        areaName = item == null ? "" : item.getAreaName();
        // AddressData gives only names here, so the ids are cleared even when editing. Saving an
        // edit without opening the picker sends the old names with empty ids.
        provinceId = "";
        cityId = "";
        areaId = "";
        mTvRegion.setText(item == null ? "" : provinceName + cityName + areaName);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.address_tv_region) {
            // Picking a region replaces all six fields at once, including the ids that fillForm
            // cleared.
            JDCityPicker picker = new JDCityPicker(this, new JDCityPicker.onCitySelect() {
                @Override
                public void onSelect(String sheng, String shi, String qu, String shengId, String shiId, String quId) {
                    provinceName = sheng;
                    cityName = shi;
                    areaName = qu;
                    provinceId = shengId;
                    cityId = shiId;
                    areaId = quId;
                    mTvRegion.setText(sheng + shi + qu);
                }
            }, 1);
            picker.showAtLocation(v.getRootView(), Gravity.BOTTOM, 0, 0);
        } else if (v.getId() == R.id.address_btn_new) {
            fillForm(null);
        } else if (v.getId() == R.id.address_btn_save) {
            save();
        }
    }

    private void save() {
        String name = mEtName.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        String address = mEtAddress.getText().toString().trim();
        // The checks run in form order and stop at the first empty field, so only one toast shows.
        // For the region, only provinceName is checked; cityName and areaName are not.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入收货人");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
        } else if (TextUtils.isEmpty(provinceName)) {
            ToastUtils.show("请选择所在地区");
        } else if (TextUtils.isEmpty(address)) {
            ToastUtils.show("请输入详细地址");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("name", name);
            map.put("phone", phone);
            map.put("provinceName", provinceName);
            map.put("cityName", cityName);
            map.put("areaName", areaName);
            map.put("provinceId", provinceId);
            map.put("cityId", cityId);
            map.put("areaId", areaId);
            map.put("address", address);
            // When editing is null the form is a new address. Otherwise the same map plus the
            // edited id goes to the edit request.
            if (editing == null) {
                mPresenter.onPutAddressList(HttpUtils.buildSignedParams(map));
            } else {
                map.put("id", editing.getId());
                mPresenter.onEditAddressList(HttpUtils.buildSignedParams(map));
            }
        }
    }

    @Override
    public void onGerAddressListSuccess(List<AddressData> list) {
        // A null list becomes an empty list before it reaches the adapter. The empty view shows
        // whenever the adapter then holds no rows.
        mAdapter.setNewData(list == null ? new ArrayList<AddressData>() : list);
        findViewById(R.id.address_empty).setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPutAddressSuccess(Object o) {
        ToastUtils.show("保存成功");
        // Clearing the form returns to add mode, so the next save cannot reuse the old editing id.
        // The list is then fetched again to show the change.
        fillForm(null);
        fetchData();
    }

    @Override
    public void onEditAddressSuccess(Object o) {
        // An edit success is handled exactly like an add success.
        onPutAddressSuccess(o);
    }

    @Override
    public void onDelAddressSuccess(Object o) {
        ToastUtils.show("删除成功");
        // Clearing also drops editing, in case the deleted address was loaded in the form.
        fillForm(null);
        fetchData();
    }

    @Override
    public void onFailure(int code, String msg) {
        // Every failure only shows msg as a toast; the form and the list stay as they were.
        ToastUtils.show(msg);
    }

    /**
     * 地址列表：姓名、电话、完整地址，编辑与删除两个按钮。
     */
    private static class AddressAdapter extends BaseQuickAdapter<AddressData, BaseViewHolder> {

        AddressAdapter(List<AddressData> data) {
            super(R.layout.activity_address_manage_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddressData item) {
            // Example: name N and phone P give "N  P", then a line break, then "ABC" joined
            // directly to the street address.
            helper.setText(R.id.address_item_text, item.getName() + "  " + item.getPhone() + "\n"
                    + item.getProvinceName() + item.getCityName() + item.getAreaName() + item.getAddress());
            // Makes both buttons report through the child-click listener that init sets.
            helper.addOnClickListener(R.id.address_item_edit, R.id.address_item_delete);
        }
    }
}
