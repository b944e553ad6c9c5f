/*
 * Runs a foreground service that keeps today's step count in the static CURRENT_STEP and shows it
 * in an ongoing notification. The count comes from the step-counter sensor or, when that sensor is
 * missing, from an accelerometer-based detector. Both sensors report through sensorCallback, which
 * updates the count, informs a bound StepListener, tracks walk time and schedules a walk stop 10 s
 * after the last increase. handler refreshes the notification every 5 s and posts steps to the
 * server every 30 s. uiHandler runs a coin query every 60 s that sets the notification's gold
 * amount and tap intent. Bound clients get a LocalBinder to overwrite the count, query coins or
 * upload at once, and onDestroy cancels every loop and sensor listener.
 */
package com.seldadex.walking.step.lib;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.seldadex.walking.R;
import com.seldadex.walking.app.AppConfig;
import com.seldadex.walking.step.util.DateFormatUtil;
import com.seldadex.walking.step.util.StepCalculator;
import com.seldadex.walking.step.notify.StepListener;
import com.seldadex.walking.step.notify.StepNotification;
import com.seldadex.walking.ui.main.bean.BallRewardBean;
import com.seldadex.walking.utils.AndroidUtil;
import com.seldadex.walking.utils.MyLogFile;
import com.seldadex.walking.utils.SPUtils;
import com.seldadex.walking.utils.UtilsLog;
import com.seldadex.walking.utils.event.RefreshUIEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ishumei.smantifraud.SmAntiFraud;

import io.reactivex.Flowable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Implements Handler.Callback so that handleMessage below receives every message sent through
 * handler, including the stop, update and upload loops.
 */
public class TodayStepService extends Service implements Handler.Callback {

    /**
     * The same id is used for startForeground and for every later update, so each update changes
     * the one notification instead of adding another.
     */
    private static final int NOTIFY_ID = 1000;
    private static final String CHANNEL_ID = "stepChannelId";
    /**
     * Sent 10 s after each step increase and pushed back by every further step, so it only arrives
     * once the steps have stopped.
     */
    private static final int MSG_STOP_WALK = 1; //暂停运动的msg，
    private static final int MSG_UPDATE_STEPS = 2;
    private static final int MSG_UPLOAD_STEPS = 3;  //分段上报
    public static final String INTENT_NAME_BOOT = "intent_name_boot";
    /**
     * Step update delay time(millisecond).
     */
    private static final int UPDATE_DELAY_MS = 5 * 1000;
    /**
     * Upload interval. The upload loop and the 5 s notification loop run independently of each
     * other.
     */
    private static final int UPLOAD_DELAY_MS = 30 * 1000;

    /**
     * Walk time in milliseconds stored at the start of the current walk. saveWalkTime(false) sets
     * it, and saveWalkTime(true) adds the elapsed time to it without changing it.
     */
    int walkTime;
    private final Handler handler = new Handler(this);
    private NotificationManager notificationManager;
    private StepDetectorSensor stepDetector;
    private StepCounterSensor stepCounter;
    private SensorManager sensorManager;
    private StepListener notifyCallback;
    private StepNotification stepNotification;
    /**
     * True from the first step increase until MSG_STOP_WALK arrives. startWalkTime and startStep
     * are only meaningful while it is true.
     */
    private boolean isWalking;
    private long startWalkTime;
    private int startStep;

