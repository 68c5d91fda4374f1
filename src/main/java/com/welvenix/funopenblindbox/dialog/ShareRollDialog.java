/*
 * Unlike the other dialogs, this one builds its views in the constructor, so its methods can be
 * called right away. The title count and the rows are set by two separate methods. They match only
 * when both receive the same list.
 */
package com.welvenix.funopenblindbox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.entity.CouponBean;

import java.util.List;

/**
 * 分享奖励弹框：列出分享后获得的优惠券。
 */
public class ShareRollDialog extends Dialog {

    private final TextView mTitle;
    private final LinearLayout mList;

    public ShareRollDialog(Context context) {
        super(context, R.style.UiDialog);
        setContentView(R.layout.dialog_share_roll);
        mTitle = findViewById(R.id.share_roll_title);
        mList = findViewById(R.id.share_roll_list);
        // The OK button only closes the dialog.
        findViewById(R.id.share_roll_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 标题显示获得的张数
     */
    public void setCouponList(List<CouponBean> coupons) {
        // For example, three coupons show as "恭喜获得3张优惠券"; a null list throws.
        mTitle.setText("恭喜获得" + coupons.size() + "张优惠券");
    }

    /**
     * 每张券一行：面额、名称、有效期
     */
    public void setRollItems(List<CouponBean> coupons) {
        // Clears earlier rows, so each call replaces the list instead of appending to it.
        mList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (CouponBean coupon : coupons) {
            // Inflated against mList with attach false, so the row gets the list's layout params
            // before addView adds it.
            View row = inflater.inflate(R.layout.item_share_roll_coupon, mList, false);
            ((TextView) row.findViewById(R.id.roll_money)).setText(coupon.getDeduction());
            ((TextView) row.findViewById(R.id.roll_name)).setText(coupon.getName());
            ((TextView) row.findViewById(R.id.roll_time)).setText(coupon.getStartTime() + " - " + coupon.getEndTime());
            mList.addView(row);
        }
    }
}
