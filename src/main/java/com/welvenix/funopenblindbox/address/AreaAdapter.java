/*
 * Lists one level of address names and highlights the row at the selected index. The list is held
 * by reference, so the owner changes it and then calls notifyDataSetChanged. setSelection alone
 * does not redraw, and a row click reports its index and name through the registered listener.
 */
package com.welvenix.funopenblindbox.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.widget.GradientTextView;

import java.util.List;

public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.ViewHolder> {

    List<CityInfoBean> dataList;
    private Context mContext;
    onItemClick itemClick;
    /**
     * Index of the highlighted row. -1 matches no position, so nothing is highlighted until
     * setSelection is called.
     */
    int selection = -1;

    public AreaAdapter(List<CityInfoBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setOnItemListener(onItemClick i) {
        itemClick = i;
    }

    public void setSelection(int position) {
        selection = position;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.mTvName.setText(dataList.get(position).getName());
        // The selected row gets a pair of red colours and every other row gets the same gray
        // twice. Both branches set colours because held views are reused.
        if (selection == position) {
            holder.mTvName.setColor(mContext.getResources().getColor(R.color.red_ff9), mContext.getResources().getColor(R.color.red_fc7));
        } else {
            holder.mTvName.setColor(mContext.getResources().getColor(R.color.gray_cb), mContext.getResources().getColor(R.color.gray_cb));
        }
        // The listener captures the position from this bind, and a new listener replaces it on
        // each rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list the click is ignored instead of reading a missing row.
                if (dataList == null || dataList.isEmpty()) {
                    return;
                }
                itemClick.onClick(position, dataList.get(position).getName());
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selectaddress, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImgCheck;
        GradientTextView mTvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mImgCheck = itemView.findViewById(R.id.img);

        }
    }

    public interface onItemClick {
        void onClick(int i, String itemName);
    }
}
