/*
 * Shows a centered, full-width dialog for buying a box: the box icon on top, then one to three
 * purchase plans from the RollBean list. Each plan shows a discount, a button name, a current
 * price and a struck-through original price. The constructor does all setup through init, which
 * picks the one-, two- or three-option layout by list size, finds the matching views, attaches
 * click listeners and fills in the data. Tapping a plan passes its times value to the optional
 * OnTimesSelectedListener and closes the dialog. Tapping the agreement opens a web page and closes
 * it.
 */
package com.welvenix.funopenblindbox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.entity.RollBean;
import com.welvenix.funopenblindbox.mvp.model.BoxListModle;
import com.welvenix.funopenblindbox.mvp.view.activity.WebViewActivity;
import com.welvenix.funopenblindbox.utils.ActivityNavigator;
import com.welvenix.funopenblindbox.widget.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买潮盒弹窗
 */
public class HomeBuyTideBoxDialog extends Dialog {
    /**
     * ButterKnife.bind in init assigns this field, not bindViews. Glide loads the box icon into
     * it.
     */
    @BindView(R.id.img_choose)
    ImageView mImage;
    private TextView mAgreementView;//《用户协议》
    private View mOption1View;
    private TextView mDiscountPrice1;
    private TextView mBtnName1;
    private TextView mCurrentPrice1;
    private TextView mOriginalPrice1;
    /**
     * The option 2 and option 3 fields stay null unless the plan list had at least that many
     * entries when bindViews ran.
     */
    private View mOption2View;
    private TextView mDiscountPrice2;
    private TextView mBtnName2;
    private TextView mCurrentPrice2;
    private TextView mOriginalPrice2;
    private View mOption3View;
    private TextView mDiscountPrice3;
    private TextView mBtnName3;
    private TextView mCurrentPrice3;
    private TextView mOriginalPrice3;

    private Context mContext;
    /**
     * Supplies the icon URL shown at the top. The constructor replaces this default with the
     * caller's model.
     */
    private BoxListModle mBoxListModel = new BoxListModle();//盒子详细信息
    /**
     * A null list becomes an empty list in init. Its size decides the layout and how many option
     * views exist.
     */
    private List<RollBean> mRollBeans;//开盒套餐
    /**
     * This listener is optional. When it is null, tapping a plan only closes the dialog.
     */
    private OnTimesSelectedListener mTimesListener;


