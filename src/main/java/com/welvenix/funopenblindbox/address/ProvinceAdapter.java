package com.welvenix.funopenblindbox.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.widget.GradientTextView;

import java.util.List;

/**
 * 选择地址第一步：省份列表，选中行高亮(与 CityAdapter 相同)。
 */
public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ViewHolder> {

    private final List<CityInfoBean> dataList;
    private final Context mContext;
    private onItemClick itemClick;
    /**
     * -1 表示未选中
     */
    private int selection = -1;

    public ProvinceAdapter(List<CityInfoBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    public void setOnItemListener(onItemClick i) {
        itemClick = i;
    }

    /**
     * 只记录位置，需 notifyDataSetChanged 后生效
     */
    public void setSelection(int position) {
        selection = position;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selectaddress, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.mTvName.setText(dataList.get(position).getName());
        if (selection == position) {
            holder.mTvName.setColor(mContext.getResources().getColor(R.color.red_ff9), mContext.getResources().getColor(R.color.red_fc7));
        } else {
            holder.mTvName.setColor(mContext.getResources().getColor(R.color.gray_cb), mContext.getResources().getColor(R.color.gray_cb));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    itemClick.onClick(position, dataList.get(position).getName());
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final GradientTextView mTvName;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface onItemClick {
        void onClick(int i, String itemName);
    }
}
