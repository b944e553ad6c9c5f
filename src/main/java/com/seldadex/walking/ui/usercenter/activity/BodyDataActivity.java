/*
 * Shows and edits a user's body data: gender, age, height, weight, daily step target, and a BMI
 * derived from height and weight. initView asks the presenter to load the data, and bindData fills
 * the rows and stores the bean; until then every click is ignored. Tapping a row runs
 * prepareOptions, which fills the shared options list, unit and selectedIndex, and showPicker
 * builds a picker from them. A confirmed choice becomes a one-key map in buildParams and is passed
 * to the presenter's saveBodyData. The BMI row opens BMILevelActivity with the computed value.
 */
package com.seldadex.walking.ui.usercenter.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.d.e;
import com.bigkoo.pickerview.f.b;
import com.seldadex.walking.R;
import com.seldadex.walking.app.di.ActivityComponent;
import com.seldadex.walking.base.BaseActivity;
import com.seldadex.walking.ui.main.presenter.BodyDataPresenter;
import com.seldadex.walking.ui.usercenter.bean.UpdateBodyDataBean;
import com.seldadex.walking.utils.NumberUtils;
import com.seldadex.walking.widget.statusbarcompat.StatusBarCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 个人信息
 */
@Route(path = "/usercenter/BodyDataActivity")
public class BodyDataActivity extends BaseActivity<BodyDataPresenter> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_body_length)
    TextView tvBodyLength;
    @BindView(R.id.tv_body_weight)
    TextView tvBodyWeight;
    @BindView(R.id.tv_step_target)
    TextView tvStepTarget;
    @BindView(R.id.tv_BMI_level)
    TextView tvBMILevel;

    /**
     * Shared by every picker. It is refilled on each showPicker call and read by the confirm
     * callback.
     */
    private List<String> options = new ArrayList<>();
    private String unit = "";
    private int selectedIndex = 0;

    private UpdateBodyDataBean.DataBean bodyData;
    /**
     * Replaced by bindData. updateBmi needs both height and weight above zero.
     */
    private float height = 160;
    /**
     * Stays 0 until updateBmi computes it, and while it is 0 the BMI row will not open.
     */
    private float bmi = 0;
    private float weight = 0;

    @Override
    public void netError() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_body_data;
    }

    @Override
    public void inject(ActivityComponent component) {
        component.injectBodyDataActivity(this);
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBarForImage(this, true, true);
        tvTitle.setText(getResources().getString(R.string.body_data));
        mPresenter.loadBodyData();
    }

    public void bindData(UpdateBodyDataBean.DataBean data) {
        // A null view means the bindings were already cleared by unbind. A finishing activity is
        // skipped as well.
        if (data == null || isFinishing() || tvMale == null) {
            return;
        }
        this.bodyData = data;
        // Codes 2 and 1 pick the two gender labels, and any other code leaves the row blank.
        // buildParams writes back the same two codes.
        tvMale.setText(2 == data.getGender() ? "女" : 1 == data.getGender() ? "男" : "");
        tvAge.setText(data.getAge() > 0 ? "" + data.getAge() : "");
        height = data.getHeight();
        // The cast only affects the display: 172.6 shows as 172, while the float is kept for the
        // BMI.
        tvBodyLength.setText(height > 0 ? (int) height + "厘米" : "");
        weight = data.getWeight();
        tvBodyWeight.setText(weight > 0 ? (int) weight + "公斤" : "");
        tvStepTarget.setText(data.getTargetStep() > 0 ? "" + data.getTargetStep() : "");
        updateBmi();
    }

    private void updateBmi() {
        if (height <= 0 || weight <= 0 || tvBMILevel == null) {
            return;
        }
        // Weight is in kilograms and height in centimetres, so the formula is weight × 10000 /
        // height². For 60 kg at 170 cm this gives 20.76, which is formatted to "20.8" and parsed
        // back to 20.8. The row then shows classifyBmi's 18.4–23.9 label followed by 20.8.
        bmi = NumberUtils.getFloat(String.format("%.1f", weight * 100 * 100 / height / height));
        tvBMILevel.setText(classifyBmi(bmi) + " " + bmi);
    }

    @OnClick({R.id.img_back, R.id.ll_male, R.id.ll_age, R.id.ll_body_length, R.id.ll_body_weight,
            R.id.ll_step_target, R.id.ll_BMI_level})
    public void onViewClicked(View view) {
        // This check also covers the back button, so nothing on the screen responds before
        // bindData has stored data.
        if (bodyData == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_male:
                //性别
                showPicker("1");
                break;
            case R.id.ll_age:
                //年龄
                showPicker("2");
                break;
            case R.id.ll_body_length:
                //身高
                showPicker("3");
                break;
            case R.id.ll_body_weight:
                //体重
                showPicker("4");
                break;
            case R.id.ll_step_target:
                //每日步数目标
                showPicker("5");
                break;
            case R.id.ll_BMI_level:
                //BMI
                if (bmi <= 0) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The BMI is sent under the same key that BMILevelActivity reads in initView.
                bundle.putFloat(BMILevelActivity.EXTRA_BMI, bmi);
                startActivity("/usercenter/BMILevelActivity", bundle);
                break;
        }
    }

    /**
     * The type strings "1" to "5" are shared by prepareOptions and buildParams, and the two must
     * stay in step.
     */
    private synchronized void showPicker(String type) {
        prepareOptions(type);
        b pickerView = new com.bigkoo.pickerview.b.a_2(this, new e() {

            @Override
            public void a(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options == null || options.size() <= options1) {
                    return;
                }
                String value = options.get(options1);
                // type is captured from this call, so the saved key matches the row that opened
                // the picker.
                mPresenter.saveBodyData(buildParams(type, value));
            }
        }).a("确定").b("取消").h(16).a(Color.parseColor("#26DFB0")).b(Color.parseColor("#999999"))
                .f(Color.parseColor("#FAFAFA")).k(Color.WHITE).o(5)
                .a(2.5f).e(Color.WHITE).j(20).a(Typeface.DEFAULT_BOLD).c(false)
                .a(false,false,false).n(selectedIndex).a(unit, "", "")
                .b(false).e(true).a((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).a();
        pickerView.a(options);
        pickerView.d();

    }

    /**
     * An unknown type leaves the previous list, unit and selectedIndex unchanged.
     */
    private synchronized void prepareOptions(String type) {
        switch (type) {
            case "1":
                //性别
                if (options == null) {
                    return;
                }
                options.clear();
                unit = "";
                selectedIndex = 0;
                options.addAll(Arrays.asList(getResources().getStringArray(R.array.array_male)));
                break;
            case "2":
                //年龄
                unit = "";
                // Index 20 in the range 5..80 preselects age 25.
                selectedIndex = 20;
                fillRange(options, 5, 80, 1);
                break;
            case "3":
                //身高
                unit = "厘米";
                // Index 60 in the range 100..250 preselects 160.
                selectedIndex = 60;
                fillRange(options, 100, 250, 1);
                break;
            case "4":
                //体重
                unit = "公斤";
                // Index 40 in the range 10..200 preselects 50.
                selectedIndex = 40;
                fillRange(options, 10, 200, 1);
                break;
            case "5":
                //每日步数目标
                unit = "";
                // 2000..30000 in steps of 1000 gives 29 entries, so index 28 is the last one,
                // 30000.
                selectedIndex = 28;
                fillRange(options, 2000, 30000, 1000);
                break;
        }
    }

    private synchronized void fillRange(final List<String> options, int start, int end, int increment) {
        if (options == null) {
            return;
        }
        options.clear();
        // Both ends are included, giving (end − start) / increment + 1 entries, for example 76
        // ages. The increment must be positive or the loop never ends.
        while (start <= end) {
            options.add("" + start);
            start += increment;
        }
    }

    private HashMap<String, Object> buildParams(String type, String value) {
        HashMap<String, Object> params = new HashMap<>();
        switch (type) {
            case "1":
                //性别
                params.put("gender", "男".equals(value) ? 1 : 2);
                break;
            case "2":
                //年龄
                params.put("age", value);
                break;
            case "3":
                //身高
                params.put("height", value);
                break;
            case "4":
                //体重
                params.put("weight", value);
                break;
            case "5":
                //每日步数目标
                params.put("targetStep", value);
                break;
        }
        // An unknown type returns an empty map.
        return params;
    }

    private String classifyBmi(float value) {
        // Uses the same cut points as BMILevelActivity.calculateProgress, with each edge in the
        // lower band: 18.4 gets the first label and 23.9 the second.
        if (value <= 18.4) {
            return "偏瘦";
        } else if (value <= 23.9) {
            return "理想";
        } else if (value <= 27.9) {
            return "偏胖";
        } else {
            return "肥胖";
        }
    }

}
