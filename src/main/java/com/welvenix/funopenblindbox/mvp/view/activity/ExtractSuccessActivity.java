/*
 * Shows a one-line result message chosen by the "index" extra on a fixed layout, and its back
 * button simply finishes the screen.
 */
package com.welvenix.funopenblindbox.mvp.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welvenix.funopenblindbox.R;

/**
 * 操作结果页："index" 3 提取、4 分解、5 赠送、6 合成。
 */
public class ExtractSuccessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extract_success);
        String text;
        // Only 4, 5 and 6 have their own text. Index 3, a missing extra (which defaults to 3) and
        // any other value all fall to the extraction message, so index 7 shows 提取成功.
        switch (getIntent().getIntExtra("index", 3)) {
            case 4:
                text = "分解成功";
                break;
            case 5:
                text = "赠送成功";
                break;
            case 6:
                text = "合成成功";
                break;
            default:
                text = "提取成功";
                break;
        }
        ((TextView) findViewById(R.id.extract_result_text)).setText(text);
        findViewById(R.id.extract_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
