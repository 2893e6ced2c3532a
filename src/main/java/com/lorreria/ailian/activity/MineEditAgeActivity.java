/*
 * Lets the user pick a birth date and returns the resulting age and birthday to the caller.
 * onCreate reads the stored birthday (epoch seconds, or the current time when empty) and fills the
 * age and star-sign fields. editClick opens a date picker; the chosen date rewrites both fields
 * and stores its epoch seconds as the age field's tag. backClick and every key release go through
 * setResult, which blocks an empty age and otherwise returns RESULT_OK with age and birthday on
 * the launching intent.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chrishui.snackbar.SnackbarKt;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.R;
import com.lorreria.ailian.databinding.ActivityMineEditAgeBinding;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.utils.SpUtil;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

public class MineEditAgeActivity extends BaseActivity
{
    /**
     * Returns the Intent for the caller to start; this screen reports back through setResult.
     */
    public static Intent launch(Context mContext)
    {
        return new Intent(mContext, MineEditAgeActivity.class);
    }

    private Context mContext;

    private void setStatusBar()
    {
        Window window = getWindow();
        // Same transparent status bar, dark icons and optional FLAG_SECURE setup as the other
        // screens here.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if(BuildConfig.FLAG_SECURE)
        {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    private ActivityMineEditAgeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStatusBar();
        binding = ActivityMineEditAgeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;
        final TextView mTitleText = binding.getRoot().findViewById(R.id.titleView);
        mTitleText.setText("年龄");
        String birthday = SpUtil.getInstance().getStringValue("birthday");
        // The stored birthday is epoch seconds, read at a fixed +8 hour offset; an empty value
        // falls back to the current time.
        LocalDateTime dateTime = TextUtils.isEmpty(birthday) ? LocalDateTime.now() : LocalDateTime.ofEpochSecond(Long.parseLong(birthday), 0, ZoneOffset.ofHours(8));
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault());
        String text = dtf.format(dateTime);
        // Formatting as yyyy-MM-dd and splitting on '-' yields year, month and day as three
        // integers for DateEntity.target.
        List<Integer> list = Arrays.stream(text.split("-")).map(Integer::parseInt).collect(Collectors.toList());
        DateEntity dateEntity = DateEntity.target(list.get(0), list.get(1), list.get(2));
        // Age counts calendar years only: the current year minus the birth year, ignoring month
        // and day.
        int age = DateEntity.today().getYear() - dateEntity.getYear();
        binding.etAge.setText(String.format(Locale.getDefault(), "%s岁", age));
        // Packs month and day into one number for getStar; for example, month 3 and day 25 give 3
        // * 100 + 25 = 325.
        int mmdd = dateEntity.getMonth() * 100 + dateEntity.getDay();
        String xz = getStar(mmdd);
        binding.etStarsign.setText(xz);
    }

    public void backClick(View view)
    {
        // An empty age keeps the user on this screen and shows the field's hint instead.
        if(TextUtils.isEmpty(binding.etAge.getText()))
        {
            SnackbarKt.make(getWindow().getDecorView(), binding.etAge.getHint(), 0).show();
        }
        else
        {
            setResult();
        }
    }

    public void editClick(View view)
    {
        if(view.getId() == R.id.age || view.getId() == R.id.starsign)
        {
            DatePicker picker = new DatePicker(this);
            picker.setBodyWidth(300);
            DateWheelLayout wheelLayout = picker.getWheelLayout();
            wheelLayout.setResetWhenLinkage(false);
            wheelLayout.setDateLabel("年", "月", "日");
            // Selectable dates run from today's month and day in the year
            // DateEntity.yearOnFuture(-63) gives, up to today; the wheel opens on today's month
            // and day in the year yearOnFuture(-20) gives.
            wheelLayout.setRange(DateEntity.target(DateEntity.yearOnFuture(-63).getYear(), DateEntity.today().getMonth(), DateEntity.today().getDay()), DateEntity.today());
            wheelLayout.setDefaultValue(DateEntity.target(DateEntity.yearOnFuture(-20).getYear(), DateEntity.today().getMonth(), DateEntity.today().getDay()));
            picker.setOnDatePickedListener((year, month, day) ->
            {
                DateEntity dateEntity = DateEntity.target(year, month, day);
                int age = DateEntity.today().getYear() - dateEntity.getYear();
                binding.etAge.setText(String.format(Locale.getDefault(), "%s岁", age));
                // The tag holds the picked date as epoch seconds (milliseconds / 1000) and becomes
                // the birthday extra in setResult; this listener is the only place it is set.
                binding.etAge.setTag(String.format(Locale.getDefault(), "%s", dateEntity.toTimeInMillis() / 1000));
                int mmdd = dateEntity.getMonth() * 100 + dateEntity.getDay();
                String xz = getStar(mmdd);
                binding.etStarsign.setText(xz);
            });
            picker.show();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Runs for every key release, not only Back: an empty age consumes the event; otherwise
        // the result is set and the activity finishes before the default handling runs.
        if(TextUtils.isEmpty(binding.etAge.getText()))
        {
            SnackbarKt.make(getWindow().getDecorView(), binding.etAge.getHint(), 0).show();
            return true;
        }
        else
        {
            setResult();
        }
        return super.onKeyUp(keyCode, event);
    }

    private void setResult()
    {
        // The launching Intent itself is reused as the result data; age is the displayed text with
        // its suffix, and birthday is the tag converted to a string.
        Intent data = getIntent();
        data.putExtra("age", binding.etAge.getText());
        data.putExtra("birthday", String.valueOf(binding.etAge.getTag()));
        setResult(RESULT_OK, data);
        finish();
    }

    // mmdd is month * 100 + day
    private String getStar(int mmdd)
    {
        // Ranges are checked in calendar order; for example, 325 falls in 321 to 419. The last
        // branch covers the year wrap, 1222 to 1231 and anything up to 119, and a value that fits
        // no branch returns an empty string.
        String xz = "";
        if (mmdd >= 120 && mmdd <= 218)
        {
            xz = "水瓶座";
        }
        else if (mmdd >= 219 && mmdd <= 320)
        {
            xz = "双鱼座";
        }
        else if (mmdd >= 321 && mmdd <= 419)
        {
            xz = "白羊座";
        }
        else if (mmdd >= 420 && mmdd <= 520)
        {
            xz = "金牛座";
        }
        else if (mmdd >= 521 && mmdd <= 621)
        {
            xz = "双子座";
        }
        else if (mmdd >= 622 && mmdd <= 722)
        {
            xz = "巨蟹座";
        }
        else if (mmdd >= 723 && mmdd <= 822)
        {
            xz = "狮子座";
        }
        else if (mmdd >= 823 && mmdd <= 922)
        {
            xz = "处女座";
        }
        else if (mmdd >= 923 && mmdd <= 1023)
        {
            xz = "天秤座";
        }
        else if (mmdd >= 1024 && mmdd <= 1122)
        {
            xz = "天蝎座";
        }
        else if (mmdd >= 1123 && mmdd <= 1221)
        {
            xz = "射手座";
        }
        else
        {
            if (mmdd >= 1222 && mmdd <= 1231 || mmdd <= 119)
            {
                xz = "摩羯座";
            }
        }
        return xz;
    }
}
