package com.ci.vidmani.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ci.vidmani.R;
import com.ci.vidmani.databinding.ActivitySuccessBinding;

/**
 * Shows the result of an upload or a redeem: the "title" and "message" extras, coloured by
 * "isSuccess". OK closes it. The "item" extra may be any Serializable and is not needed here.
 */
public class SuccessActivity extends AppCompatActivity {

    private ActivitySuccessBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_success);

        // A missing extra counts as failure and shows the title in red.
        boolean isSuccess = getIntent().getBooleanExtra("isSuccess", false);
        // A missing title or message shows as empty text.
        binding.textViewTitle.setText(getIntent().getStringExtra("title"));
        binding.textViewTitle.setTextColor(getResources().getColor(isSuccess ? R.color.colorPrimary : android.R.color.holo_red_dark));
        binding.textViewMessage.setText(getIntent().getStringExtra("message"));
        binding.buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
