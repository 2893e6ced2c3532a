/*
 * Shows a customer-service chat screen whose list is fed six empty strings through
 * CustomerAdapter, and manages a collapsible panel of extra options below the input. The panel
 * hides when the input gains focus or the emoji button is tapped. The more button toggles it, and
 * the evaluate button opens ChatEvaluateDialog.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.R;
import com.lorreria.ailian.adapter.CustomerAdapter;
import com.lorreria.ailian.databinding.ActivityCustomerServiceBinding;
import com.lorreria.ailian.dialog.ChatEvaluateDialog;
import com.lorreria.common.BaseActivity;

import java.util.List;

public class CustomerServiceActivity extends BaseActivity {

    private ActivityCustomerServiceBinding binding;
    private Context mContext;

    private int idx = 1;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, CustomerServiceActivity.class));
    }

    /**
     * Lays content under a transparent status bar with dark icons, and marks the window secure
     * when BuildConfig.FLAG_SECURE is true.
     */
    private void setStatusBar() {
        Window w = this.getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(Color.TRANSPARENT);
        if (BuildConfig.FLAG_SECURE) {
            w.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        binding = ActivityCustomerServiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mContext = this;

        TextView titleView = binding.getRoot().findViewById(R.id.titleView);
        titleView.setText("人工客服");

        binding.chatRv.setLayoutManager(new LinearLayoutManager(this));
        // List.of gives a fixed, unmodifiable list of six entries, so the adapter always shows six
        // rows here.
        CustomerAdapter adapter = new CustomerAdapter(this, List.of("", "", "", "", "", ""));
        binding.chatRv.setAdapter(adapter);

        // Gaining focus on the input always hides the extra panel, while losing focus leaves it as
        // it is.
        binding.etContent.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) binding.chatMoreLay.setVisibility(View.GONE);
        });
    }

    public void backClick(View view) {
        finish();
    }

    /**
     * Tells the three buttons apart by view id. Any other id does nothing.
     */
    public void customClick(View view) {
        if (view.getId() == R.id.chatEmo) {
            binding.chatMoreLay.setVisibility(View.GONE);
        } else if (view.getId() == R.id.chatMore) {
            // isShown is true only if the panel and all its ancestors are visible, so a visible
            // panel is hidden and a hidden one is shown.
            binding.chatMoreLay.setVisibility(binding.chatMoreLay.isShown() ? View.GONE : View.VISIBLE);
        } else if (view.getId() == R.id.chatEvaluate) {
            new ChatEvaluateDialog().show(getSupportFragmentManager(), "ChatEvaluateDialog");
        }
    }
}
