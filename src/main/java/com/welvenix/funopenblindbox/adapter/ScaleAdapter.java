/*
 * Renders each SKU attribute as a title and a TagFlowLayout of its values in rv_choosescale_item
 * rows. Tapping a value makes it the only checked one in that attribute and redraws the tags. If a
 * GetCurPriceListener is set, it then sends the comma-joined ids of the first checked value in
 * each row to onGetCurPrice. iv_open_pop is registered as a child click target.
 */
package com.welvenix.funopenblindbox.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.entity.ShoppingDetail;
import com.welvenix.funopenblindbox.widget.GradientTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class ScaleAdapter extends BaseQuickAdapter<ShoppingDetail.SkuBean, BaseViewHolder> {

    public ScaleAdapter(List<ShoppingDetail.SkuBean> data) {
        super(R.layout.rv_choosescale_item, data);
    }

    /**
     * This is optional. While it is null, tag taps still move the check, but no id string is
     * produced.
     */
    private GetCurPriceListener mOnGetCurPriceClick;

    public void setOnGetCurPriceClick(GetCurPriceListener listener) {
        mOnGetCurPriceClick = listener;
    }

    public interface GetCurPriceListener {
        void onGetCurPrice(String ids);
    }


    @Override
    protected void convert(BaseViewHolder helper, ShoppingDetail.SkuBean item) {
        helper.setText(R.id.tv_title, item.getAttr());
        helper.addOnClickListener(R.id.iv_open_pop);
        TagFlowLayout mFlowLayout = helper.getView(R.id.id_flowlayout);
        // The adapter is rebuilt per bind and reads item's value list directly, so a recycled row
        // always shows its current attribute.
        mFlowLayout.setAdapter(new TagAdapter(item.getValues()) {
            @Override
            public View getView(FlowLayout parent, final int position, Object o) {
                // The view is inflated with the flow layout as parent but not attached;
                // TagFlowLayout adds it itself.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_buttcon, mFlowLayout, false);

                RelativeLayout rl_content = view.findViewById(R.id.rl_content);
                GradientTextView tv_name = view.findViewById(R.id.tv_title);
                tv_name.setText(item.getValues().get(position).getVal());
                // Checked values use the yellow color pair with ic_attr_select, and unchecked
                // values use blue_bg1 for both colors with ic_attr_normal.
                if (item.getValues().get(position).getIsCheck()) {
                    tv_name.setColor(mContext.getResources().getColor(R.color.yellow_bg1), mContext.getResources().getColor(R.color.yellow_bg));
                    rl_content.setBackgroundResource(R.drawable.ic_attr_select);
                } else {
                    tv_name.setColor(mContext.getResources().getColor(R.color.blue_bg1), mContext.getResources().getColor(R.color.blue_bg1));
                    rl_content.setBackgroundResource(R.drawable.ic_attr_normal);
                }
                return view;
            }
        });

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tapped value becomes the only checked one: tapping position 1 of 3 sets
                // index 1 true and indexes 0 and 2 false.
                int size = item.getValues().size();
                for (int i = 0; i < size; i++) {
                    if (i == position) {
                        item.getValues().get(i).setIsCheck(true);
                    } else {
                        item.getValues().get(i).setIsCheck(false);
                    }
                }

                // Redrawing runs getView again so the colors and backgrounds follow the new flags.
                mFlowLayout.getAdapter().notifyDataChanged();

                //通知变动
                if (mOnGetCurPriceClick != null) {
                    // The loop walks every attribute row in the adapter and takes only the first
                    // checked value of each; unchecked rows contribute nothing. For example, ids
                    // 7, 8 and 9 give "7,8,9", and 7, 8 and none give "7,8," trimmed to "7,8".
                    int num = getData().size();
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < num; i++) {
                        int childNum = getData().get(i).getValues().size();
                        for (int j = 0; j < childNum; j++) {
                            if (getData().get(i).getValues().get(j).getIsCheck()) {
                                // Only the last row skips the comma. A trailing comma left by
                                // an unchecked last row is dropped below.
                                if (i == num - 1) {
                                    builder.append(getData().get(i).getValues().get(j).getId());
                                } else {
                                    builder.append(getData().get(i).getValues().get(j).getId() + ",");
                                }
                                break;
                            }
                        }
                    }
                    if (builder.length() > 0 && builder.charAt(builder.length() - 1) == ',') {
                        builder.setLength(builder.length() - 1);
                    }
                    mOnGetCurPriceClick.onGetCurPrice(builder.toString());
                }
                return true;
            }
        });
    }
}
