/*
 * Shows a full-screen dialog that plays an opening video for a box, then reveals the item with its
 * image, title and buttons for recycling, sharing and viewing the warehouse. The constructor
 * inflates and binds the layout at once, so showBox can be called right after construction.
 * showBox stores the item, starts playOpenVideo and resets the recycle button. The integer mode is
 * fixed at construction and decides cancelability and whether the recycle button just closes the
 * dialog. Recycling goes through a confirm dialog that hands the stored item to
 * OpenCallback.onOpenBox, and the caller reports the outcome back through showRecoveryResult.
 */
package com.welvenix.funopenblindbox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.entity.OpenBoxBean;
import com.welvenix.funopenblindbox.entity.RecoveryBean;
import com.welvenix.funopenblindbox.fresco.FrescoHelper;
import com.welvenix.funopenblindbox.mvp.view.activity.MyShareActivity;
import com.welvenix.funopenblindbox.mvp.view.activity.MyWarehouseActivity;
import com.welvenix.funopenblindbox.utils.ActivityNavigator;
import com.welvenix.funopenblindbox.widget.FullVideoView;

public class OpenBoxDialog extends Dialog {

    private Context context;
    private OpenCallback callback;
    /**
     * Starts at 1 but the constructor always overwrites it; only the values 3 and 4 change
     * behaviour in this class.
     */
    private int mode = 1;
    /**
     * Created on the first recycle tap and reused afterwards, so its buttons are set up only once.
     */
    private ConfirmDialog confirmDialog;
    /**
     * Starts as an empty OpenBoxBean and showBox rejects null, so share and recycle never pass a
     * null box.
     */
    private OpenBoxBean openBox;

