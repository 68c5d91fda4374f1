/*
 * Shows one row per SKU attribute: its title and a TagFlowLayout of its values, with the checked
 * value in yellow on ic_attr_select and the others in blue. Tapping a tag makes it the only
 * checked value in that attribute and redraws the tags. If a GetCurPriceListener is set, it then
 * joins the first checked value id of every row with commas and passes that string to
 * onGetCurPrice. iv_open_pop is a child click target.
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

public class PreSubmitAdapter extends BaseQuickAdapter<ShoppingDetail.SkuBean, BaseViewHolder> {

    public PreSubmitAdapter(List<ShoppingDetail.SkuBean> data) {
        super(R.layout.rv_buy_item, data);
    }

    /**
     * This is optional. While it is null, tag taps still update the check flags, but no id string
     * is built.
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
        // A new TagAdapter is set on each bind so the flow layout shows this row's values. getView
        // reads item's list directly rather than the Object argument.
        mFlowLayout.setAdapter(new TagAdapter(item.getValues()) {
            @Override
            public View getView(FlowLayout parent, final int position, Object o) {
                // The tag view is inflated against the flow layout with attachToRoot false, so it
                // gets fitting layout params and TagFlowLayout adds it itself.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_buttcon, mFlowLayout, false);

                RelativeLayout rl_content = view.findViewById(R.id.rl_content);
                GradientTextView tv_name = view.findViewById(R.id.tv_title);
                tv_name.setText(item.getValues().get(position).getVal());
                // A checked value gets the yellow_bg1 and yellow_bg pair and ic_attr_select. An
                // unchecked value gets blue_bg1 twice and ic_attr_normal.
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
                // This is single choice within one attribute: only the tapped index stays true.
                // For example, tapping position 2 of 4 leaves only index 2 checked.
                int size = item.getValues().size();
                for (int i = 0; i < size; i++) {
                    if (i == position) {
                        item.getValues().get(i).setIsCheck(true);
                    } else {
                        item.getValues().get(i).setIsCheck(false);
                    }
                }

                // This redraws the tags, so getView runs again and picks up the new check flags.
                mFlowLayout.getAdapter().notifyDataChanged();

                //通知变动
                if (mOnGetCurPriceClick != null) {
                    // The loop scans every row of the adapter, not just this one. The break keeps
                    // only the first checked value per row, and rows with nothing checked add
                    // nothing. For example, checked ids 11, none and 13 give "11," and then
                    // "11,13". Ids 11, 12 and none give "11,12,", which is trimmed to "11,12".
                    int num = getData().size();
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < num; i++) {
                        int childNum = getData().get(i).getValues().size();
                        for (int j = 0; j < childNum; j++) {
                            if (getData().get(i).getValues().get(j).getIsCheck()) {
                                // The comma is left off only for the last row. If that row has
                                // nothing checked, the comma left at the end is dropped below.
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
