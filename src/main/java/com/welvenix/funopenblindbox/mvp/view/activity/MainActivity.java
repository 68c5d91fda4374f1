/*
 * Serves as the entry screen. init sends a user without a stored token to login and finishes;
 * otherwise it wires the buttons, a second presenter and the event bus, and fetchData sends five
 * home requests whose answers fill the box list, notice, red packet, free-open switch and user
 * info. The selected box is state that buy, free open and preview all read. Buying runs
 * preOpenBoxInfo, the times dialog, onGetBoxCreate and, for an unpaid order, payGoods. Free
 * opening shows OpenBoxDialog, whose recovery goes through GoodsPresenter. A LoginSuccessEvent or
 * a paid order reloads everything.
 */
package com.welvenix.funopenblindbox.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.base.BaseMvpActivity;
import com.welvenix.funopenblindbox.dialog.HomeBuyTideBoxDialog;
import com.welvenix.funopenblindbox.dialog.OpenBoxDialog;
import com.welvenix.funopenblindbox.entity.BtnShowBean;
import com.welvenix.funopenblindbox.entity.ComfirmOrderRes;
import com.welvenix.funopenblindbox.entity.HomeNoticeBean;
import com.welvenix.funopenblindbox.entity.OpenBoxBean;
import com.welvenix.funopenblindbox.entity.PayInfoBean;
import com.welvenix.funopenblindbox.entity.RecoveryBean;
import com.welvenix.funopenblindbox.entity.RedBaoBean;
import com.welvenix.funopenblindbox.entity.RollBean;
import com.welvenix.funopenblindbox.entity.UserInfoDate;
import com.welvenix.funopenblindbox.events.LoginSuccessEvent;
import com.welvenix.funopenblindbox.listener.HomeView;
import com.welvenix.funopenblindbox.mvp.model.BoxListModle;
import com.welvenix.funopenblindbox.mvp.model.TideboxListModel;
import com.welvenix.funopenblindbox.mvp.presenter.GoodsPresenter;
import com.welvenix.funopenblindbox.mvp.presenter.HomePresenter;
import com.welvenix.funopenblindbox.mvp.view.activity.login.WxLoginActivity;
import com.welvenix.funopenblindbox.utils.ActivityNavigator;
import com.welvenix.funopenblindbox.utils.HttpUtils;
import com.welvenix.funopenblindbox.utils.SpUtils;
import com.welvenix.funopenblindbox.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页（启动页）：没有登录 token 时转到微信登录；否则加载盒子、公告、红包、按钮开关和用户信息，
 * 可购买所选盒子、免费开盒，并提供去往其它页面的入口。
 * HomePresenter has no recovery or pay call, so a second GoodsPresenter, attached to a small inner
 * GoodsView, serves OpenBoxDialog's recovery and the pay step after getBoxCreate.
 */
public class MainActivity extends BaseMvpActivity<HomePresenter> implements HomeView, View.OnClickListener {

    private TextView mUserName;
    private TextView mUserDiamond;
    private TextView mNotice;
    private TextView mSelectedBox;
    private TextView mRedPacket;
    private TextView mBtnFreeOpen;
    private LinearLayout mBoxList;

    /**
     * Mirrors the children of mBoxList index by index. onGetboxSuccess rebuilds both together, and
     * selectBox relies on that when it treats child i as box i.
     */
    private final List<BoxListModle> boxes = new ArrayList<>();
    /**
     * Null until a list with at least one box arrives; while it is null, buy, free open and
     * preview only show a toast.
     */
    private BoxListModle selectedBox;
    /**
     * Box to select once the list is loaded, from the "jumpBoxId" extra (a coupon's box).
     */
    private String jumpBoxId;
    /**
     * Set only once init reaches the event bus registration, so a screen that redirected to login
     * never unregisters what it never registered.
     */
    private boolean registered;
    private GoodsPresenter goodsPresenter;
    /**
     * Holds the latest dialog so the recovery answer, which arrives in HomeGoodsView, can be shown
     * in the dialog that asked for it.
     */
    private OpenBoxDialog openBoxDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initBundleData() {
        // Read before init but applied only later, by onGetboxSuccess, once boxes exist.
        jumpBoxId = getIntent().getStringExtra("jumpBoxId");
    }