    @BindView(R.id.mVideoView)
    FullVideoView mVideoView;
    @BindView(R.id.mLayout_VideoView)
    RelativeLayout mLayout_VideoView;
    @BindView(R.id.mLayout_TideBox)
    RelativeLayout mLayout_TideBox;
    @BindView(R.id.mImage)
    SimpleDraweeView mImage;
    @BindView(R.id.mGifview)
    ImageView mGifview;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.btnShare)
    TextView btnShare;
    @BindView(R.id.mTvRecovery)
    TextView mTvRecovery;
    @BindView(R.id.mTvLook)
    TextView mTvLook;

    public OpenBoxDialog(@NonNull Context context, int mode, OpenCallback callback) {
        super(context, R.style.TransparentDialog);
        this.openBox = new OpenBoxBean();
        this.context = context;
        this.mode = mode;
        this.callback = callback;

        // Runs in the constructor, before the dialog is shown, so the bound views already exist
        // when showBox is called.
        initView();

    }

    private void initView() {
        setContentView(R.layout.dialog_open_box);
        // Must follow setContentView, because the binding looks up each required view in the
        // inflated layout and fails if one is missing.
        ButterKnife.bind(this);

        // Mode 3 blocks the back key, while every mode ignores touches outside the window.
        if (mode == 3) {
            setCancelable(false);
        } else {
            setCancelable(true);
        }
        setCanceledOnTouchOutside(false);
        // The result panel stays hidden until the opening video completes.
        mLayout_TideBox.setVisibility(View.GONE);
        // In mode 4 the recycle button becomes a return button and the warehouse button is hidden;
        // setRecoverEnabled skips mode 4, so this label is kept.
        if (mode == 4) {
            mTvRecovery.setText("返回");
            mTvLook.setVisibility(View.GONE);
        } else {
            mTvLook.setVisibility(View.VISIBLE);
        }

        // The callback hears onDialogShown here at construction time, not when show() is called.
        notifyCallbackShown();
    }

    private void notifyCallbackShown() {
        if (callback != null) {
            callback.onDialogShown();
        }
    }

    private void showRecoveryConfirm() {
        // The first call builds the dialog with its title, a message about the 80% diamond return
        // and two buttons; later calls only show it again.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getContext());
            confirmDialog.init();
            confirmDialog.setTitle("提示");
            confirmDialog.setMessage("回收只返还盲盒价格80%的钻石，钻石可用于抵扣开盒金额。");
            // Confirming forwards the currently stored box to the callback's onOpenBox.
            confirmDialog.setPositiveButton("确定", R.color.yellow_ffb845, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //确认回收
                    notifyOpenBoxConfirmed();
                }
            });
            confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            confirmDialog.show();
        } else {
            confirmDialog.show();
        }
    }

    private void notifyOpenBoxConfirmed() {
        if (callback != null) {
            callback.onOpenBox(openBox);
        }
    }

    /**
     * Runs on first show, after the constructor has set the content, and stretches the window over
     * the whole screen, centered, with FLAG_FULLSCREEN hiding the status bar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

    }

    @OnClick({R.id.mTvRecovery, R.id.btnClose, R.id.btnShare, R.id.mTvLook})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // In mode 4 a recycle tap only dismisses the dialog; otherwise it opens the confirm
            // dialog.
            case R.id.mTvRecovery:
                if (mode == 4) {
                    dismiss();
                } else {
                    showRecoveryConfirm();
                }
                break;
            // Close hides the result panel and fires onDialogShown again, but leaves the dialog
            // itself open.
            case R.id.btnClose:
                mLayout_TideBox.setVisibility(View.GONE);
                notifyCallbackShown();
                break;
            case R.id.btnShare:
                //分享
                Bundle shareBundle = new Bundle();
                // The current box goes to the share screen as a Serializable extra under the key
                // shareData.
                shareBundle.putSerializable("shareData", openBox);
                ActivityNavigator.startActivity(context, MyShareActivity.class, shareBundle);
                break;
            case R.id.mTvLook:
                // Opens the warehouse at index 0 with isBackHome set, then closes this dialog.
                Bundle warehouseBundle = new Bundle();
                warehouseBundle.putInt("index", 0);
                warehouseBundle.putBoolean("isBackHome", true);
                ActivityNavigator.startActivity(context, MyWarehouseActivity.class, warehouseBundle);
                dismiss();
                break;
        }
    }

    /**
     * 播放开盒视频
     */
    public void playOpenVideo() {
        // Loads the animated drawable into mGifview, fitted to center, with Glide caching both
        // original and transformed data on disk.
        Glide.with(context)
                .load(R.drawable.pic_v2_1080)
                .apply(new RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(mGifview);
        mVideoView.setVisibility(View.VISIBLE);
        // Builds an android.resource URI from the package name and the raw resource id so the
        // video view can play the bundled clip.
        String url = "android.resource://" + context.getPackageName() + "/" + R.raw.gift;
        Uri videoUri = Uri.parse(url);
        mVideoView.setVideoURI(videoUri);
        // On completion the player stops, the result panel becomes visible and the video view is
        // hidden, so the item appears only after the clip ends.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                //播放结束
                if (mVideoView != null)
                    mVideoView.stopPlayback();

                if (mLayout_TideBox.getVisibility() == View.GONE)
                    mLayout_TideBox.setVisibility(View.VISIBLE);
                mVideoView.setVisibility(View.GONE);
            }
        });

        mVideoView.requestFocus();
        mVideoView.start();
    }

    public void showBox(OpenBoxBean box) {
        // A null box is ignored, which leaves the previous item and the video untouched.
        if (box == null) return;

        openBox = box;
        //开盒视频
        playOpenVideo();

        FrescoHelper.loadImage(mImage, box.getGoodsIcon(), true);
        mTitle.setText(box.getGoodsName());

        // Clearing first restarts the shake from its beginning when showBox runs again; the
        // animation starts even if the button is then hidden.
        if (btnShare != null) {
            btnShare.clearAnimation();
            Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
            btnShare.startAnimation(shake);
            if (box.isShare()) {
                btnShare.setVisibility(View.VISIBLE);
            } else {
                btnShare.setVisibility(View.GONE);
            }
        }

        // Resets the recycle button in case an earlier box shown in this dialog was already
        // recycled.
        setRecoverEnabled(true);
    }

    /**
     * Builds a new success dialog on every call: the content is a plus sign before getChangeNum,
     * so 80 becomes +80, and the message fills recovery_msg with getDiamond as text.
     */
    private void showRecoverySuccess(RecoveryBean recoveryBean) {
        RecoverySuccessDialog successDialog = new RecoverySuccessDialog(getContext());
        successDialog.init();
        successDialog.setTitle("回收成功");
        successDialog.setContent("+" + recoveryBean.getChangeNum());
        successDialog.setMessage(String.format(context.getString(R.string.recovery_msg), String.valueOf(recoveryBean.getDiamond())));
        successDialog.setPositiveButton("确定", R.color.yellow_ffb845, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        successDialog.show();

    }

    public void showRecoveryResult(RecoveryBean recoveryBean) {
        // A null result is ignored and the button stays enabled; otherwise the button is locked
        // before the success dialog opens.
        if (recoveryBean == null) return;
        setRecoverEnabled(false);
        showRecoverySuccess(recoveryBean);
    }

    private void setRecoverEnabled(boolean enabled) {
        // Does nothing in mode 4. Enabled gives the label 回收, full opacity and red text; disabled
        // gives 已回收, half opacity and orange text, and stops further taps.
        if (mode == 4) return;
        if (enabled) {
            mTvRecovery.setEnabled(true);
            mTvRecovery.setText("回收");
            mTvRecovery.setAlpha(1f);
            mTvRecovery.setTextColor(context.getColor(R.color.red_ff0000));
        } else {
            mTvRecovery.setEnabled(false);
            mTvRecovery.setText("已回收");
            mTvRecovery.setAlpha(0.5f);
            mTvRecovery.setTextColor(context.getColor(R.color.orange_ff6c00));
        }
    }

    public void setOpenListener(OpenBoxListener openListener) {
    }

    /**
     * onDialogShown fires at construction and on close taps; onOpenBox fires with the current box
     * when the recycle confirmation is accepted.
     */
    public interface OpenCallback {
        void onDialogShown();

        void onOpenBox(OpenBoxBean goods);
    }


    public interface OpenBoxListener {
    }
}
