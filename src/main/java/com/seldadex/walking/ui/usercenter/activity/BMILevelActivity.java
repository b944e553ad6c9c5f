/*
 * Shows one BMI value on a circular gauge. initView reads the value from the launching Intent.
 * calculateProgress turns it into a 0–100 gauge position and, as a side effect, stores the
 * category label in unit. The gauge then gets the label, the maximum, the position and the raw
 * BMI. Because the label is set inside calculateProgress, that call has to run before setUnit.
 */
package com.seldadex.walking.ui.usercenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.seldadex.walking.R;
import com.seldadex.walking.base.SimpleActivity;
import com.seldadex.walking.widget.CustomProgress;
import com.seldadex.walking.widget.statusbarcompat.StatusBarCompat;

@Route(path = "/usercenter/BMILevelActivity")
public class BMILevelActivity extends SimpleActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.circleProgress)
    CustomProgress circleProgress;

    /**
     * Intent key that initView reads. Callers put the BMI under it as a float.
     */
    public static String EXTRA_BMI = "key_bmi";
    private float maxValue = 100f;
    private float bmiValue = 0f;
    private String unit = "";

    /**
     * Starts the screen without EXTRA_BMI, so initView reads the default 0 and the gauge stays at
     * 0.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, BMILevelActivity.class));
    }

    // 线性映射
    private float calculateProgress(float bmi) {
        // Each band between the cut points maps linearly onto 25 gauge points, and the ×100 and
        // /100 cancel out. For example, BMI 21.15 lands in the second band: 25 + (21.15 − 18.4) ×
        // 25 / 5.5 = 37.5. A BMI at or below 14 gives 0, and 30 or above gives 100.
        if (bmi <= 14f) {
            unit = "偏瘦";
            return 0f;
        } else if (bmi <= 18.4) {
            // BMI14 - 18.4 -> 0% - 25%
            unit = "偏瘦";
            return (bmi - 14f) * 25f * 100f / (18.4f - 14f) / 100f;
        } else if (bmi <= 23.9) {
            // BMI18.4 - 23.9 -> 25% - 50%
            unit = "理想";
            return 25f + ((bmi - 18.4f) * 25f * 100f / (23.9f - 18.4f) / 100f);
        } else if (bmi <= 27.9) {
            // BMI23.9 - 27.9 -> 50% - 75%
            unit = "偏胖";
            return 50f + ((bmi - 23.9f) * 25f * 100f / (27.9f - 23.9f) / 100f);
        } else if (bmi < 30) {
            // BMI27.9 - 30.0 -> 75% - 100%
            unit = "肥胖";
            return 75f + ((bmi - 27.9f) * 25f * 100f / (30f - 27.9f) / 100f);
        } else {
            unit = "肥胖";
            return 100f;
        }
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBarForImage(this, true, true);
        // If the extra is missing, the value is 0, which takes the first branch: position 0 with
        // the lowest band's label.
        bmiValue = getIntent().getFloatExtra(EXTRA_BMI, 0);
        tvTitle.setText(getResources().getString(R.string.BMI));
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        float result = calculateProgress(bmiValue);
        if (result > 100) {
            result = 100;
        }

        circleProgress.setUnit(unit);
        Log.d("BMILevel", "result: " + result);
        Log.d("BMILevel", "unit: " + unit);
        circleProgress.setMaxValue(maxValue);
        // The arc is filled with the mapped position out of 100, but setShowValue receives the raw
        // BMI. The number shown and the arc's fill are on different scales.
        circleProgress.setValue(result);
        circleProgress.setShowValue(bmiValue);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bmi_level;
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
