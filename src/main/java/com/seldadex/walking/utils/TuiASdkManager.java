package com.seldadex.walking.utils;

import android.os.Handler;
import android.os.Looper;

import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.ui.main.bean.TuiABean;
import com.seldadex.walking.utils.animutils.TuiALoadListener;
import com.selbevia.midunovel.view.FoxCustomerTm;
import com.selbevia.midunovel.view.interfaces.FoxNsTmListener;

import java.util.ArrayList;
import java.util.List;

/**
 * TuiA ad slots: loads a slot's ad (image and activity page) for the caller, who reports its
 * exposure and click through the returned FoxCustomerTm and opens the page itself.
 */
public class TuiASdkManager {

    /** The wallet slot; its activity page is the reward wall. */
    private static final int REWARD_WALL_SLOT_ID = 322376;
    private static final TuiASdkManager instance = new TuiASdkManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<FoxCustomerTm> adUnits = new ArrayList<>();

    public static TuiASdkManager getInstance() {
        return instance;
    }

    /** Starts a fresh set of ad units (MainActivity creation). */
    public void initTuiA() {
        destroy();
    }

    /** Loads slotId; listener gets the ad on the main thread. Failures are dropped. */
    public void initTuiAAD(int slotId, TuiALoadListener listener) {
        FoxCustomerTm adUnit = new FoxCustomerTm(AppApplication.getInstance());
        adUnits.add(adUnit);
        adUnit.setAdListener(new FoxNsTmListener() {
            @Override
            public void onReceiveAd(String result) {
                TuiABean bean = GsonUtil.parse(result, TuiABean.class);
                if (bean != null) {
                    mainHandler.post(() -> listener.loadSuccess(bean, adUnit));
                }
            }

            @Override
            public void onFailedToReceiveAd(int code, String msg) {
                UtilsLog.d("TuiA", "slot " + slotId + " failed: " + code + " " + msg);
            }

            @Override
            public void onAdActivityClose(String data) {
            }
        });
        adUnit.loadAd(slotId, AndroidUtil.getCustomerId());
    }

    /** Opens the reward wall page. */
    public void initTuiARewardWallet() {
        initTuiAAD(REWARD_WALL_SLOT_ID, (bean, adUnit) -> {
            adUnit.adExposed();
            adUnit.adClicked();
            adUnit.openFoxActivity(bean.getActivityUrl());
        });
    }

    public void destroy() {
        for (FoxCustomerTm adUnit : adUnits) {
            adUnit.destroy();
        }
        adUnits.clear();
    }
}
