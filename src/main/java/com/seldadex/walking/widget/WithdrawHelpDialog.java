/*
 * Shows a full-screen dialog listing up to three tasks, each with its icon, name, gold reward and
 * action button, plus the user's gold and amount. onCreate inflates the layout, initView collects
 * the three fixed slots into four parallel lists indexed 0 to 2, and initData fills and shows as
 * many slots as there are tasks. A task button click opens the task's link, sends a taskCompletion
 * request through ApiClient and closes the dialog; a successful completion posts a refresh event
 * on the EventBus. The withdraw button opens the withdraw page through SchemeDispatcher, or
 * LoginActivity when AndroidUtil.isWxLogin() is false.
 */
package com.seldadex.walking.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.seldadex.walking.R;
import com.seldadex.walking.app.AgreementUrls;
import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.app.di.module.ApiClient;
import com.seldadex.walking.base.BaseDialog;
import com.seldadex.walking.common.scheme.config.SchemeConfig;
import com.seldadex.walking.common.scheme.SchemeDispatcher;
import com.seldadex.walking.ui.main.activity.LoginActivity;
import com.seldadex.walking.ui.main.activity.MainActivity;
import com.seldadex.walking.ui.main.bean.CompleteTaskBean;
import com.seldadex.walking.ui.main.bean.TaskInfoBean;
import com.seldadex.walking.ui.main.bean.UserCtrInfoBean;
import com.seldadex.walking.utils.AndroidUtil;
import com.seldadex.walking.utils.ImageUtil;
import com.seldadex.walking.utils.event.NiuDataUtils;
import com.seldadex.walking.utils.event.RefreshUIEvent;
import com.seldadex.walking.utils.net.Common4Subscriber;
import com.seldadex.walking.utils.net.RxUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WithdrawHelpDialog extends BaseDialog implements View.OnClickListener {
    /**
     * 弹框父布局的数组
     */
    private List<ConstraintLayout> constraintLayouts = new ArrayList<>();

    /**
     * 任务图标
     */
    private List<ImageView> ivTasks = new ArrayList<>();

    /**
     * 任务名称
     */
    private List<TextView> tvTaskNames = new ArrayList<>();

    /**
     * 任务金额
     */
    private List<TextView> tvTaskMoneys = new ArrayList<>();

    /**
     * 任务按钮
     */
    private List<TextView> tvTaskButtons = new ArrayList<>();
    /**
     * 页面的主框架对象
     */
    private MainActivity mActivity;
    /**
     * 任务的bean对象
     */
    private TaskInfoBean.DataBean mTaskInfo;
    /**
     * 更多赚钱页面的金币和人民币的bean对象
     */
    private UserCtrInfoBean.DataBean mDataBean;

    /**
     * Private, so every instance goes through the public constructor, which fixes the theme;
     * mActivity supplies resources, navigation and the isFinishing checks.
     */
    private WithdrawHelpDialog(MainActivity activity, int themeResId) {
        super(activity, themeResId);
        this.mActivity = activity;
    }

    /**
     * The beans are only stored here and are read in onCreate, so they must be passed in before
     * the dialog is first shown.
     */
    public WithdrawHelpDialog(MainActivity activity, TaskInfoBean.DataBean taskInfo, UserCtrInfoBean.DataBean dataBean) {
        this(activity, R.style.base_dialog_style);
        this.mTaskInfo = taskInfo;
        this.mDataBean = dataBean;
    }

    /**
     * The layout must be set before initView looks up its views, and initView must fill the slot
     * lists before initData indexes them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_withdraw_help);
        initView();
        initData();
    }

    /**
     * 方法作用：初始化页面控件的方法
     */
    private void initView() {
        // Slot n of the layout becomes index n-1 in every list, so one index picks the container,
        // icon, name, gold and button of the same task.
        ConstraintLayout task1 = (ConstraintLayout) findViewById(R.id.constraint_task1);
        ConstraintLayout task2 = (ConstraintLayout) findViewById(R.id.constraint_task2);
        ConstraintLayout task3 = (ConstraintLayout) findViewById(R.id.constraint_task3);
        constraintLayouts.add(task1);
        constraintLayouts.add(task2);
        constraintLayouts.add(task3);

        ImageView iv_task1 = (ImageView) findViewById(R.id.iv_task1);
        ImageView iv_task2 = (ImageView) findViewById(R.id.iv_task2);
        ImageView iv_task3 = (ImageView) findViewById(R.id.iv_task3);
        ivTasks.add(iv_task1);
        ivTasks.add(iv_task2);
        ivTasks.add(iv_task3);

        TextView tv_task1_name = (TextView) findViewById(R.id.tv_task1_name);
        TextView tv_task2_name = (TextView) findViewById(R.id.tv_task2_name);
        TextView tv_task3_name = (TextView) findViewById(R.id.tv_task3_name);
        tvTaskNames.add(tv_task1_name);
        tvTaskNames.add(tv_task2_name);
        tvTaskNames.add(tv_task3_name);

        TextView tv_task_money1 = (TextView) findViewById(R.id.tv_task_money1);
        TextView tv_task_money2 = (TextView) findViewById(R.id.tv_task_money2);
        TextView tv_task_money3 = (TextView) findViewById(R.id.tv_task_money3);
        tvTaskMoneys.add(tv_task_money1);
        tvTaskMoneys.add(tv_task_money2);
        tvTaskMoneys.add(tv_task_money3);

        TextView tv_task_button1 = (TextView) findViewById(R.id.tv_task_button1);
        TextView tv_task_button2 = (TextView) findViewById(R.id.tv_task_button2);
        TextView tv_task_button3 = (TextView) findViewById(R.id.tv_task_button3);
        tvTaskButtons.add(tv_task_button1);
        tvTaskButtons.add(tv_task_button2);
        tvTaskButtons.add(tv_task_button3);

        // All three task buttons and the withdraw button share onClick, which tells them apart by
        // view id.
        tv_task_button1.setOnClickListener(this);
        tv_task_button2.setOnClickListener(this);
        tv_task_button3.setOnClickListener(this);

        // 提现得按钮
        TextView tvWithdraw = (TextView) findViewById(R.id.tv_withdraw);
        tvWithdraw.setOnClickListener(this);

        // The close icon only dismisses, skipping the analytics, navigation and completion steps
        // in onClick.
        findViewById(R.id.iv_close_dialog).setOnClickListener(v -> dismiss());
    }

    /**
     * 方法作用：初始化页面数据的方法
     */
    private void initData() {
        // 任务信息为空，不弹框
        if (mTaskInfo == null || mTaskInfo.getList() == null || mTaskInfo.getList().size() == 0) {
            // Dismissing inside onCreate closes the dialog as it is being shown when there is no
            // task to list.
            dismiss();
            return;
        }
        // 更多赚钱得数据为空，直接返回
        if (mDataBean == null) {
            // Returning here skips the task rows as well as the balance, so the dialog shows with
            // its layout defaults.
            return;
        }

        // 显示任务信息
        List<TaskInfoBean.DataBean.ListBean> taskInfoList = mTaskInfo.getList();
        // The loop covers the whole task list, but each view list holds three entries; for a
        // fourth task get(3) throws IndexOutOfBoundsException, which the per-item catch discards,
        // so only the first three tasks appear.
        for (int i = 0; i < taskInfoList.size(); i++) {
            try {
                TaskInfoBean.DataBean.ListBean listBean = taskInfoList.get(i);
                // 任务图标
                ImageUtil.display(listBean.getIcon(), ivTasks.get(i));
                // 任务名称
                tvTaskNames.get(i).setText(listBean.getTaskName());
                // 任务金额
                tvTaskMoneys.get(i).setText(String.valueOf(listBean.getGold()));
                // 任务按钮
                if ("1".equals(listBean.getCompleteState())) {
                    // A complete state of "1" dims the button to half opacity and disables it, so
                    // it no longer delivers clicks and cannot start a second completion request.
                    tvTaskButtons.get(i).setAlpha(0.5f);
                    tvTaskButtons.get(i).setEnabled(false);
                    tvTaskButtons.get(i).setText(mActivity.getResources().getString(R.string.already_finish));
                } else {
                    // Every other state sets enabled and alpha explicitly, restoring the normal
                    // look.
                    tvTaskButtons.get(i).setText(listBean.getButtonText());
                    tvTaskButtons.get(i).setEnabled(true);
                    tvTaskButtons.get(i).setAlpha(1.0f);
                }
            } catch (Exception e) {
            }
        }

        // Slots beyond the task count are set to GONE; with 2 tasks, for example, slots 0 and 1
        // show and slot 2 is hidden.
        if (taskInfoList.size() == 1) {
            constraintLayouts.get(0).setVisibility(View.VISIBLE);
            constraintLayouts.get(1).setVisibility(View.GONE);
            constraintLayouts.get(2).setVisibility(View.GONE);
        }

        if (taskInfoList.size() == 2) {
            constraintLayouts.get(0).setVisibility(View.VISIBLE);
            constraintLayouts.get(1).setVisibility(View.VISIBLE);
            constraintLayouts.get(2).setVisibility(View.GONE);
        }

        if (taskInfoList.size() >= 3) {
            constraintLayouts.get(0).setVisibility(View.VISIBLE);
            constraintLayouts.get(1).setVisibility(View.VISIBLE);
            constraintLayouts.get(2).setVisibility(View.VISIBLE);
        }

        // 显示更多赚钱信息
        TextView tv_coin_num = (TextView) findViewById(R.id.tv_coin_num);
        // Gold and amount are shown through String.valueOf, without formatting.
        TextView tv_coin_rmb = (TextView) findViewById(R.id.tv_coin_rmb);
        tv_coin_num.setText(String.valueOf(mDataBean.getGold()));
        tv_coin_rmb.setText(String.valueOf(mDataBean.getAmount()));
    }

    /**
     * The full-screen setting is applied on every show(), after the base class has displayed the
     * dialog.
     */
    @Override
    public void show() {
        super.show();
        setFullScreenNoStatusBar();
    }

    @Override
    public void onClick(View v) {
        // Task buttons pass their zero-based slot to jump and then to taskFinish; the completion
        // request is still sent when jump ends early in its catch.
        switch (v.getId()) {
            case R.id.tv_task_button1:
                jump(0);
                taskFinish(0);
                break;
            case R.id.tv_task_button2:
                jump(1);
                taskFinish(1);
                break;
            case R.id.tv_task_button3:
                jump(2);
                taskFinish(2);
                break;
            case R.id.tv_withdraw:
                //跳转到提现页面
                if (AndroidUtil.isWxLogin()) {
                    SchemeDispatcher.dispatchScheme(mActivity, SchemeConfig.scheme + "://" + SchemeConfig.host + "/jump?url=" + AgreementUrls.withdrawUrl + "&isfullscreen=1");
                } else {
                    mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                }
                break;
        }
        // Every click routed here closes the dialog, including the withdraw branch and any id the
        // cases do not match.
        dismiss();
    }

    /**
     * 方法作用：点击任务的跳转方法
     *
     * @param index 点得按钮的标记
     */
    private void jump(int index) {
        // A missing or finishing activity gets no analytics and no navigation.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // The analytics call gets the one-based slot plus the task name, so button 2 (index 1)
        // reports "2". A link containing "ZhuanZhuanPage" is not dispatched; instead
        // RefreshUIEvent type 7 carries the activity's tab index as a string. A missing task, a
        // null link or a failing dispatch is caught, and the click then does nothing here.
        try {
            // 给任务打点
            NiuDataUtils.withdraw_pop_click(String.valueOf(index + 1), mTaskInfo.getList().get(index).getTaskName());

            // 针对赚赚任务跳转进行特殊处理
            if (mTaskInfo.getList().get(index).getLink().contains("ZhuanZhuanPage")) {
                // 通过事件处理赚赚页面的跳转
                EventBus.getDefault().post(new RefreshUIEvent(7,
                        "" + mActivity.getZhuanzhuanTabIndex()));
            } else {
                // 直接按照:Link进行跳转
                SchemeDispatcher.dispatchScheme(mActivity, mTaskInfo.getList().get(index).getLink());
            }
        } catch (Exception e) {
        }
    }

    /**
     * 方法作用：完成任务
     *
     * @param index 点得按钮的标记
     */
    private void taskFinish(int index) {
        // Same activity guard as jump; the task list is also checked for null before its entry's
        // id is read.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (mTaskInfo == null || mTaskInfo.getList() == null) {
            return;
        }
        // The request runs on the schedulers from RxUtil.rxSchedulerHelper; the returned
        // subscription is not kept, so it carries on after onClick dismisses the dialog.
        new ApiClient(AppApplication.getInstance()).getApiService().taskCompletion(mTaskInfo.getList().get(index).getId())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new Common4Subscriber<CompleteTaskBean>() {
                    // Posts RefreshUIEvent type 13 with no payload so subscribers can refresh the
                    // display.
                    @Override
                    public void getData(CompleteTaskBean completeTaskBean) {
                        //刷新显示
                        EventBus.getDefault().post(new RefreshUIEvent(13, null));
                    }

                    // The extra-operation and connection-error callbacks are empty, so a failed
                    // completion has no visible effect from this dialog.
                    @Override
                    public void showExtraOp(String s, String type) {
                    }

                    @Override
                    public void netConnectError() {
                    }
                });
    }
}
