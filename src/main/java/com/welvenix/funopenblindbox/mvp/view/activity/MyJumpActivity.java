/*
 * Shows an invitation page: the share info fetched through SharePresenter fills a swipeable
 * banner. Each banner page combines an ad image, a background, the user's avatar, name and texts,
 * and a QR code for the invite URL. The share and save buttons capture the page on screen into bmp
 * through its drawing cache. They then pass that bitmap to the WeChat share helpers or to
 * savePicture. Saving needs storage permissions: when they are missing, EasyPermissions asks for
 * them and onPermissionsGranted does the capture and save, and onDestroy releases the cache and
 * the captured bitmap.
 */
package com.welvenix.funopenblindbox.mvp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.stx.xhb.xbanner.XBanner;
import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.base.BaseHeadMvpActivity;
import com.welvenix.funopenblindbox.entity.ShareInfoBean;
import com.welvenix.funopenblindbox.listener.ShareInfoView;
import com.welvenix.funopenblindbox.mvp.model.BannerModel;
import com.welvenix.funopenblindbox.mvp.presenter.SharePresenter;
import com.welvenix.funopenblindbox.utils.ActivityNavigator;
import com.welvenix.funopenblindbox.utils.HttpUtils;
import com.welvenix.funopenblindbox.utils.QrCodeUtils;
import com.welvenix.funopenblindbox.utils.ShareImageUtils;
import com.welvenix.funopenblindbox.utils.ToastUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 邀请跳转
 */
public class MyJumpActivity extends BaseHeadMvpActivity<SharePresenter> implements ShareInfoView, View.OnClickListener, EasyPermissions.PermissionCallbacks {


    /**
     * The layout of the page last captured by getDrawViewPhoto. It stays null until the first
     * capture.
     */
    private RelativeLayout mShareQrCode;
    /**
     * 分享微信好友
     */
    private View mShareWx;
    /**
     * 分享朋友圈
     */
    private View mShareFriend;
    /**
     * 保存分享
     */
    private View mShareSave;
    /**
     * Captured from the drawing cache of the page on screen at each share and save.
     */
    private Bitmap bmp;
    /**
     * Found in init and filled by getShareInfoSuccess; its pages carry their positions as tags so
     * the page on screen can be found for capture.
     */
    private XBanner mXBanner;

    /**
     * 获取图片
     */
    private void getDrawViewPhoto() {
        // Captures the page on screen, found by the position loadBanner tags it with. Without
        // pages bmp keeps its value, which may be null; savePicture answers a null bitmap with a
        // toast.
        View page = mXBanner.findViewWithTag(mXBanner.getViewPager().getCurrentItem());
        if (page != null) {
            mShareQrCode = page.findViewById(R.id.share_qr_code);
            mShareQrCode.setDrawingCacheEnabled(true);
            mShareQrCode.buildDrawingCache();
            bmp = mShareQrCode.getDrawingCache();
        }
    }

