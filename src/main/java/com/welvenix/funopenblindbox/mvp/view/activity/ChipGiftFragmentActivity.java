/*
 * Lets the user give some of a chip to another user identified by phone number. initBundleData
 * reads the chip from the "item" extra and relabels the action button, and init shows the chip's
 * image, name and owned count. onClick validates the phone and the count, then shows a confirm
 * dialog. Confirming sends fragmentId, phone and count through the presenter's onGiftChip.
 * onGiftChipSuccess opens the success screen, closes this one and posts a refresh event, while
 * onFailure only shows the message.
 */
package com.welvenix.funopenblindbox.mvp.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.base.BaseHeadMvpActivity;
import com.welvenix.funopenblindbox.dialog.ConfirmDialog;
import com.welvenix.funopenblindbox.entity.GoodsBean;
import com.welvenix.funopenblindbox.entity.SaleBean;
import com.welvenix.funopenblindbox.events.RefreshProduct;
import com.welvenix.funopenblindbox.fresco.FrescoHelper;
import com.welvenix.funopenblindbox.listener.SaleListener;
import com.welvenix.funopenblindbox.mvp.presenter.SalePresenter;
import com.welvenix.funopenblindbox.utils.ActivityNavigator;
import com.welvenix.funopenblindbox.utils.HttpUtils;
import com.welvenix.funopenblindbox.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 碎片界面-赠送功能
 */
public class ChipGiftFragmentActivity extends BaseHeadMvpActivity<SalePresenter> implements SaleListener {

    @BindView(R.id.image)
    SimpleDraweeView mImage;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.number)
    TextView mNumber;
    @BindView(R.id.layout_buy_num)
    RelativeLayout mLayoutBuyNum;
    @BindView(R.id.btn_buy)
    TextView btnBuy;
    @BindView(R.id.layout_close)
    View mLayoutClose;
    private GoodsBean warehouseModel = new GoodsBean();
    /**
     * Holds the most recent confirm dialog. Each valid tap on btn_buy builds a new one.
     */
    private ConfirmDialog dialogResult;
    @BindView(R.id.et_gift_num )
    EditText mEtGiftNum;
    /**
     * Found with findViewById in initBundleData rather than bound, so it can be used only after
     * that method has run.
     */
    private EditText mEtPhone;
    private int num = 1;
    private int type =1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_chip_gift;
    }

    @Override
    protected void fetchData() {
        //设置view成沉浸式状态栏
        if (mActionBar != null) {
            mActionBar.setVisibility(View.GONE);
        }
        if (null != mImmersionBar) {
            mImmersionBar.statusBarColor(R.color.colorBgTheme).init();
        }
    }

    @Override
    protected void init() {
        FrescoHelper.loadImage(mImage, warehouseModel.getIcon());
        mTitle.setText(warehouseModel.getName());
        mNumber.setText("拥有数量：" + warehouseModel.getNum());
    }

    @Override
    protected void initBundleData() {
        // The "type" extra, or 1 when the intent has none.
        type = getIntent().getIntExtra("type",1);
        warehouseModel = (GoodsBean) getIntent().getSerializableExtra("item");
        if (warehouseModel == null) {
            warehouseModel = new GoodsBean();
        }
        btnBuy.setText("确认赠送");
        mEtPhone = findViewById(R.id.et_phone);
        //返回按钮监听
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backFinshNoAnim();
            }
        });
    }

    @OnClick({R.id.btn_buy, R.id.layout_close})
    public void onClick(View view) {
        // Taps that ActivityNavigator.isFastClick flags are dropped before any validation runs.
        if (ActivityNavigator.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_buy:
                final String phone = mEtPhone.getText().toString().trim();
                // This local count is the typed text. It shadows the num field and is later sent
                // as the trimmed string.
                final String num = mEtGiftNum.getText().toString().trim();
                if(TextUtils.isEmpty(phone)){
                    // An empty phone field shows the field's own hint as the prompt.
                    ToastUtils.show(mEtPhone.getHint().toString());
                    return;
                }
                // The checks run in order: empty phone, then a count that is missing or below 1,
                // then a count above the owned number. Example: when owning 5, entering 0 or 7 is
                // rejected, while 3 opens the dialog showing "x3".
                if(TextUtils.isEmpty(num) || Integer.valueOf(num)<1){
                    ToastUtils.show("赠送数量最少为1");
                    return;
                }
                if(Integer.valueOf(num)>warehouseModel.getNum()){
                    ToastUtils.show("赠送数量不能大于持有数量");
                    return;
                }
                //弹框确认
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.init();
                dialogResult = dialog;
                dialogResult.setTitle("提示");
                dialogResult.setMessage("您确定将碎片赠送给"+phone+"的用户吗？");
                dialogResult.setImage(warehouseModel.getIcon());
                dialogResult.setCountText("x"+num);
                // Only the positive button sends the request. phone and num are final locals, so
                // the dialog sends exactly the values validated above.
                dialogResult.setPositiveButton("确定", R.color.colorTopTabSelected, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //请求接口
                        toGiftFragment(phone,num);
                    }
                });
                // The cancel button adds no action of its own.
                dialogResult.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//取消
                    }
                });
                dialogResult.show();
                break;
            case R.id.layout_close:
                backFinshNoAnim();
                break;
        }
    }

    @Override
    public void onSaleSuccess(SaleBean saleModel) {

    }

    /**
     * 赠送碎片
     */
    private void toGiftFragment(String phone,String giftNum){
        Map<String, String> params = new HashMap<String, String>();
        // The request carries the chip's id, the recipient's phone and the count as typed.
        params.put("fragmentId", warehouseModel.getId());
        params.put("phone",phone);
        params.put("num",giftNum);
        mPresenter.onGiftChip(HttpUtils.buildSignedParams(params));
    }

    @Override
    public void onGiftChipSuccess(Object o) {
        Bundle data = new Bundle();
        // Index 5 marks the gift result on ExtractSuccessActivity. The screen then closes and
        // RefreshProduct is posted.
        data.putInt("index", 5);
        ActivityNavigator.startActivity(this, ExtractSuccessActivity.class, data);
        finish();
        //发送刷新事件
        EventBus.getDefault().post(new RefreshProduct());
    }

    @Override
    public void onFailure(int code, String msg) {
        // A failure only shows the server message. The typed phone and count stay in place for
        // another try.
        ToastUtils.show(msg);
    }
}