    @Override
    public void onCreate() {
        try {
            super.onCreate();
            // Must be set before onStartCommand calls registerSensor, which uses it to look up
            // both sensor types.
            this.sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
            // CURRENT_STEP is static, so a service recreated in the same process starts its
            // notification with the last known count instead of 0.
            initNotification(CURRENT_STEP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            UtilsLog.d("onStartCommand : 启动服务");

            // On the first start no detector exists yet, so this does nothing. On later starts it
            // pushes the static count back into the detector.
            forwardStep(CURRENT_STEP);
            // Removing before sending keeps at most one pending message of each kind, even when
            // onStartCommand runs many times.
            updateNotification(CURRENT_STEP);
            registerSensor();
            this.handler.removeMessages(MSG_UPDATE_STEPS);
            this.handler.sendEmptyMessageDelayed(MSG_UPDATE_STEPS, UPDATE_DELAY_MS);
            this.handler.removeMessages(MSG_UPLOAD_STEPS);
            this.handler.sendEmptyMessageDelayed(MSG_UPLOAD_STEPS, UPLOAD_DELAY_MS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again to restart the loops.
        return START_STICKY;
    }


    /**
     * Periodic messages reschedule themselves, so each loop runs until onDestroy removes them.
     * Returning false passes the message on to Handler's default handleMessage.
     */
    @Override
    public boolean handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case MSG_STOP_WALK: {
                    // Stores the stored base plus the elapsed time of the walk that just ended. Only
                    // a walk that notifyStepChanged started has a start time to measure from.
                    if (isWalking) {
                        isWalking = false;
                        saveWalkTime(true);
                    }
                    Log.d("hsc", "运动结束");
                    break;
                }
                case MSG_UPDATE_STEPS: {
                    // Only redraws the notification text. It does not inform the StepListener or
                    // upload anything.
                    updateNotification(CURRENT_STEP);
                    handler.removeMessages(MSG_UPDATE_STEPS);
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_STEPS, UPDATE_DELAY_MS);
                    break;
                }
                case MSG_UPLOAD_STEPS: {
                    // must is true, so the upload does not depend on isWalking and sends
                    // defaultSpeed instead of a measured speed.
                    uploadSteps(CURRENT_STEP, true);
                    handler.removeMessages(MSG_UPLOAD_STEPS);
                    handler.sendEmptyMessageDelayed(MSG_UPLOAD_STEPS, UPLOAD_DELAY_MS);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Synchronized with updateNotification so an update cannot run while the notification is
     * being built. The text has the form "<steps>步，<km>公里". After promoting the service to the
     * foreground, the coin query runs now, again after 3 s, then every 60 s: at 0, 3, 63, 123 s
     * and so on.
     */
    private synchronized void initNotification(int stepCount) {
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        String km = StepCalculator.stepsToKm(stepCount);
        // Builds the same "<steps>步，<km>公里" text as updateNotification, but without the login
        // check, so the first text is always shown.
        StepCalculator.stepsToCalories(stepCount);
        String contentText = stepCount + "步，" + km + "公里";
        stepNotification = new StepNotification.StepNotificationBuilder(this, notificationManager, CHANNEL_ID, "计步器通知", R.drawable.applogo)
                .setContentText(contentText).setContentTitle(getString(R.string.app_name))
                .setTicker(getString(R.string.app_name)).setOngoing(true).setPriority(Notification.PRIORITY_MIN).setOnlyAlertOnce(true).build();
        updatePendingIntent();
        // The service is promoted to the foreground with the same notification that is then shown
        // and later updated.
        stepNotification.startForeground(this, NOTIFY_ID);
        stepNotification.showNotification(NOTIFY_ID);
        delayExchange(3 * 1000);
    }

    /**
     * The receiver class (NotifyBroadcast, which opens MainActivity to claim the ball) is looked up
     * by name. If the lookup fails, an empty broadcast is used, so the notification still gets a
     * content intent. Request code 1 with FLAG_UPDATE_CURRENT
     * replaces the extras of the same PendingIntent, so it carries the latest ballBean.
     */
    private void updatePendingIntent(){
        PendingIntent pendingIntent;
        try{
            Intent notifyIntent = new Intent(this, Class.forName("com.seldadex.walking.ui.NotifyBroadcast"));
            notifyIntent.putExtra("ballbean", ballBean);
            pendingIntent = PendingIntent.getBroadcast(this, 1, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }catch (Exception e){
            pendingIntent = PendingIntent.getBroadcast(this, 1, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        }
        stepNotification.setContentIntent(pendingIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        UtilsLog.d("onBind : 启动服务");
        try {
            this.handler.removeMessages(MSG_UPDATE_STEPS);
            this.handler.sendEmptyMessageDelayed(MSG_UPDATE_STEPS, UPDATE_DELAY_MS);
            this.handler.removeMessages(MSG_UPLOAD_STEPS);
            this.handler.sendEmptyMessageDelayed(MSG_UPLOAD_STEPS, UPLOAD_DELAY_MS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new LocalBinder();
    }

    /**
     * From API 19 the step counter is tried first, and registerStepCounter itself falls back to
     * the accelerometer. Older devices use the accelerometer directly.
     */
    private void registerSensor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            UtilsLog.d("开启计步传感器");
            this.registerStepCounter();
        } else {
            UtilsLog.d("开启加速度传感器");
            this.registerStepDetector();
        }
    }

    /**
     * Shared by all code in this class: the sensor callback and the binder write it, and the
     * periodic loops read it.
     */
    private static int CURRENT_STEP;

    /**
     * 使用计步传感器
     */
    private void registerStepCounter() {
        // A repeated call only rereads the count. When both objects exist the detector is
        // preferred, because it is the one registered as the fallback for a missing counter
        // sensor.
        if (stepCounter != null) {
            CURRENT_STEP = stepDetector != null ? stepDetector.getCurrentStep() : stepCounter.getCurrentStep();
            UtilsLog.d("CURRENT_STEP = mStepCounter.getCurrentStep() " + CURRENT_STEP);
            updateNotification(CURRENT_STEP);
            UtilsLog.d("updateNotification(CURRENT_STEP) " + CURRENT_STEP);
            return;
        }
        Sensor counterSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        UtilsLog.d("获取计步传感器，步数能累加 : " + counterSensor);
        // Created even when the device has no step counter, so later calls take the early return
        // above instead of repeating this lookup.
        stepCounter = new StepCounterSensor(getApplicationContext(), sensorCallback);
        CURRENT_STEP = stepCounter.getCurrentStep();
        UtilsLog.d("CURRENT_STEP = mStepCounter.getCurrentStep() : " + CURRENT_STEP);
        if (counterSensor != null) {
            sensorManager.registerListener(stepCounter, counterSensor, SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            // No hardware step counter, so steps are detected from the accelerometer instead.
            registerStepDetector();
        }

    }

    /**
     * 使用加速度传感器
     */
    private void registerStepDetector() {
        UtilsLog.d("加速度传感器 : addBasePedoListener()");
        // Already registered, so the count is only reread and redrawn.
        if (stepDetector != null) {
            CURRENT_STEP = stepDetector.getCurrentStep();
            updateNotification(CURRENT_STEP);
            return;
        }
        // 获得传感器的类型，这里获得的类型是加速度传感器
        // 此方法用来注册，只有注册过才会生效，参数：SensorEventListener的实例，Sensor的实例，更新速率
        Sensor detectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Without an accelerometer no detector is created and CURRENT_STEP keeps its earlier
        // value.
        if (detectorSensor != null) {
            stepDetector = new StepDetectorSensor(this, sensorCallback);
            CURRENT_STEP = stepDetector.getCurrentStep();
            sensorManager.registerListener(stepDetector, detectorSensor, SensorManager.SENSOR_DELAY_NORMAL);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Stops the 60 s coin query chain, the update and upload loops and the sensors.
            // stopForeground(true) also removes the notification.
            uiHandler.removeCallbacksAndMessages(null);
            handler.removeCallbacksAndMessages(null);
            if (stepCounter != null) {
                sensorManager.unregisterListener(stepCounter);
            }
            if (stepDetector != null) {
                sensorManager.unregisterListener(stepDetector);
            }
            stopForeground(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * 更新通知
     */
    private synchronized void updateNotification(int stepCount) {
        // While logged out the notification keeps whatever text it last showed.
        if (!AndroidUtil.isLogin()) {
            return;
        }
        UtilsLog.d("updateNotification(int stepCount) : " + stepCount);
        // stepNotification stays null if initNotification threw inside onCreate, whose exception
        // is caught there.
        if (stepNotification != null) {
            String km = StepCalculator.stepsToKm(stepCount);
            StepCalculator.stepsToCalories(stepCount);
            String contentText = stepCount + "步，" + km + "公里";

            stepNotification.updateContent(NOTIFY_ID, contentText);
            UtilsLog.d("updateNotification(NOTIFY_ID, contentText) : " + contentText);
        }
    }


    private void scheduleStopWalk() {
        // Each step restarts the 10 s timer. For example, steps at 0, 4 and 8 s end the walk at 18
        // s.
        handler.removeMessages(MSG_STOP_WALK);
        handler.sendEmptyMessageDelayed(MSG_STOP_WALK, 10 * 1000);
    }

    /**
     * 保存行走时间
     */
    private void saveWalkTime(boolean keepBase) {
        // Milliseconds since the walk started. A negative value, after the clock moved back, is
        // logged and nothing is stored.
        long time = System.currentTimeMillis() - startWalkTime;
        if (time < 0) {
            Log.d("ecptime", "time==" + time + "==startWalkTime" + startWalkTime);
            return;
        }
        // Example: with 60000 ms stored, a walk start calls saveWalkTime(false), so walkTime
        // becomes about 60000. After 20 s, saveWalkTime(true) stores 80000 and walkTime stays
        // 60000.
        if (keepBase) {
            //now walk is stop
            PreferencesHelper.setWalkTime(this, (int) time + walkTime);
        } else {
            walkTime = (int) (time + PreferencesHelper.getWalkTime(this));
            PreferencesHelper.setWalkTime(this, walkTime);
        }

    }

    /**
     * 通知通知的回调接口
     */
    public void setNotifyCallback(StepListener listener) {
        this.notifyCallback = listener;
    }

    /**
     * Does nothing while no StepListener is set. In that case isWalking never becomes true, walk
     * time is not tracked and MSG_STOP_WALK only logs.
     */
    private void notifyStepChanged() {
        if (notifyCallback != null) {
            Log.i("BindService", "数据更新");
            notifyCallback.onStepUpdate(CURRENT_STEP);
            // The first increase after a stop starts a new walk. saveWalkTime(false) runs right
            // after startWalkTime is set, so it moves the stored total into walkTime with almost
            // no elapsed time added.
            if (!isWalking) {
                //now is start walk
                startWalkTime = System.currentTimeMillis();
                startStep = CURRENT_STEP;
                isWalking = true;
                saveWalkTime(false);
            }

            // Each increase rewrites the stored total as the base plus the time since the walk
            // started.
            saveWalkTime(true);
        }
    }

    /**
     * Only the accelerometer detector is updated. The counter sensor receives its values through
     * updateStepAndOffset.
     */
    private void forwardStep(int step) {
        if (stepDetector != null) {
            stepDetector.setCurrentStep(step);
        }
    }

    /**
     * Both StepCounterSensor and StepDetectorSensor are built with this callback, so every sensor
     * result passes through here.
     */
    private StepCallback sensorCallback = new StepCallback() {
        @Override
        public void onStepChanged(int step) {
            UtilsLog.d("onChangeStepCounter(int step) : " + step);
            // The last step value reported by a sensor, stored as a float. It is compared with
            // each new report.
            float currentStep = PreferencesHelper.getCurrStepLs(getApplicationContext());

            UtilsLog.d("curstep : " + currentStep);
            UtilsLog.d("step : " + step);

            // Only a rise counts. A lower value just replaces the stored one: with 1200 stored, a
            // report of 1150 stores 1150 and leaves CURRENT_STEP unchanged, and a later 1160 then
            // counts as a change.
            if (step > currentStep) {
                PreferencesHelper.setCurrStepLs(getApplicationContext(), step);
                CURRENT_STEP = step;
                UtilsLog.d("CURRENT_STEP = step  " + CURRENT_STEP);
                // 步数发生变化
                // 通知Notification
                TodayStepService.this.notifyStepChanged();
                // 滞后 10s 停止运动
                scheduleStopWalk();
            } else {
                UtilsLog.d("容错机制 setCurrStepLs(getApplicationContext(), step) ");
                PreferencesHelper.setCurrStepLs(getApplicationContext(), step);
            }


        }

        @Override
        public void onStepCleared() {
            UtilsLog.d("onStepCounterClean()");
            //标准计步清零
            PreferencesHelper.setDetectOffset(getApplicationContext(), 0);
            UtilsLog.d("PreferencesHelper.setDetectOffset()");
            CURRENT_STEP = 0;
            UtilsLog.d("CURRENT_STEP = 0");
            updateNotification(CURRENT_STEP);
            //通知 界面步数清零
            if (notifyCallback != null) {
                notifyCallback.onStepRefresh(CURRENT_STEP);
            }
        }

        @Override
        public void onStepRequest(int step) {
            UtilsLog.d("reqStepServer(int step) : " + step);

            // Takes the sensor's count as is, even if it is lower than before, then uploads it
            // with must set to true.
            CURRENT_STEP = step;
            UtilsLog.d("CURRENT_STEP = step : " + CURRENT_STEP);
            uploadSteps(step, true);
            updateNotification(CURRENT_STEP);
            if (notifyCallback != null) {
                notifyCallback.onStepRefresh(CURRENT_STEP);
            }

        }

        @Override
        public void onStepInfo(String data) {
            // Passed on only when a listener is bound. Otherwise the data is dropped.
            if (notifyCallback != null) {
                notifyCallback.onStepInfo(data);
            }
        }
    };

    /**
     * Sent as the speed whenever uploadSteps is called with must set to true, or when a computed
     * speed is above 9 or cannot be computed.
     */
    public static float defaultSpeed = 1.1f;

    /**
     * A new request-id and timestamp are made on each call. The sign is computed by
     * AndroidUtil.hashByHmacSHA256 from appKey plus that same timestamp and appSecret, so each
     * request carries a different sign.
     */
    private Headers buildHeaders() {
        String time = System.currentTimeMillis() + "";
        Headers.Builder header = new Headers.Builder()
                .add("request-id", UUID.randomUUID().toString())
                .add("language", "cn")
                .add("request-agent", "1")
                .add("device-id", AndroidUtil.getDeviceID())
                .add("os-version", "0")
                .add("sdk-version", AndroidUtil.getAndroidSDKVersion() + "")
                .add("phone-model", AndroidUtil.getSystemModel())
                .add("market", AndroidUtil.getMarketId())//渠道号
                .add("app-version", AndroidUtil.getAppVersionName())
                .add("app-name", "1")
                .add("app-id", AppConfig.appKey)
                .add("gt-id", TextUtils.isEmpty("") ? "" : "")
                .add("timestamp", time + "")//当前毫米级时间戳
                .add("sign", AndroidUtil.hashByHmacSHA256(AppConfig.appKey + time, AppConfig.appSecret))//加密sign
                .add("customer-id", AndroidUtil.getCustomerId())
                .add("access-token", AndroidUtil.getToken())
                .add("sm-deviceid", SmAntiFraud.getDeviceId())//数美设备id
                .add("gps-lng", "")//用户地址经度坐标
                .add("gps-lat", "")//用户地址纬度坐标
                .add("sdk-uid", "");  //sdk用户唯一标识
        return header.build();
    }

    /**
     * 上报服务端步数，分段上报
     */

    private synchronized void uploadSteps(int todaySteps, boolean must) {
        UtilsLog.d("testOkhttpPost : 上报服务端 ：" + todaySteps);

        // The checks run in this order: logged in, then walking or must set, then a nonzero count.
        // Failing any of them returns without sending a request.
        if (!AndroidUtil.isLogin()) {
            UtilsLog.d("没登陆，没上报 ：" + todaySteps);
            return;
        }
        UtilsLog.d("已登陆，上报 ：" + todaySteps);
        if (!(isWalking || must)) {
            return;
        }
        if (todaySteps == 0) {
            return;
        }
        // Counts are capped before sending: for example, 62000 is reported as 50000.
        if (todaySteps > 50000) {
            todaySteps = 50000;
        }
        final int finalTodaySteps = todaySteps;
        String url = AppConfig.apiBaseUrl + "user/user-steps/report";
        //default when speed call error
        float speed = defaultSpeed;
        // A speed is measured only when must is false: kilometres walked since startStep divided
        // by seconds since startWalkTime. For example, 0.5 km after 0 s uses time 1 and gives 0.5.
        // Zero distance cancels the upload, and an exception keeps defaultSpeed.
        if (!must)
            try {
                int distance = CURRENT_STEP - startStep;
                String stepToKm = StepCalculator.stepsToKmValue(distance);
                int time = (int) ((System.currentTimeMillis() - startWalkTime) / 1000);
                float distanceKm = Float.parseFloat(stepToKm);
                if (time <= 0) {
                    time = 1;
                }
                if (distanceKm <= 0) {
                    return;
                }
                speed = distanceKm / time;
                if (speed > 9f) {
                    speed = defaultSpeed;
                }
            } catch (Exception e) {
            }

        // todaySteps and speed are sent as strings and offset as a number. Locale.US keeps a dot
        // as the decimal separator, so 1.1 becomes "1.10".
        Map objectMap = new HashMap();
        try {
            objectMap.put("todaySteps", todaySteps + "");
            objectMap.put("speed", String.format(Locale.US, "%.2f", speed));
            objectMap.put("offset", (int) PreferencesHelper.getStepOffset(getApplicationContext()));
        } catch (Exception e) {
        }

        String json = new Gson().toJson(objectMap);
        UtilsLog.d("上报数据 ： " + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        Request request = new Request.Builder()
                .url(url)
                .headers(buildHeaders())
                .post(body)
                .build();
        // A new OkHttpClient is built for every upload, and the call runs asynchronously through
        // enqueue.
        OkHttpClient.Builder client = new OkHttpClient().newBuilder();
        client.build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) {
                // Runs on an OkHttp thread for any status code. The body is not read.
                response.close();
                int offset = (int) PreferencesHelper.getStepOffset(getApplicationContext());
                MyLogFile.saveLogInfoToFile("上报服务端步数；todaySteps" + finalTodaySteps + " offset=" + offset);


                // The stored date is compared with today's yyyy-MM-dd, so only the first response
                // of each calendar day triggers the refresh.
                String date = SPUtils.getStartUpTodayRefreshStep(getApplicationContext());
                String now = DateFormatUtil.formatNow("yyyy-MM-dd");
                if (!now.equals(date)) {
                    // 当天首次上报后，延迟500ms发送刷新界面事件
                    SPUtils.setStartUpTodayRefreshStep(getApplicationContext(),now);
                    // The date is saved before the event is posted, so a second response on the
                    // same day finds the dates equal and posts nothing.
                    Flowable.just("").delay(500, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(value -> {
                        refreshUi(value);
                    });
                }
            }

            /**发送刷新界面事件*/
            private void refreshUi(String value) throws Exception{
                // Posted as a sticky event, so a subscriber that registers after the post still
                // receives event 12.
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new RefreshUIEvent(12, null));
            }
        });
    }


    /**
     * Runs on the main looper. Message 1 calls delayExchange(60000), which queries again and posts
     * exchangeRunnable, which sends message 1 again and so keeps the loop going until onDestroy
     * clears this handler.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                delayExchange(60 * 1000);
            }
        }
    };
    /**
     * The most recent "exchangeStep" entry from the coin query, or null when there is none.
     * updatePendingIntent puts it into the notification's tap intent.
     */
    BallRewardBean.DataBean.BallBean ballBean;

    /**
     * 查询可兑换金币，并更新通知栏
     */
    private void queryExchangeCoin() {
        // While logged out no request is made, but the 60 s loop keeps running through uiHandler.
        if (!AndroidUtil.isLogin()) {
            return;
        }
        String url = AppConfig.apiBaseUrl + "user/gold-coin/getDrumGold";
        Request request = new Request.Builder()
                .url(url)
                .headers(buildHeaders())
                .get()
                .build();
        OkHttpClient.Builder client = new OkHttpClient().newBuilder();
        client.build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // string() reads the whole body and closes it. A null body throws, which the
                    // catch below turns into a cleared ball and an amount of 0.
                    String body = response.body().string();
                    BallRewardBean ballRewardBean = new Gson().fromJson(body, new TypeToken<BallRewardBean>() {
                    }.getType());
                    boolean showUIAble = false;
                    if (ballRewardBean != null && ballRewardBean.data != null &&
                            ballRewardBean.data.drumCoinList != null && ballRewardBean.data.drumCoinList.size() > 0) {

                        // The first entry whose code is "exchangeStep" is used, and its gold
                        // amount and intent are applied. Later entries are not checked.
                        for (int i = 0; i < ballRewardBean.data.drumCoinList.size(); i++) {
                            if (!TextUtils.equals("exchangeStep", ballRewardBean.data.drumCoinList.get(i).getCode())) {
                                continue;
                            }
                            showUIAble = true;
                            ballBean = ballRewardBean.data.drumCoinList.get(i);
                            if (ballBean != null) {
                                stepNotification.updateGoldAmount(NOTIFY_ID, ballBean.getGoldAmount());
                            }
                            updatePendingIntent();
                            break;
                        }
                        // No matching entry, so the tap intent loses its ball and the amount shown
                        // is 0, the same as for an empty list or a failed parse.
                        if (!showUIAble) {
                            ballBean = null;
                            updatePendingIntent();
                            stepNotification.updateGoldAmount(NOTIFY_ID, 0);
                        }
                    } else {
                        ballBean = null;
                        updatePendingIntent();
                        stepNotification.updateGoldAmount(NOTIFY_ID, 0);
                    }
                } catch (Exception e) {
                    ballBean = null;
                    updatePendingIntent();
                    stepNotification.updateGoldAmount(NOTIFY_ID, 0);
                }
            }
        });
    }

    /**
     * The runnable sends a message instead of querying directly, so the next round always goes
     * through uiHandler.handleMessage.
     */
    Runnable exchangeRunnable = () -> sendExchangeMessage();

    private void sendExchangeMessage(){
        uiHandler.sendEmptyMessage(1);
    }
    /**
     * Queries now and schedules the next round after delayMs. delayExchange(0) therefore queries
     * twice in quick succession and then every 60 s.
     */
    public void delayExchange(int delayMs) {
        queryExchangeCoin();
        uiHandler.postDelayed(exchangeRunnable, delayMs);
    }


    /**
     * Returned by onBind and gives same-process clients direct access to the service and its
     * static count.
     */
    public class LocalBinder extends Binder {

        public TodayStepService getService() {
            return TodayStepService.this;
        }

        /**
         * 通知刷新接口， 此处可以根据需求完成相关的调用
         *
         */
        public synchronized void updateStepAndOffset(int step, int offset) {
            UtilsLog.d("updateNotific(int step,int offset) : step = " + step + "   offset = " + offset);

            // Overwrites the count and hands step and offset to the counter sensor if it exists.
            // The listener is not informed and nothing is uploaded.
            CURRENT_STEP = step;
            UtilsLog.d("CURRENT_STEP = step" + CURRENT_STEP);
            if (stepCounter != null) {
                stepCounter.setStepAndOffset(step, offset);
            }
            updateNotification(CURRENT_STEP);
        }

        public void exchangeCoin() {
            UtilsLog.d("doExchangeCoin()");
            // Queries coins right away and starts another 60 s query chain through uiHandler.
            delayExchange(0);
        }

        public void uploadStepsNow() {
            UtilsLog.d("doStepToServer : 上报服务端 " + CURRENT_STEP);
            // Uploads the current count with must set to true, so it is sent even when no walk is
            // in progress.
            uploadSteps(CURRENT_STEP, true);
        }
    }
}
