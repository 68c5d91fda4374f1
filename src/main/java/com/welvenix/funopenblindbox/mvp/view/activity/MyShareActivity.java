/*
 * Shows a share-gift page built from an OpenBoxBean passed in the intent under shareData: user
 * nick, goods name, prices, share name, goods image and a QR code for its invite URL. The share
 * and save buttons capture the page layout once into bmp through its drawing cache. They pass it
 * to the WeChat share helpers or to savePicture, which needs storage permissions requested through
 * EasyPermissions. Registered on EventBus in initBundleData and unregistered in onDestroy, the
 * activity turns each ShareResultEvent into a gift request to ShareGiftPresenter, and a non-null
 * coupon list is shown in a ShareRollDialog.
 */
package com.welvenix.funopenblindbox.mvp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.base.BaseHeadMvpActivity;
import com.welvenix.funopenblindbox.dialog.ShareRollDialog;
import com.welvenix.funopenblindbox.entity.CouponBean;
import com.welvenix.funopenblindbox.entity.OpenBoxBean;
import com.welvenix.funopenblindbox.events.ShareResultEvent;
import com.welvenix.funopenblindbox.listener.ShareGiftView;
import com.welvenix.funopenblindbox.mvp.presenter.ShareGiftPresenter;
import com.welvenix.funopenblindbox.utils.ActivityNavigator;
import com.welvenix.funopenblindbox.utils.HttpUtils;
import com.welvenix.funopenblindbox.utils.QrCodeUtils;
import com.welvenix.funopenblindbox.utils.ShareImageUtils;
import com.welvenix.funopenblindbox.utils.ToastUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 分享界面
 */
