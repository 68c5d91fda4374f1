/*
 * Two-tab coupon screen that hosts MyCouponFragment and MyCouponNoFragment in fl_container through
 * a FragmentManagerOperator. The starting tab comes from the "index" intent extra. Clicks on
 * layout_product and layout_choose_tide_box go through setFragmentTab, which switches the fragment
 * and updates selection states, indicator lines and tab colors. The selected state of the tab
 * layouts records which tab is showing. When "isBackHome" is set, Back opens MainActivity instead
 * of returning normally.
 */
package com.welvenix.funopenblindbox.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.base.BaseHeadMvpActivity;
import com.welvenix.funopenblindbox.entity.UserInfoDate;
import com.welvenix.funopenblindbox.listener.MyWareView;
import com.welvenix.funopenblindbox.mvp.presenter.MyWarePresenter;
import com.welvenix.funopenblindbox.mvp.view.fragment.MyCouponFragment;
import com.welvenix.funopenblindbox.mvp.view.fragment.MyCouponNoFragment;
import com.welvenix.funopenblindbox.mvp.view.fragment.FragmentManagerOperator;
import com.welvenix.funopenblindbox.utils.ActivityNavigator;
import com.welvenix.funopenblindbox.utils.ToastUtils;
import com.welvenix.funopenblindbox.widget.GradientTextView;

public class MyCouponActivity extends BaseHeadMvpActivity<MyWarePresenter> implements MyWareView {

    @BindView(R.id.tab_product)
    GradientTextView mTabProduct;
    @BindView(R.id.line_product)
    ImageView mLineProduct;
    @BindView(R.id.tab_fragment)
    GradientTextView mTabFragment;
    @BindView(R.id.line_fragment)
    ImageView mLineFragment;
    @BindView(R.id.line_tide_box)
    ImageView mLineTideBox;
    @BindView(R.id.layout_product)
    RelativeLayout mLayoutProduct;
    @BindView(R.id.layout_fragment)
    RelativeLayout mLayoutFragment;
    @BindView(R.id.layout_choose_tide_box)
    RelativeLayout mLayoutChooseTideBox;
    @BindView(R.id.tab_tide_box)
    GradientTextView mTabTideBox;

    private FragmentManagerOperator mFragmentManagerOperator;
    private MyCouponFragment mFragment_All;
    private MyCouponNoFragment mFragment_Hu;
    /**
     * 0 selects the first tab and 1 the second; any other value leaves no tab marked, because
     * setFragmentTab handles only those two.
     */
    private int index = 0;
    private boolean isBackHome = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("优惠券");
        // init reads these fields, so the extras take effect only if this runs before init.
        index = getIntent().getIntExtra("index", 0);
        isBackHome = getIntent().getBooleanExtra("isBackHome", false);
    }

    @Override
    protected void fetchData() {


    }

    public void goFinish() {
        backFinshNoAnim();
    }

    @Override
    protected void init() {
        // The first fragment is always added, even when the screen opens on the second tab, which
        // then switches away from it.
        mFragmentManagerOperator = new FragmentManagerOperator(getSupportFragmentManager(), R.id.fl_container);
        mFragment_All = MyCouponFragment.newInstance(0);
        mFragmentManagerOperator.addFragment(mFragment_All);
        if (index == 0) {
            // Marking the layout as selected here means a later tap on the first tab is ignored by
            // setFragmentTab's guard.
            mLayoutProduct.setSelected(true);
            mLineProduct.setVisibility(View.VISIBLE);
            mLineFragment.setVisibility(View.GONE);
        } else {
            setFragmentTab(index);
        }
    }

    @OnClick({R.id.layout_product, R.id.layout_choose_tide_box})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.layout_product:
                setFragmentTab(0);
                break;
            case R.id.layout_choose_tide_box:
                setFragmentTab(1);
                break;
        }

    }

    /**
     * Each branch creates its fragment lazily and does nothing if that tab's layout is already
     * selected, so repeated taps do not switch again. mLayoutFragment and its line are reset to
     * unselected and hidden in both branches.
     */
    public void setFragmentTab(int tab) {
        switch (tab) {
            case 0:
                if (mFragment_All == null) {
                    mFragment_All = MyCouponFragment.newInstance(0);
                }
                if (!mLayoutProduct.isSelected()) {
                    mFragmentManagerOperator.switchFragment(mFragment_All);
                    mLayoutProduct.setSelected(true);
                    mLayoutFragment.setSelected(false);
                    mLayoutChooseTideBox.setSelected(false);

                    mLineProduct.setVisibility(View.VISIBLE);
                    mLineFragment.setVisibility(View.GONE);
                    mLineTideBox.setVisibility(View.GONE);
                    // The selected tab gets the start and end colors, while each unselected tab
                    // gets tab_unselected for both arguments.
                    mTabProduct.setColor(getResources().getColor(R.color.tab_selected_start), getResources().getColor(R.color.tab_selected_end));
                    mTabFragment.setColor(getResources().getColor(R.color.tab_unselected), getResources().getColor(R.color.tab_unselected));
                    mTabTideBox.setColor(getResources().getColor(R.color.tab_unselected), getResources().getColor(R.color.tab_unselected));
                }
                break;
            case 1:
                if (mFragment_Hu == null) {
                    mFragment_Hu = MyCouponNoFragment.newInstance(1);
                }
                if (!mLayoutChooseTideBox.isSelected()) {
                    mFragmentManagerOperator.switchFragment(mFragment_Hu);
                    mLayoutProduct.setSelected(false);
                    mLayoutFragment.setSelected(false);
                    mLayoutChooseTideBox.setSelected(true);

                    mLineProduct.setVisibility(View.GONE);
                    mLineFragment.setVisibility(View.GONE);
                    mLineTideBox.setVisibility(View.VISIBLE);
                    mTabProduct.setColor(getResources().getColor(R.color.tab_unselected), getResources().getColor(R.color.tab_unselected));
                    mTabFragment.setColor(getResources().getColor(R.color.tab_unselected), getResources().getColor(R.color.tab_unselected));
                    mTabTideBox.setColor(getResources().getColor(R.color.tab_selected_start), getResources().getColor(R.color.tab_selected_end));
                }
                break;
        }
    }

    @Override
    public void onGetUserInfoSuccess(UserInfoDate userInfoDate) {

    }

    @Override
    public void onFailure(int code, String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onBackPressed() {
        // With isBackHome set, Back starts MainActivity and finishes this screen rather than
        // returning to the previous activity.
        if (isBackHome) {
            ActivityNavigator.startActivity(this, MainActivity.class);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
