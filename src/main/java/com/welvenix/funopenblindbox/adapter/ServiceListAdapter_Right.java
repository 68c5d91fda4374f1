/*
 * Binds KindModel.ChildsBean entries into service_list_item_right rows, showing each entry's name
 * and loading its icon with Glide using the context given to the constructor.
 */
package com.welvenix.funopenblindbox.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.mvp.model.KindModel;

import java.util.List;

public class ServiceListAdapter_Right extends BaseQuickAdapter<KindModel.ChildsBean, BaseViewHolder> {

    private Context context;

    public ServiceListAdapter_Right(Context context, List<KindModel.ChildsBean> data) {
        super(R.layout.service_list_item_right, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final KindModel.ChildsBean item) {
        ImageView mIcon = helper.getView(R.id.iv_icon);
        // Glide center-crops the icon into the ImageView and shows default_head_img until the load
        // finishes. DiskCacheStrategy.ALL caches both the original and the transformed image on
        // disk. Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(item.getIcon()).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.default_head_img).diskCacheStrategy(DiskCacheStrategy.ALL)).into(mIcon);
        helper.setText(R.id.tv_title,item.getName());
    }

}
