/*
 * Lists BoxBean entries with title, quantity and a Fresco-loaded icon. Taps on the open button are
 * forwarded to an optional OpenTideBoxListener along with the row's adapter position.
 */
package com.welvenix.funopenblindbox.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.entity.BoxBean;
import com.welvenix.funopenblindbox.fresco.FrescoHelper;
import com.welvenix.funopenblindbox.widget.NoDoubleClickListener;

import java.util.List;

public class MyWarehouseAdapter_TideBox extends BaseQuickAdapter<BoxBean, BaseViewHolder> {

    public MyWarehouseAdapter_TideBox(List<BoxBean> data) {
        super(R.layout.rv_warehouse_tidebox_item, data);
    }

    /**
     * This stays null until setOnOpenTideBoxClick is called. While it is null, taps on the open
     * button do nothing.
     */
    private OpenTideBoxListener mOnOpenTideBoxClick;

    public void setOnOpenTideBoxClick(OpenTideBoxListener listener) {
        mOnOpenTideBoxClick = listener;
    }

    public interface OpenTideBoxListener {
        void onOpenTideBox(int position);
    }


    @Override
    protected void convert(BaseViewHolder helper, BoxBean item) {
        // The listener is replaced on every bind, and a double-tap guard wraps it.
        helper.getView(R.id.tv_open_btn).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mOnOpenTideBoxClick != null) {
                    // The position is read when the tap happens, not at bind time, so it follows
                    // moves made after binding. It is RecyclerView.NO_POSITION (-1) while the row
                    // cannot be resolved.
                    mOnOpenTideBoxClick.onOpenTideBox(helper.getAdapterPosition());
                }
            }
        });
        helper.setText(R.id.tv_title, item.getBoxName());
        helper.setText(R.id.tv_num, "数量：" + item.getNum());
        FrescoHelper.loadImage(helper.getView(R.id.iv_icon), item.getIcon());
    }

}
