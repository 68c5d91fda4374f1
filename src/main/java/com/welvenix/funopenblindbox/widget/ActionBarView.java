/*
 * Inflates view_action_bar into this layout and wires its back view to finish the hosting
 * Activity; setTitle writes into the head_title text.
 */
package com.welvenix.funopenblindbox.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvenix.funopenblindbox.R;

/**
 * 简单标题栏：返回箭头(关闭所在 Activity) + 居中标题。
 */
public class ActionBarView extends RelativeLayout {

    private final TextView mTitle;

    public ActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing attachToRoot as true adds the layout's views as children of this view, which the
        // findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.view_action_bar, this, true);
        mTitle = findViewById(R.id.head_title);
        findViewById(R.id.head_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the view's context is not an Activity, for example a wrapped one, the tap
                // does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }
}