    @Override
    protected void init() {
        // With a missing or empty token this returns early, leaving every view field,
        // goodsPresenter and the bus registration unset; fetchData and onDestroy check for that.
        if (TextUtils.isEmpty(SpUtils.getString("token", ""))) {
            ActivityNavigator.startActivity(this, WxLoginActivity.class);
            finish();
            return;
        }
        mUserName = findViewById(R.id.main_user_name);
        mUserDiamond = findViewById(R.id.main_user_diamond);
        mNotice = findViewById(R.id.main_notice);
        mSelectedBox = findViewById(R.id.main_selected_box);
        mRedPacket = findViewById(R.id.main_red_packet);
        mBtnFreeOpen = findViewById(R.id.main_btn_free_open);
        mBoxList = findViewById(R.id.main_box_list);
        int[] ids = {R.id.main_btn_buy, R.id.main_btn_free_open, R.id.main_red_packet, R.id.main_btn_warehouse,
                R.id.main_btn_coupon, R.id.main_btn_collection, R.id.main_btn_jump, R.id.main_btn_order,
                R.id.main_btn_mall, R.id.main_btn_preview, R.id.main_btn_mine};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        goodsPresenter = new GoodsPresenter();
        goodsPresenter.attachView(new HomeGoodsView());
        // Registered so that a LoginSuccessEvent posted elsewhere reloads this screen through
        // onLoginSuccess.
        EventBus.getDefault().register(this);
        registered = true;
    }

    @Override
    protected void fetchData() {
        // After the token redirect the activity is finishing, so no home request is sent to views
        // that were never looked up.
        if (isFinishing()) return;
        loadHome();
    }

    /**
     * 加载首页全部数据
     */
    private void loadHome() {
        // The same empty map is signed separately for each of the five requests, and each answer
        // is handled by its own callback below.
        Map<String, String> map = new HashMap<>();
        mPresenter.onGetbox(HttpUtils.buildSignedParams(map));
        mPresenter.getNotice(HttpUtils.buildSignedParams(map));
        mPresenter.getRedBao(HttpUtils.buildSignedParams(map));
        mPresenter.setBtnShow(HttpUtils.buildSignedParams(map));
        mPresenter.ongetUserInfo(HttpUtils.buildSignedParams(map));
    }

    private Map<String, Object> boxParams() {
        Map<String, String> map = new HashMap<>();
        // Callers must check selectedBox for null first, as onClick does.
        map.put("boxId", String.valueOf(selectedBox.getId()));
        return HttpUtils.buildSignedParams(map);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in line with the latest launch.
        setIntent(intent);
        jumpBoxId = intent.getStringExtra("jumpBoxId");
        // If the list is not loaded yet, the id stays in jumpBoxId and onGetboxSuccess applies it.
        // Otherwise it is applied now and cleared, so a later reload does not force it again.
        if (!TextUtils.isEmpty(jumpBoxId) && !boxes.isEmpty()) {
            selectBox(jumpBoxId);
            jumpBoxId = null;
        }
    }

