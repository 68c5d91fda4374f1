/*
 * Result receiver for the warehouse screen, with one success method for each of the eight
 * GoodsContract.Presenter requests. Goods, props and chips arrive as lists of GoodsBean and boxes
 * as BoxBean. The pay, recovery, open and pay-show calls each deliver a single parsed object.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.base.ActivityCallback;
import com.welvenix.funopenblindbox.entity.BoxBean;
import com.welvenix.funopenblindbox.entity.GoodsBean;
import com.welvenix.funopenblindbox.entity.OpenBoxBean;
import com.welvenix.funopenblindbox.entity.PayInfoBean;
import com.welvenix.funopenblindbox.entity.PayShowBean;
import com.welvenix.funopenblindbox.entity.RecoveryBean;

import java.util.List;

/**
 * 仓库（商品/道具/潮盒/碎片）的回调。
 */
public interface GoodsView extends ActivityCallback {
    void onGoodsListSuccess(List<GoodsBean> list);

    void onPropsListSuccess(List<GoodsBean> list);

    void onBoxListSuccess(List<BoxBean> list);

    void onChipListSuccess(List<GoodsBean> list);

    void payGoodsSuccess(PayInfoBean data);

    void recoveryGoodsSuccess(RecoveryBean data);

    void onOpenBoxSuccess(OpenBoxBean data);

    void payShowGoodsSuccess(PayShowBean data);
}