public class MyShareActivity extends BaseHeadMvpActivity<ShareGiftPresenter> implements ShareGiftView, View.OnClickListener,
        EasyPermissions.PermissionCallbacks {
    private TextView mTvUer;
    private TextView mTvGoodsName;
    private TextView mTvGoodsPrice;
    private TextView mTvShareName;
    private ImageView mIvGoods;
    private TextView mTvBoxPrice;
    private LinearLayout mShareQrCode;
    private View mShareWx;
    private View mShareFriend;
    private View mShareSave;


    /**
     * Captured once from mShareQrCode and reused by every later share and save; recycled in
     * onDestroy.
     */
    private Bitmap bmp;
    /**
     * The dialog shown last, kept so that a new result can dismiss it before showing its own.
     */
    private ShareRollDialog shareRollDialog;
    private OpenBoxBean openBoxBean;

    /**
     * 获取图片
     */
    private void getDrawViewPhoto() {
        // Captures only while bmp is null, so later calls reuse the first bitmap and show the
        // layout as it was drawn at the first button press.
        if (bmp == null && mShareQrCode != null) {
            mShareQrCode.setDrawingCacheEnabled(true);
            mShareQrCode.buildDrawingCache();
            bmp = mShareQrCode.getDrawingCache();
        }
    }

    @Override
    protected void fetchData() {
        // Relies on initBundleData having set openBoxBean and on init having found the views; with
        // the empty fallback bean the getters' values are shown as they are.
        mTvUer.setText("用户:" + openBoxBean.getNick());
        mTvGoodsName.setText(openBoxBean.getGoodsName());
        // Goods price and box price are both formatted with the app_price2 string.
        mTvGoodsPrice.setText(String.format(getResources().getString(R.string.app_price2), openBoxBean.getGoodsPrice()));
        mTvShareName.setText(openBoxBean.getShareName());
        mTvBoxPrice.setText(String.format(getResources().getString(R.string.app_price2), openBoxBean.getBoxPrice()));
        Glide.with(this)
                .load(openBoxBean.getGoodsIcon())
                .apply(new RequestOptions().centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(mIvGoods);
        ImageView imageView = findViewById(R.id.iv_qccode);
        // QR code for the bean's invite URL, requested at 480 by 480.
        imageView.setImageBitmap(QrCodeUtils.createQrCode(openBoxBean.getInviteUrl(), 480, 480));

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        getDrawViewPhoto();
        // The request code is not checked, so any granted request captures and saves, naming the
        // file from the clock as in onClick.
        savePicture(bmp, System.currentTimeMillis() + "BlindBoxQrCode" + ".jpg", true);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void getShareInfoSuccess(final List<CouponBean> couponList) {
        if (couponList == null) {
            return;
        }
        // Dismissing first means repeated share results leave only the newest dialog on screen.
        if (shareRollDialog != null) {
            shareRollDialog.dismiss();
        }
        ShareRollDialog shareRollDialog = new ShareRollDialog(MyShareActivity.this);
        shareRollDialog.setCouponList(couponList);
        shareRollDialog.setRollItems(couponList);
        this.shareRollDialog = shareRollDialog;
        this.shareRollDialog.show();
    }

    @Subscribe
    public void getShareResult(ShareResultEvent event) {
        // Each share result sends a new signed gift request built from an empty map; the answer
        // comes back in getShareInfoSuccess.
        mPresenter.getShareGiftInfo(HttpUtils.buildSignedParams(new HashMap<>()));
    }

    @Override
    protected void init() {
        mTvUer = findViewById(R.id.tv_uer);
        mTvGoodsName = findViewById(R.id.tv_goods_name);
        mTvGoodsPrice = findViewById(R.id.tv_goods_price);
        mTvShareName = findViewById(R.id.tv_share_name);
        mIvGoods = findViewById(R.id.iv_goods);
        mTvBoxPrice = findViewById(R.id.tv_box_price);
        mShareQrCode = findViewById(R.id.share_qr_code);

        mShareWx = findViewById(R.id.tv_share_wx);
        mShareFriend = findViewById(R.id.tv_share_pyq);
        mShareSave = findViewById(R.id.tv_save);
        mShareWx.setOnClickListener(this);
        mShareFriend.setOnClickListener(this);
        mShareSave.setOnClickListener(this);
    }

    @Override
    protected void initBundleData() {
        // Registered here so that getShareResult receives ShareResultEvent posts until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        openBoxBean = (OpenBoxBean) this.getIntent().getSerializableExtra("shareData");
        // A missing extra falls back to an empty bean so fetchData can still read from it.
        if (openBoxBean == null) {
            openBoxBean = new OpenBoxBean();
        }
        mActionBar.setTitle("分享有礼");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_share_gift;
    }

    @Override
    public void onClick(View v) {
        // Clicks that ActivityNavigator.isFastClick flags are dropped, so a quick double tap does
        // not share or save twice.
        if (ActivityNavigator.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_share_wx:
                getDrawViewPhoto();
                ShareImageUtils.shareToWx(bmp, this);
                break;
            case R.id.tv_share_pyq:
                getDrawViewPhoto();
                ShareImageUtils.shareToFriend(bmp, this);
                break;
            case R.id.tv_save:
                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // Saving writes to external storage, so it runs here only with both permissions;
                // otherwise request code 10001 is asked and onPermissionsGranted completes it.
                if (EasyPermissions.hasPermissions(MyShareActivity.this, permissions)) {
                    getDrawViewPhoto();
                    savePicture(bmp, System.currentTimeMillis() + "BlindBoxQrCode" + ".jpg", true);
                } else {
                    //没有权限，进行权限申请
                    EasyPermissions.requestPermissions(MyShareActivity.this, "请授予权限，否则影响部分使用功能", 10001, permissions);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (mShareQrCode != null) {
            mShareQrCode.destroyDrawingCache();
        }
        if (bmp != null) {
            bmp.recycle();
            bmp = null;
        }
        // Unregistered before the superclass teardown, so no further share events reach this
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.show(msg);
    }


    /**
     * 保存方法
     */
    public void savePicture(Bitmap bm, String file_name, boolean isShow) {
        if (bm == null) {
            ToastUtils.show("图片为空");
            return;
        }
        // Files go to DCIM/blindBox under the external storage root; the directory is created on
        // the first save.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/blindBox";
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File myCaptureFile = new File(dirFile, file_name);
        try {
            if (!myCaptureFile.exists()) {
                myCaptureFile.createNewFile();
            }
            // The stream is closed also when compress or flush throws.
            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile))) {
                bm.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                bos.flush();
            }
            Uri uri = Uri.fromFile(myCaptureFile);
            // The media scanner broadcast lets gallery apps list the new file.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing was saved, so no success is shown.
            ToastUtils.show("保存失败");
            return;
        }
        if (isShow) {
            Toast.makeText(this, "保存成功!" + myCaptureFile.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
