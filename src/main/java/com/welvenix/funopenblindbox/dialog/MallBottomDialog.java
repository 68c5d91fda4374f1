/*
 * Wraps a BottomSheetDialog that lets the user pick a filter from two tag groups and reports the
 * pick through OnMenuSelectedListener. Callers chain build(), then setMenus(), then show().
 * build() inflates the sheet and wires reset, confirm and swipe-to-hide; setMenus() needs the tag
 * layouts that build() looked up. The two MenuStateBean lists are held by reference, and their
 * selected flags are the selection state. A tag click leaves at most one item selected across both
 * groups. Confirm and reset read or clear those flags and call the listener with a bean and its
 * group, 0 or 1.
 */
package com.welvenix.funopenblindbox.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.stx.xhb.xbanner.OnDoubleClickListener;
import com.welvenix.funopenblindbox.R;
import com.welvenix.funopenblindbox.entity.MenuStateBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 商城筛选Dialog
 */
public class MallBottomDialog {
    private BottomSheetDialog mDialog;
    private Context mContext;
    private OnMenuSelectedListener mListener;
    private TagFlowLayout mFirstTagLayout;
    private TagFlowLayout mSecondTagLayout;
    private List<MenuStateBean> mFirstMenuList;
    private List<MenuStateBean> mSecondMenuList;

    public MallBottomDialog(Context context) {
        mContext = context;
    }