    @Override
    protected void fetchData() {
        // Asks for share info with signed params built from an empty map; the answer arrives in
        // getShareInfoSuccess, or in onFailure as a toast.
        mPresenter.getShareInfo(HttpUtils.buildSignedParams(new HashMap<>()));
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        getDrawViewPhoto();
        // The request code is not checked, so any granted request leads to a capture and save.
        // With a clock reading of 12345 the file is named 12345BlindBoxQrCode.jpg.
        savePicture(bmp, System.currentTimeMillis() + "BlindBoxQrCode" + ".jpg", true);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void getShareInfoSuccess(final ShareInfoBean shareInfo) {
        if (shareInfo == null) {
            return;
        }
        final List<BannerModel> bannerList = new ArrayList<>();
        try {
            // Pages are built only when both lists are present, pairing the i-th ad image with the
            // i-th background. Three ads and three backgrounds give three pages. With three ads
            // and two backgrounds the third get throws, the catch below swallows it, and the two
            // pages already added remain.
            if (shareInfo.getAdImg() != null && shareInfo.getBgImg() != null) {
                for (int i = 0; i < shareInfo.getAdImg().size(); i++) {
                    BannerModel banner = new BannerModel();
                    banner.setPicture(shareInfo.getAdImg().get(i));
                    banner.setPictureBg(shareInfo.getBgImg().get(i));
                    banner.setGoodId("");
                    bannerList.add(banner);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called also when bannerList stayed empty, for instance when either list was null.
        mXBanner.setBannerData(R.layout.item_share_erweima, bannerList);
        mXBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Tagged with its position so getDrawViewPhoto can capture the page on screen.
                view.setTag(position);
                ImageView bgQr = view.findViewById(R.id.iv_erweima_bg);
                //背景
                Glide.with(MyJumpActivity.this).load(bannerList.get(position).getPictureBg())
                        .apply(new RequestOptions()
                                .fitCenter()
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(bgQr);

                //商品图像
                ImageView imageView = view.findViewById(R.id.iv_share);
                // Position indexes bannerList, the same list handed to setBannerData, so each page
                // gets its own ad image and background.
                Glide.with(MyJumpActivity.this).load(bannerList.get(position).getPicture())
                        .apply(new RequestOptions().centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(imageView);
                //头像
                ImageView userIcon = view.findViewById(R.id.iv_sharecode_user);
                // The avatar is cropped to a circle and shows the default header image while
                // loading or when loading fails.
                Glide.with(MyJumpActivity.this).load(shareInfo.getUserIcon()).apply(RequestOptions
                        .bitmapTransform(new CircleCrop())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.header_defatult_image)
                        .error(R.drawable.header_defatult_image)).into(userIcon);
                //用户昵称
                TextView tvUserName = view.findViewById(R.id.tv_sharecode_user_name);
                //邀请文本
                TextView tvInvitation = view.findViewById(R.id.tv_invitation);
                //排名文本
                TextView tvRanking = view.findViewById(R.id.tv_ranking);
                // Name, invitation text and ranking text are the same on every page; only the
                // images differ by position.
                tvUserName.setText(shareInfo.getUserName());
                tvInvitation.setText(shareInfo.getContent());
                tvRanking.setText(shareInfo.getTitle());
                //二维码
                ImageView qrCodeImage = view.findViewById(R.id.iv_qccode);
                //二维码路径
                qrCodeImage.setImageBitmap(QrCodeUtils.createQrCode(shareInfo.getInviteUrl(), 480, 480));
            }
        });
    }

    @Override
    protected void init() {
        // Looks up the banner and the three buttons; all button clicks go to onClick.
        mXBanner = findViewById(R.id.banner);

        mShareWx = findViewById(R.id.tv_share_wx);
        mShareFriend = findViewById(R.id.tv_share_pyq);
        mShareSave = findViewById(R.id.tv_save);
        mShareWx.setOnClickListener(this);
        mShareFriend.setOnClickListener(this);
        mShareSave.setOnClickListener(this);
    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("邀请好友");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_share;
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
                // Both share cases capture the current page first; if no tagged page is found, the
                // helper gets whatever bmp held before, which can be null.
                getDrawViewPhoto();
                ShareImageUtils.shareToWx(bmp, this);
                break;
            case R.id.tv_share_pyq:
                getDrawViewPhoto();
                ShareImageUtils.shareToFriend(bmp, this);
                break;
            case R.id.tv_save:
                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // Saving writes to external storage, so it runs here only when both permissions
                // are held; otherwise request code 10001 is asked and onPermissionsGranted
                // finishes the job.
                if (EasyPermissions.hasPermissions(MyJumpActivity.this, permissions)) {
                    getDrawViewPhoto();
                    savePicture(bmp, System.currentTimeMillis() + "BlindBoxQrCode" + ".jpg", true);
                } else {
                    //没有权限，进行权限申请
                    EasyPermissions.requestPermissions(MyJumpActivity.this, "请授予权限，否则影响部分使用功能", 10001, permissions);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the drawing cache of the last captured layout, then recycles the captured
        // bitmap and clears the field.
        if (mShareQrCode != null) {
            mShareQrCode.destroyDrawingCache();
        }
        if (bmp != null) {
            bmp.recycle();
            bmp = null;
        }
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
                // Encoded as JPEG at quality 90 into the buffered stream.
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
            // The success toast includes the full path of the written file.
            Toast.makeText(this, "保存成功!" + myCaptureFile.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
