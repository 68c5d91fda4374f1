/*
 * Hides the action bar, colors the status bar, and shows one MyCouponHomeFragment in fl_container.
 * After the root layout has been measured, it resizes rl_root to a fixed aspect ratio and only
 * then adds the fragment. The close button finishes the screen without animation.
 */
package com.welvenix.funopenblindbox.mvp.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.base.BaseHeadMvpActivity;
import com.welvenix.funopenblindbox.entity.UserInfoDate;
import com.welvenix.funopenblindbox.listener.MyWareView;
import com.welvenix.funopenblindbox.mvp.presenter.MyWarePresenter;
import com.welvenix.funopenblindbox.mvp.view.fragment.MyCouponHomeFragment;
import com.welvenix.funopenblindbox.mvp.view.fragment.FragmentManagerOperator;
import com.welvenix.funopenblindbox.utils.ToastUtils;

public class MyHomeCouponActivity extends BaseHeadMvpActivity<MyWarePresenter> implements MyWareView {

    private FragmentManagerOperator mFragmentManagerOperator;
    private MyCouponHomeFragment mFragment_All;
    private int index = 0;
    private boolean isBackHome = false;
    private RelativeLayout rootview;

    @Override
    protected int getContentViewId(){
        return R.layout.activity_my_home_coupon;
    }

    @Override
    protected void fetchData() {
        // Both bars come from the base class and are null-checked here before use.
        if (mActionBar != null) {
            mActionBar.setVisibility(View.GONE);
        }
        if (mImmersionBar != null) {
            mImmersionBar
                    .statusBarColor(R.color.colorHomeCouponBar)
                    .init();
        }
    }

    public void goFinish() {
        backFinshNoAnim();
    }

    @Override
    protected void init() {
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backFinshNoAnim();
            }
        });
        rootview = findViewById(R.id.rl_root);
        // Posted so the code runs after layout, when getWidth returns the measured width rather
        // than 0.
        rootview.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams linearParams = rootview.getLayoutParams();
                int width = rootview.getWidth();
                linearParams.width = width;
                // Height is 1.49 times the width, truncated by the int cast; a 720px width gives
                // 1072px.
                linearParams.height = (int) (width * 1.49);
                rootview.setLayoutParams(linearParams);

                // Created inside the runnable, so the fragment is added only after the resize, and
                // mFragmentManagerOperator stays null until then.
                mFragmentManagerOperator = new FragmentManagerOperator(getSupportFragmentManager(), R.id.fl_container);
                mFragment_All = MyCouponHomeFragment.newInstance(0);
                mFragmentManagerOperator.addFragment(mFragment_All);

                if (mFragment_All == null) {
                    mFragment_All = MyCouponHomeFragment.newInstance(0);
                }
            }
        });

    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("");
        // Reads the same "index" and "isBackHome" extras as MyCouponActivity.
        index = getIntent().getIntExtra("index", 0);
        isBackHome = getIntent().getBooleanExtra("isBackHome", false);
    }


    @Override
    public void onGetUserInfoSuccess(UserInfoDate userInfoDate) {

    }

    @Override
    public void onFailure(int code, String message) {
        ToastUtils.show(message);
    }

}