    /**
     * 设置 behavior
     */
    private void setupBottomSheetBehavior() {
        // design_bottom_sheet is the container that BottomSheetDialog puts the content into. Its
        // behavior controls dragging and hiding.
        final BottomSheetBehavior behavior = BottomSheetBehavior.from(mDialog
                .getDelegate().findViewById(R.id.design_bottom_sheet));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                //下滑时处理
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    if (null != mDialog) {
                        mDialog.dismiss();
                    }
                    // Resetting to collapsed after dismissing means the same dialog, shown again,
                    // opens collapsed rather than staying hidden.
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    /**
     * Does nothing until build() has created the dialog.
     */
    public void show() {
        if (null != mDialog) {
            mDialog.show();
        }
    }

    public void setOnMenuSelectedListener(OnMenuSelectedListener listener) {
        this.mListener = listener;
    }

    public interface OnMenuSelectedListener {
        void onMenuSelected(MenuStateBean bean, int group);
    }

    /**
     * Creates a new dialog and new views on every call, so listeners attached by an earlier
     * setMenus are not carried over.
     */
    public MallBottomDialog build() {
        mDialog = new BottomSheetDialog(mContext);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.view_dialog_bottom_mall, null, false);

        mFirstTagLayout = dialogView.findViewById(R.id.first_tag_layout);
        mSecondTagLayout = dialogView.findViewById(R.id.second_tag_layout);

        //重置
        View resetView = dialogView.findViewById(R.id.tv_reset);
        resetView.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 清除选中
                clearSelection(mFirstMenuList, mFirstTagLayout);
                clearSelection(mSecondMenuList, mSecondTagLayout);
                if (null != mListener) {
                    // Reset reports an empty bean with group 0, the same as a confirm with nothing
                    // selected, and leaves the sheet open.
                    mListener.onMenuSelected(new MenuStateBean("", "", false), 0);
                }
            }
        });
        //提交
        View confirmView = dialogView.findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The sheet closes only when a listener is set. The first group is scanned first,
                // and each loop returns on its first selected item. Because tag clicks keep at
                // most one item selected, that item is the only one.
                if (null != mListener) {
                    if (null != mDialog) {
                        mDialog.dismiss();
                    }
                    for (MenuStateBean bean : mFirstMenuList) {
                        if (bean.isSelected()) {
                            mListener.onMenuSelected(bean, 0);
                            return;
                        }
                    }
                    for (MenuStateBean bean : mSecondMenuList) {
                        if (bean.isSelected()) {
                            mListener.onMenuSelected(bean, 1);
                            return;
                        }
                    }
                    // 无选中项
                    mListener.onMenuSelected(new MenuStateBean("", "", false), 0);
                }
            }
        });

        mDialog.setContentView(dialogView);
        // After setContentView, the inflated view sits inside the sheet container. Making that
        // container transparent lets only the layout's own background show.
        ViewGroup parent = (ViewGroup) dialogView.getParent();
        parent.setBackgroundResource(android.R.color.transparent);

        setupBottomSheetBehavior();
        return this;
    }

    /**
     * Must follow build(), which assigns the tag layouts used here. The lists are kept by
     * reference, so the selected flags that tag clicks set are stored on the caller's beans.
     */
    public MallBottomDialog setMenus(final List<MenuStateBean> firstMenus, final List<MenuStateBean> secondMenus) {
        mFirstMenuList = firstMenus;
        mSecondMenuList = secondMenus;

        mFirstTagLayout.setAdapter(new TagAdapter<MenuStateBean>(firstMenus) {
            @Override
            public View getView(FlowLayout parent, int position, MenuStateBean o) {
                View mView = LayoutInflater.from(mContext).inflate(R.layout.tag_item_layout, mFirstTagLayout, false);
                TextView goodsNameView = mView.findViewById(R.id.tv_name);
                goodsNameView.setText(o.getText());
                goodsNameView.setSelected(o.isSelected());
                return mView;
            }
        });
        mFirstTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Toggles the tapped item and clears the rest of this group, which gives a single
                // choice. Example: with B selected in [A, B, C], tapping B leaves none selected,
                // and tapping C selects only C.
                for (int i = 0; i < firstMenus.size(); i++) {
                    if (i == position) {
                        if (firstMenus.get(position).isSelected()) {
                            firstMenus.get(position).setSelected(false);
                        } else {
                            firstMenus.get(position).setSelected(true);
                        }
                    } else {
                        firstMenus.get(i).setSelected(false);
                    }
                }

                // onChanged rebuilds the tag views, so getView reads each isSelected flag again
                // and updates the text's selected state.
                mFirstTagLayout.onChanged();
                // Clearing the other group keeps at most one item selected across both lists,
                // which the confirm handler relies on.
                clearSelection(secondMenus, mSecondTagLayout);
                return true;
            }
        });

        mSecondTagLayout.setAdapter(new TagAdapter<MenuStateBean>(secondMenus) {
            @Override
            public View getView(FlowLayout parent, int position, MenuStateBean o) {
                View mView = LayoutInflater.from(mContext).inflate(R.layout.tag_item_layout, mSecondTagLayout, false);
                TextView goodsNameView = mView.findViewById(R.id.tv_name);
                goodsNameView.setText(o.getText());
                goodsNameView.setSelected(o.isSelected());
                return mView;
            }
        });
        mSecondTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                for (int i = 0; i < secondMenus.size(); i++) {
                    if (i == position) {
                        if (secondMenus.get(position).isSelected()) {
                            secondMenus.get(position).setSelected(false);
                        } else {
                            secondMenus.get(position).setSelected(true);
                        }
                    } else {
                        secondMenus.get(i).setSelected(false);
                    }
                }

                mSecondTagLayout.onChanged();
                // Applies the same rule from the second group's side, so selecting here clears the
                // first group.
                clearSelection(firstMenus, mFirstTagLayout);
                return true;
            }
        });

        return this;
    }

    /**
     * 清除选中
     */
    private void clearSelection(List<MenuStateBean> menus, TagFlowLayout menuLayout) {
        // menus is null when reset is tapped before setMenus, and then there is nothing to clear.
        if (null == menus) {
            return;
        }
        for (MenuStateBean bean : menus) {
            bean.setSelected(false);
        }
        // Redraws the tags so the cleared flags show as unselected.
        menuLayout.onChanged();
    }
}
