/*
 * Paints text with a horizontal linear gradient across the view's width. The shader is rebuilt
 * whenever colors are set or the size changes, but only after setColor has been called once.
 */
package com.welvenix.funopenblindbox.widget;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 文字颜色为从左到右的渐变(起止颜色相同即纯色)。
 */
public class GradientTextView extends AppCompatTextView {

    private int mStartColor;
    private int mEndColor;
    private boolean mHasColor;

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColor(int startColor, int endColor) {
        mStartColor = startColor;
        mEndColor = endColor;
        mHasColor = true;
        // The solid start color shows until the view has a width for the gradient shader.
        setTextColor(startColor);
        updateShader();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    private void updateShader() {
        // Before layout the width is 0, so nothing is built yet; onSizeChanged builds the shader
        // once a width exists.
        if (mHasColor && getWidth() > 0) {
            // CLAMP repeats the end colors beyond the gradient's ends.
            getPaint().setShader(new LinearGradient(0, 0, getWidth(), 0,
                    mStartColor, mEndColor, Shader.TileMode.CLAMP));
        }
    }
}