    @Subscribe
    public void onLoginSuccess(LoginSuccessEvent event) {
        loadHome();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The three box actions share one null check on the selection before they branch.
        if (id == R.id.main_btn_buy || id == R.id.main_btn_free_open || id == R.id.main_btn_preview) {
            if (selectedBox == null) {
                ToastUtils.show("请选择盲盒");
            } else if (id == R.id.main_btn_buy) {
                mPresenter.preOpenBoxInfo(boxParams());
            } else if (id == R.id.main_btn_free_open) {
                mPresenter.onFreeOpenBox(boxParams());
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("box", selectedBox);
                ActivityNavigator.startActivity(this, PreviewActivity.class, bundle);
            }
        } else if (id == R.id.main_red_packet) {
            ActivityNavigator.startActivity(this, MyHomeCouponActivity.class);
        } else if (id == R.id.main_btn_warehouse) {
            ActivityNavigator.startActivity(this, MyWarehouseActivity.class);
        } else if (id == R.id.main_btn_coupon) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", 0);
            ActivityNavigator.startActivity(this, MyCouponActivity.class, bundle);
        } else if (id == R.id.main_btn_collection) {
            ActivityNavigator.startActivity(this, MyCollectionActivity.class);
        } else if (id == R.id.main_btn_jump) {
            ActivityNavigator.startActivity(this, MyJumpActivity.class);
        } else if (id == R.id.main_btn_order) {
            ActivityNavigator.startActivity(this, MyOrderActivity.class);
        } else if (id == R.id.main_btn_mall) {
            ActivityNavigator.startActivity(this, MallActivity.class);
        } else if (id == R.id.main_btn_mine) {
            ActivityNavigator.startActivity(this, MineActivity.class);
        }
    }

    /**
     * Marks the box with this id as selected; an unknown id leaves the selection as it is.
     */
    private void selectBox(String boxId) {
        // There is no break, so with duplicate ids the last match wins. A null or unknown id
        // matches nothing and keeps the current selection.
        for (BoxListModle box : boxes) {
            if (String.valueOf(box.getId()).equals(boxId)) selectedBox = box;
        }
        // Repaints every row from selectedBox, even when it did not change, so only the selected
        // row is marked and highlighted and all others get the plain colour.
        for (int i = 0; i < boxes.size(); i++) {
            boolean selected = selectedBox == boxes.get(i);
            mBoxList.getChildAt(i).setSelected(selected);
            ((TextView) mBoxList.getChildAt(i)).setTextColor(selected ? 0xFFE53935 : 0xFF333333);
        }
        if (selectedBox != null) {
            mSelectedBox.setText("已选：" + selectedBox.getName());
        }
    }

    @Override
    public void onGetboxSuccess(TideboxListModel data) {
        // The selection is remembered as an id because the old box objects are dropped below, and
        // a reference comparison would no longer match.
        String previous = selectedBox == null ? null : String.valueOf(selectedBox.getId());
        boxes.clear();
        mBoxList.removeAllViews();
        // Cleared before the null check, so a null or empty list leaves nothing selected and the
        // box actions show the toast.
        selectedBox = null;
        if (data == null || data.getBoxList() == null) return;
        boxes.addAll(data.getBoxList());
        for (final BoxListModle box : boxes) {
            TextView item = new TextView(this);
            item.setPadding(24, 24, 24, 24);
            item.setTextSize(16);
            item.setText(box.getName() + "  ¥" + box.getPrice());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectBox(String.valueOf(box.getId()));
                }
            });
            mBoxList.addView(item);
        }
        if (boxes.isEmpty()) return;
        // A coupon's box (applied once) wins over the box chosen before a reload, then over the
        // server's own choice, then over the first box.
        selectBox(String.valueOf(boxes.get(0).getId()));
        // Each later call overrides an earlier one only if its id is in the list. For example,
        // with boxes 5, 7 and 9, server boxId 7, previous 9 and no jump id, box 9 ends up
        // selected; with previous null it would be 7.
        selectBox(String.valueOf(data.getBoxId()));
        selectBox(previous);
        if (!TextUtils.isEmpty(jumpBoxId)) {
            selectBox(jumpBoxId);
            // Cleared so the coupon's box is forced only once, not on every reload.
            jumpBoxId = null;
        }
    }

    @Override
    public void onGetUserInfoSuccess(UserInfoDate data) {
        if (data == null) return;
        mUserName.setText(data.getName());
        mUserDiamond.setText("钻石：" + data.getDiamond());
    }

    @Override
    public void getNoticeSuccess(HomeNoticeBean data) {
        if (data != null && data.getNotice() != null) {
            mNotice.setText(data.getNotice().getTitle() + "：" + data.getNotice().getContent());
            mNotice.setVisibility(View.VISIBLE);
        } else {
            mNotice.setVisibility(View.GONE);
        }
    }

    @Override
    public void getRedBaoSuccess(RedBaoBean data) {
        if (data != null && data.isShow()) {
            // An empty title falls back to the default 领取红包 text.
            mRedPacket.setText(TextUtils.isEmpty(data.getTitle()) ? "领取红包" : data.getTitle());
            mRedPacket.setVisibility(View.VISIBLE);
        } else {
            mRedPacket.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBtnShowSuccess(BtnShowBean data) {
        // The free-open button follows the server's switch; without one it stays as it is.
        BtnShowBean.FreeopenBean free = data == null ? null : data.getFreeopen();
        if (free != null) {
            mBtnFreeOpen.setVisibility(free.isShow() ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(free.getTitle())) mBtnFreeOpen.setText(free.getTitle());
        }
    }

    @Override
    public void preOpenBoxInfoSuccess(List<RollBean> list) {
        HomeBuyTideBoxDialog dialog = new HomeBuyTideBoxDialog(this, selectedBox, list);
        dialog.setOnTimesSelectedListener(new HomeBuyTideBoxDialog.OnTimesSelectedListener() {
            @Override
            public void onTimesSelected(String times) {
                // selectedBox is read when the user picks a count, not when the dialog was opened.
                Map<String, String> map = new HashMap<>();
                map.put("boxId", String.valueOf(selectedBox.getId()));
                map.put("times", times);
                mPresenter.onGetBoxCreate(HttpUtils.buildSignedParams(map));
            }
        });
        dialog.show();
    }

    @Override
    public void onGetBoxCreateSuccess(ComfirmOrderRes data) {
        if (data == null) return;
        // A paid order skips the payment step, and a full reload refreshes the boxes and the
        // user's diamonds.
        if (data.isPaid()) {
            loadHome();
            return;
        }
        // 支付：计费替身总是回答未支付
        Map<String, String> map = new HashMap<>();
        map.put("orderId", data.getOrderId());
        // The answer arrives in HomeGoodsView.payGoodsSuccess.
        goodsPresenter.payGoods(HttpUtils.buildSignedParams(map));
    }

    @Override
    public void onFreeOpenBoxSuccess(OpenBoxBean data) {
        // The callback runs inside this activity, so onOpenBox can reach goodsPresenter. The field
        // keeps this dialog for recoveryGoodsSuccess.
        openBoxDialog = new OpenBoxDialog(this, 1, new OpenBoxDialog.OpenCallback() {
            @Override
            public void onDialogShown() {
            }

            @Override
            public void onOpenBox(OpenBoxBean goods) {
                // OpenBoxBean carries no goods id: without "goodsId" the server recovers the goods
                // this user opened last, i.e. the one shown.
                goodsPresenter.recoveryGoods(HttpUtils.buildSignedParams(new HashMap<String, String>()));
            }
        });
        openBoxDialog.show();
        openBoxDialog.showBox(data);
        // After a free open, only user info and the button switch are requested again; the box
        // list, notice and red packet are not reloaded.
        Map<String, String> map = new HashMap<>();
        mPresenter.ongetUserInfo(HttpUtils.buildSignedParams(map));
        mPresenter.setBtnShow(HttpUtils.buildSignedParams(map));
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.show(msg);
    }

    @Override
    protected void onDestroy() {
        if (registered) EventBus.getDefault().unregister(this);
        // goodsPresenter is null when init returned early for login.
        if (goodsPresenter != null) goodsPresenter.detachView();
        super.onDestroy();
    }

    /**
     * Receives the GoodsPresenter results this screen uses: payment and recovery.
     */
    private class HomeGoodsView extends PayGoodsView {

        @Override
        public void payGoodsSuccess(PayInfoBean data) {
            // A paid answer reloads the home data. Anything else, including null, goes to
            // PayGoodsView's own handling.
            if (data != null && data.isPaid()) {
                loadHome();
            } else {
                super.payGoodsSuccess(data);
            }
        }

        @Override
        public void recoveryGoodsSuccess(RecoveryBean data) {
            // openBoxDialog is null if no free open has happened on this screen. User info is
            // fetched again after every recovery answer.
            if (openBoxDialog != null) openBoxDialog.showRecoveryResult(data);
            mPresenter.ongetUserInfo(HttpUtils.buildSignedParams(new HashMap<>()));
        }
    }
}