    /**
     * All setup, including setContentView, happens here rather than in onCreate, so the views and
     * data are ready before the first show.
     */
    public HomeBuyTideBoxDialog(Context context, BoxListModle boxListModel, List<RollBean> rollBeans) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        this.mBoxListModel = boxListModel;
        this.mRollBeans = rollBeans;
        init();
    }

    /**
     * UI组件初始化
     */
    private void bindViews() {
        mAgreementView = findViewById(R.id.tv_agreement);
        mOption1View = findViewById(R.id.layout_option1);
        mDiscountPrice1 = findViewById(R.id.tv_discount_price1);
        mBtnName1 = findViewById(R.id.tv_btn_name1);
        mCurrentPrice1 = findViewById(R.id.tv_current_price1);
        mOriginalPrice1 = findViewById(R.id.tv_original_price1);

        // Option 2 and option 3 views exist only in the larger layouts, so they are looked up with
        // the same size thresholds init used to choose the layout.
        if (mRollBeans.size() >= 2) {
            mOption2View = findViewById(R.id.layout_option2);
            mDiscountPrice2 = findViewById(R.id.tv_discount_price2);
            mBtnName2 = findViewById(R.id.tv_btn_name2);
            mCurrentPrice2 = findViewById(R.id.tv_current_price2);
            mOriginalPrice2 = findViewById(R.id.tv_original_price2);
        }

        if (mRollBeans.size() >= 3) {
            mOption3View = findViewById(R.id.layout_option3);
            mDiscountPrice3 = findViewById(R.id.tv_discount_price3);
            mBtnName3 = findViewById(R.id.tv_btn_name3);
            mCurrentPrice3 = findViewById(R.id.tv_current_price3);
            mOriginalPrice3 = findViewById(R.id.tv_original_price3);
        }
    }

    /**
     * Runs on the first show, after init has already built the content, and only adjusts the
     * window.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置对话框在屏幕正中间
        getWindow().setGravity(Gravity.CENTER);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        //获取对话框当前的参数值
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The width is the display width in pixels, so the dialog spans the screen horizontally.
        // The height keeps the value already in the attributes.
        attributes.width = display.getWidth();//宽度占满屏幕
        getWindow().setAttributes(attributes);
    }

    /**
     * The order of steps matters. Content must be set before any findViewById, views must be found
     * before listeners are attached, and mImage must be bound before fillRollData loads into it.
     */
    private void init() {
        if (mRollBeans == null) {
            mRollBeans = new ArrayList<>();
        }

        // Example: 4 plans pick the three-option layout, and only the first three are shown. 1 or
        // 0 plans pick the one-option layout; with 0 plans the loop in fillRollData never runs, so
        // the texts stay as the layout defines them.
        if (mRollBeans.size() >= 3) {
            setContentView(R.layout.view_tide_box_choice_option3);
        } else if (mRollBeans.size() >= 2) {
            setContentView(R.layout.view_tide_box_choice_option2);
        } else {
            setContentView(R.layout.view_tide_box_choice_option1);
        }
        bindViews();
        setClickListeners();
        ButterKnife.bind(this);
        // Back press and a tap outside both close the dialog without calling the listener.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        fillRollData();
    }

    private void fillRollData() {
        //盒子主图
        Glide.with(mContext)
                .load(mBoxListModel.getIcon())
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.luckpan_default_image))
                .into(mImage);

        // Index i fills option i+1. Entries after index 2 have no views and are skipped.
        for (int i = 0; i < mRollBeans.size(); i++) {
            if (i == 0) {
                mDiscountPrice1.setText(mRollBeans.get(i).getDiscountPrice());
                mBtnName1.setText(mRollBeans.get(i).getBtnName());
                mCurrentPrice1.setText(mRollBeans.get(i).getCurrentPrice());
                // setFlags replaces the paint's flag set with strike-through alone, so the
                // original price is drawn crossed out.
                mOriginalPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mOriginalPrice1.setText(String.format(mContext.getString(R.string.text_original_price), mRollBeans.get(i).getOriginalPrice()));
                // TextUtils.equals treats two nulls as equal. Example: original "39" and current
                // "39" hide the line, while "49" against "39" shows 49 in the text_original_price
                // format, struck through.
                if (TextUtils.equals(mRollBeans.get(i).getOriginalPrice(), mRollBeans.get(i).getCurrentPrice())) {
                    mOriginalPrice1.setVisibility(View.GONE);
                }
                // INVISIBLE, unlike GONE, keeps the label's space, so the option keeps its size
                // when it has no discount.
                if (TextUtils.isEmpty(mRollBeans.get(i).getDiscountPrice())) {
                    mDiscountPrice1.setVisibility(View.INVISIBLE);
                }
            } else if (i == 1) {
                mDiscountPrice2.setText(mRollBeans.get(i).getDiscountPrice());
                mBtnName2.setText(mRollBeans.get(i).getBtnName());
                mCurrentPrice2.setText(mRollBeans.get(i).getCurrentPrice());
                mOriginalPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mOriginalPrice2.setText(String.format(mContext.getString(R.string.text_original_price), mRollBeans.get(i).getOriginalPrice()));
                if (TextUtils.equals(mRollBeans.get(i).getOriginalPrice(), mRollBeans.get(i).getCurrentPrice())) {
                    mOriginalPrice2.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(mRollBeans.get(i).getDiscountPrice())) {
                    mDiscountPrice2.setVisibility(View.INVISIBLE);
                }
            } else if (i == 2) {
                mDiscountPrice3.setText(mRollBeans.get(i).getDiscountPrice());
                mBtnName3.setText(mRollBeans.get(i).getBtnName());
                mCurrentPrice3.setText(mRollBeans.get(i).getCurrentPrice());
                mOriginalPrice3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mOriginalPrice3.setText(String.format(mContext.getString(R.string.text_original_price), mRollBeans.get(i).getOriginalPrice()));
                if (TextUtils.equals(mRollBeans.get(i).getOriginalPrice(), mRollBeans.get(i).getCurrentPrice())) {
                    mOriginalPrice3.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(mRollBeans.get(i).getDiscountPrice())) {
                    mDiscountPrice3.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * UI组件绑定点击事件
     */
    private void setClickListeners() {
        // tv_agreement is looked up in every layout variant. Option views get listeners only when
        // bindViews found them, using the same size checks.
        mAgreementView.setOnClickListener(mClickListener);
        mOption1View.setOnClickListener(mClickListener);
        if (mRollBeans.size() >= 2) {
            mOption2View.setOnClickListener(mClickListener);
        }

        if (mRollBeans.size() >= 3) {
            mOption3View.setOnClickListener(mClickListener);
        }
    }


    /**
     * 统一点击事件管理
     */
    private NoDoubleClickListener mClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            switch (view.getId()) {
                //用户协议
                case R.id.tv_agreement:
                    // The agreement page opens through ActivityNavigator with a title and a type
                    // of "agreement" in the Bundle, and then the dialog closes.
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "用户协议");
                    bundle.putString("type", "agreement");
                    ActivityNavigator.startActivity(mContext, WebViewActivity.class, bundle);
                    HomeBuyTideBoxDialog.this.dismiss();
                    break;

                //潮盒第一套餐
                case R.id.layout_option1:
                    // The listener is optional, and the dialog dismisses either way. Index 0 is
                    // the first plan, and its times value is passed on as a string. With no plan
                    // there is nothing to pass on.
                    if (mTimesListener != null && !mRollBeans.isEmpty())
                        mTimesListener.onTimesSelected(mRollBeans.get(0).getTimes());
                    HomeBuyTideBoxDialog.this.dismiss();
                    break;

                //潮盒第二套餐
                case R.id.layout_option2:
                    // This case is reachable only when the two- or three-option layout was chosen,
                    // which needed at least two plans, so index 1 is present.
                    if (mTimesListener != null)
                        mTimesListener.onTimesSelected(mRollBeans.get(1).getTimes());
                    HomeBuyTideBoxDialog.this.dismiss();
                    break;

                //潮盒第三套餐
                case R.id.layout_option3:
                    // This case is reachable only with the three-option layout, which needed at
                    // least three plans, so index 2 is present.
                    if (mTimesListener != null)
                        mTimesListener.onTimesSelected(mRollBeans.get(2).getTimes());
                    HomeBuyTideBoxDialog.this.dismiss();
                    break;
            }
        }
    };

    /**
     * The listener is read at tap time, so setting it after construction still takes effect for
     * later taps.
     */
    public void setOnTimesSelectedListener(OnTimesSelectedListener listener) {
        this.mTimesListener = listener;
    }

    /**
     * Receives the chosen plan's getTimes value as a string.
     */
    public interface OnTimesSelectedListener {
        void onTimesSelected(String times);
    }
}
