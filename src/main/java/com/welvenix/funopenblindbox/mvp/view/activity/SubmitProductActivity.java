/*
 * Shows a confirmation screen for extracting a held item. The item is read from the intent, the
 * presenter is asked for its details, and the returned details fill in the image, title, prices,
 * option groups and delivery address. The user sets a quantity from 1 up to the held count and
 * picks an address through a result-returning address screen. Submitting sends the goods id, the
 * checked option value ids, the address id and the quantity to the presenter. Presenter callbacks
 * drive the rest: preSubmitGoodsSuccess fills the view, onExtractSuccess posts a refresh event and
 * opens the success screen, and onFailure shows the message.
 */
package com.welvenix.funopenblindbox.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.adapter.PreSubmitAdapter;
import com.welvenix.funopenblindbox.base.BaseHeadMvpActivity;
import com.welvenix.funopenblindbox.entity.AddressData;
import com.welvenix.funopenblindbox.entity.GoodsBean;
import com.welvenix.funopenblindbox.entity.ShoppingDetail;
import com.welvenix.funopenblindbox.events.RefreshProduct;
import com.welvenix.funopenblindbox.fresco.FrescoHelper;
import com.welvenix.funopenblindbox.listener.SubmitView;
import com.welvenix.funopenblindbox.mvp.presenter.SubmitPresenter;
import com.welvenix.funopenblindbox.utils.ActivityNavigator;
import com.welvenix.funopenblindbox.utils.HttpUtils;
import com.welvenix.funopenblindbox.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SubmitProductActivity extends BaseHeadMvpActivity<SubmitPresenter> implements SubmitView {

    @BindView(R.id.m_image)
    SimpleDraweeView mImage;
    @BindView(R.id.m_title)
    TextView mTitle;
    @BindView(R.id.m_real_price)
    TextView mRealPrice;

    @BindView(R.id.m_num)
    TextView mNum;
    @BindView(R.id.m_layout_buy_num)
    RelativeLayout mLayoutBuyNum;
    @BindView(R.id.m_price)
    TextView mPrice;
    @BindView(R.id.btnSubmit)
    TextView btnSubmit;
    @BindView(R.id.m_layout_close)
    View mLayoutClose;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.m_layout_address)
    LinearLayout mLayoutAddress;
    @BindView(R.id.m_layout_no_address)
    RelativeLayout mLayoutNoAddress;
    @BindView(R.id.m_detail_address)
    TextView mDetailAddress;
    //收件人
    @BindView(R.id.m_name)
    TextView mName;
    @BindView(R.id.m_phone)
    TextView mPhone;

    /**
     * Quantity to extract. It starts at 1, the decrease button never lets it go below 1, and it is
     * capped at numAll when numAll is set.
     */
    private int num = 1;
    /**
     * Held count from the fetched details, filled in by initPre; it bounds the increase button.
     */
    private int numAll;
    /**
     * Replaced by the intent extra in initBundleData, which must happen before fetchData reads its
     * goods id.
     */
    private GoodsBean warehouseModel = new GoodsBean();
    /**
     * Starts as an empty instance until preSubmitGoodsSuccess replaces it. Its express object is
     * then mutated by the address result, and its option checks are mutated by initPre, so submit
     * reads the latest choices from here.
     */
    private ShoppingDetail detailsModel = new ShoppingDetail();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_submit_product;
    }

    @Override
    protected void initBundleData() {
        // Takes the item passed under the "item" key; fetchData and submit both use its goods id.
        warehouseModel = (GoodsBean) getIntent().getSerializableExtra("item");
        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backFinshNoAnim();
            }
        });
    }

    @Override
    protected void init() {
        btnSubmit.setText("确认提取");
    }

    @Override
    protected void fetchData() {
        // Hides the inherited action bar and darkens the status bar, because this screen draws its
        // own header with a home button.
        if (mActionBar != null) {
            mActionBar.setVisibility(View.GONE);
        }
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.black).init();
        }
        // The detail request carries only the goods id; the reply arrives in
        // preSubmitGoodsSuccess.
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", warehouseModel.getGoodsId());
        mPresenter.preSubmitGoods(HttpUtils.buildSignedParams(map));
    }

    /**
     * 初始化页面显示
     */
    private void initPre() {
        // Stored so the increase button can compare num against the held count.
        numAll = detailsModel.getNum();
        FrescoHelper.loadImage(mImage, detailsModel.getIcon());
        mTitle.setText(detailsModel.getName());
        mPrice.setText(detailsModel.getMoney());
        mRealPrice.setText(String.format(mContext.getString(R.string.price), detailsModel.getPrice()));

        // Pre-checks the first value of every option group, so a submit with no user change sends
        // one id per group; groups with no values are skipped.
        if (detailsModel.getSku().size() > 0) {
            int length = detailsModel.getSku().size();
            for (int i = 0; i < length; i++) {
                if (detailsModel.getSku().get(i).getValues().size() > 0) {
                    detailsModel.getSku().get(i).getValues().get(0).setIsCheck(true);
                }
            }
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets the same option list the submit loop reads, so checks changed through
        // the adapter are what get sent.
        PreSubmitAdapter adapter = new PreSubmitAdapter(detailsModel.getSku());
        adapter.setOnGetCurPriceClick(new PreSubmitAdapter.GetCurPriceListener() {
            @Override
            public void onGetCurPrice(String price) {

            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 选择地址显示
     */
    private void showAddress() {
        // An empty express id means no address is chosen. Showing the no-address layout here is
        // also what blocks submit.
        if (TextUtils.isEmpty(detailsModel.getExpress().getId())) {
            mLayoutNoAddress.setVisibility(View.VISIBLE);
            mLayoutAddress.setVisibility(View.GONE);
        } else {
            mLayoutNoAddress.setVisibility(View.GONE);
            mLayoutAddress.setVisibility(View.VISIBLE);
            // Parts are joined with no separator, e.g. province "A" + city "B" + area "C" + street
            // "D" gives "ABCD".
            String address = detailsModel.getExpress().getProvinceName() + detailsModel.getExpress().getCityName() + detailsModel.getExpress().getAreaName() + detailsModel.getExpress().getAddress();
            mDetailAddress.setText(address);
            mName.setText(detailsModel.getExpress().getName());
            mPhone.setText(detailsModel.getExpress().getPhone());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the address picker started in onClick; other results are ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            AddressData addressData = (AddressData) data.getSerializableExtra("item");
            if (addressData == null)
                return;
            // Copies into the existing express object rather than replacing it, so submit's
            // addressId and showAddress both see the new choice.
            detailsModel.getExpress().setId(String.valueOf(addressData.getId()));
            detailsModel.getExpress().setPhone(addressData.getPhone());
            detailsModel.getExpress().setName(addressData.getName());
            detailsModel.getExpress().setProvinceName(addressData.getProvinceName());
            detailsModel.getExpress().setCityName(addressData.getCityName());
            detailsModel.getExpress().setAreaName(addressData.getAreaName());
            detailsModel.getExpress().setAddress(addressData.getAddress());
            showAddress();
        }
    }

    @OnClick({R.id.m_layout_address, R.id.m_layout_no_address, R.id.m_decrease_num, R.id.m_increase_num, R.id.btnSubmit, R.id.m_layout_close})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.m_layout_address || id == R.id.m_layout_no_address) {
            Bundle bundle = new Bundle();
            // Passes the isResultOk flag to the address screen, which is opened with request code
            // 1 so its pick returns to onActivityResult.
            bundle.putBoolean("isResultOk", true);
            ActivityNavigator.start(this, AddressManageActivity.class, bundle, 1, R.anim.anim_slide_in_from_bottom, R.anim.anim_slide_out_from_bottom_fast);
        } else if (id == R.id.m_decrease_num) {
            // Decrease stops at 1, e.g. num 2 → 1, then a further tap only shows a toast.
            if (num == 1) {
                ToastUtils.show("提取数量最少为1");
                return;
            }
            num--;
            mNum.setText(num + "");

        } else if (id == R.id.m_increase_num) {
            // When isUnset reports numAll as set, increase stops at the held count, e.g. numAll 3
            // lets num reach 3 but not 4. Otherwise there is no upper limit.
            if (!ActivityNavigator.isUnset(numAll)) {
                if (num >= numAll) {
                    ToastUtils.show("提取数量不能大于持有数量");
                    return;
                }
            }
            num++;
            mNum.setText(num + "");
        } else if (id == R.id.btnSubmit) {
            // Uses the no-address layout's visibility as the "no address chosen" test, which
            // showAddress keeps in step with the express id.
            if (mLayoutNoAddress.getVisibility() == View.VISIBLE) {
                ToastUtils.show("请先选择收获地址");
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("goodsId", warehouseModel.getGoodsId());
            // Joins every checked value id with commas, e.g. checked ids 12 and 34 give "12,34,",
            // trimmed to "12,34"; if nothing is checked, an empty string is sent.
            StringBuffer buffer = new StringBuffer();
            for (ShoppingDetail.SkuBean skuBean : detailsModel.getSku()) {
                for (ShoppingDetail.SkuBean.ValuesBean valuesBean : skuBean.getValues()) {
                    if (valuesBean.getIsCheck()) {
                        buffer.append(valuesBean.getId());
                        buffer.append(",");
                    }
                }
            }
            // drop the trailing comma
            String skuIds = buffer.toString();
            map.put("skuId", skuIds.isEmpty() ? "" : skuIds.substring(0, skuIds.length() - 1));
            map.put("addressId", detailsModel.getExpress().getId());
            map.put("num", String.valueOf(num));
            mPresenter.onExtract(HttpUtils.buildSignedParams(map));
        } else if (id == R.id.m_layout_close) {
            backFinshNoAnim();
        }
    }

    @Override
    public void onExtractSuccess(Object model) {
        // Posts RefreshProduct so subscribers can reload their product lists before this screen
        // closes.
        EventBus.getDefault().post(new RefreshProduct());
        ToastUtils.show("提取成功");
        Bundle bundle = new Bundle();
        // Hands index 3 to the success screen, then finishes so the back button does not return
        // here.
        bundle.putInt("index", 3);
        ActivityNavigator.startActivity(this, ExtractSuccessActivity.class, bundle);
        finish();
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void preSubmitGoodsSuccess(ShoppingDetail data) {
        // A null reply keeps the current model, which is still the empty default on first load,
        // yet the view is filled in either way.
        if (data != null)
            detailsModel = data;
        initPre();
        showAddress();
    }
}
