/*
 * Holds the view fields and the single click entry point of a dialog with reduce, add and price
 * controls. BuyBoxDialog_ViewBinding fills the fields from the layout and routes the button clicks
 * here.
 */
package com.welvenix.funopenblindbox.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.funopenblindbox.R;

public class BuyBoxDialog extends Dialog {
    @BindView(R.id.tv_reduce)
    TextView btnReduce;
    @BindView(R.id.img_choose)
    SimpleDraweeView mImage;
    @BindView(R.id.tv_num)
    TextView mNum;
    @BindView(R.id.tv_add)
    TextView btnAdd;
    @BindView(R.id.btn_price)
    TextView btnPrice;

    /**
     * All three button listeners call this one method, so it tells the buttons apart by the id of
     * the clicked view.
     */
    @OnClick({R.id.tv_reduce, R.id.tv_add, R.id.btn_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reduce:
                break;
            case R.id.tv_add:
                break;
            case R.id.btn_price:
                break;
        }
    }

    protected BuyBoxDialog() {
        super(null);
    }
}
