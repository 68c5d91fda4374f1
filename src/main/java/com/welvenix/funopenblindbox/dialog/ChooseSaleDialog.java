/*
 * Declares the views of a sale-choice dialog and one click handler for its clickable views. The
 * views are an image, title, price and money texts, a list, a count, a unit, two payment choices,
 * a submit button, a close area and a quantity area. ChooseSaleDialog_ViewBinding assigns every
 * field and routes all clicks to onClick.
 */
package com.welvenix.funopenblindbox.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.funopenblindbox.R;

public class ChooseSaleDialog extends Dialog {
    @BindView(R.id.img_choose)
    SimpleDraweeView mImage;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_price)
    TextView mPrice;
    @BindView(R.id.tv_money)
    TextView mMoney;
    @BindView(R.id.layout_close)
    RelativeLayout mLayoutClose;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_num)
    TextView mNum;
    @BindView(R.id.tv_coin_pay)
    TextView btnCoinPay;
    @BindView(R.id.tv_unit)
    TextView mUnit;
    @BindView(R.id.ll_cash_pay)
    LinearLayout btnCashPay;
    @BindView(R.id.tv_submit)
    TextView btnSubmit;
    @BindView(R.id.layout_buy_num)
    RelativeLayout mLayout_BuyNum;

    /**
     * Six ids route here, but only four of them are bound fields. tv_reduce and tv_add have no
     * field and reach the dialog only through this handler, which tells all six apart by view id.
     */
    @OnClick({R.id.tv_reduce, R.id.tv_add, R.id.ll_cash_pay, R.id.tv_coin_pay, R.id.layout_close, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reduce:
                break;
            case R.id.tv_add:
                break;
            case R.id.ll_cash_pay:
                break;
            case R.id.tv_coin_pay:
                break;
            case R.id.layout_close:
                break;
            case R.id.tv_submit:
                break;
        }
    }

    protected ChooseSaleDialog() {
        super(null);
    }
}
