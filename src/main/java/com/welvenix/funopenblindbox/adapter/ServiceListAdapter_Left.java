/*
 * Renders KindModel categories in a left-hand list. Each row shows the name, and when the item's
 * check flag is set the title is selected and an indicator view appears.
 */
package com.welvenix.funopenblindbox.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.mvp.model.KindModel;

import java.util.List;

public class ServiceListAdapter_Left extends BaseQuickAdapter<KindModel, BaseViewHolder> {

    public ServiceListAdapter_Left(List<KindModel> data) {
        super(R.layout.service_list_item_left, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final KindModel item) {
        // The title's selected state and the indicator both follow getCheck(). Changing a model's
        // flag and refreshing the row is what moves the highlight.
        helper.getView(R.id.tv_title).setSelected(item.getCheck());
        helper.setText(R.id.tv_title, item.getName());
        if (item.getCheck()) {
            helper.getView(R.id.view_indicator).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.view_indicator).setVisibility(View.GONE);
        }
    }

}
