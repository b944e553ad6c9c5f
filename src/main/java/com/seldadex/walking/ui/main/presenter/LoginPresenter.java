/*
 * Handles WeChat login and account binding for LoginActivity through AccountModel. wechatLogin
 * posts the WeChat identity; on success it records risk and login events, stores identity and
 * token in ImplPreferencesHelper, optionally starts bindWechat, then notifies the view, sets push
 * tags and opens the offer wall for the returned user id. Both mModel and preferencesHelper are
 * field-injected, so they are usable only after LoginPresenter_MembersInjector has run on the
 * instance.
 */
package com.seldadex.walking.ui.main.presenter;

import com.seldadex.walking.app.CpaManager;
import com.seldadex.walking.base.BaseEntity;
import com.seldadex.walking.base.RxPresenter;
import com.seldadex.walking.common.request.RequestBodyBuilder;
import com.seldadex.walking.ui.main.activity.LoginActivity;
import com.seldadex.walking.ui.main.bean.BingWechatBean;
import com.seldadex.walking.ui.main.bean.LoginBean;
import com.seldadex.walking.ui.main.model.AccountModel;
import com.seldadex.walking.utils.event.NiuDataUtils;
import com.seldadex.walking.utils.net.Common4Subscriber;
import com.seldadex.walking.utils.net.CommonAllSubscriber;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class LoginPresenter extends RxPresenter<LoginActivity, AccountModel> {
    /**
     * Filled by LoginPresenter_MembersInjector after construction, so it is still null while the
     * constructor runs.
     */
    @Inject
    ImplPreferencesHelper preferencesHelper;
    private final RxAppCompatActivity activity;

    @Inject
    public LoginPresenter(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * userType is sent in the body and also sets the stored WeChat login flag: "1" stores true, "2"
     * stores false, and any other value leaves it unchanged. When isBind is true, bindWechat runs
     * after a successful login.
     */
    public void wechatLogin(final String userType, final String openid, final String nickname, final String headimgurl,final boolean isBind) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userType", userType);
        map.put("openId", openid);
        map.put("nickname", nickname);
        map.put("userAvatar", headimgurl);
        //准备参数
        RequestBody body = RequestBodyBuilder.build(map);
        mModel.login(body, new Common4Subscriber() {

            @Override
            public void getData(BaseEntity data) {
                handleLogin((LoginBean) data);
            }

            // A server rejection sends risk flag "1", the same flag a network error sends, while a
            // successful login sends "0"; the server message goes to the view.
            @Override
            public void showExtraOp(String resultCode, String msg) {
                NiuDataUtils.loginRisk(userType, "1");
                mView.showError(msg);
            }

            public void handleLogin(LoginBean loginBean) {
                // A null bean or null data ends silently, with no risk event and no view callback.
                if (loginBean == null) {
                    return;
                }
                LoginBean.DataBean data = loginBean.getData();
                if (data == null) {
                    return;
                }
                NiuDataUtils.loginRisk(userType, "0");
                NiuDataUtils.login("thirdparty_wechat_login", "customer");
                if ("2".equals(userType)) {
                    preferencesHelper.setWxLoginSuccess(false);
                } else if ("1".equals(userType)) {
                    preferencesHelper.setWxLoginSuccess(true);
                }
                // Every stored value comes from the server reply except openid, which is the
                // caller's own argument.
                preferencesHelper.setOpenID(openid);
                preferencesHelper.setCustomerId(data.getUserId());
                preferencesHelper.setNickName(data.getNickname());
                preferencesHelper.setPhoneNum(data.getPhone());
                preferencesHelper.setAvaterUrl(data.getUserAvatar());
                preferencesHelper.setToken(data.getToken());
                // Binding is only started here; its reply comes through its own subscriber,
                // separately from the view calls that follow.
                if(isBind){
                    //如果是绑定操作，绑定微信
                    bindWechat(openid,nickname,headimgurl);
                }
                mView.onLoginSuccess(loginBean);
                //配置pushTag
                mView.setTags(data.getUserId());
                // Runs last, after the token and user id have been saved above.
                CpaManager.getInstance().openOfferWall(mView, data.getUserId());

            }

            @Override
            public void netConnectError() {
                // Network failure sends risk flag "1", then shows both the network-error state and
                // a text message.
                NiuDataUtils.loginRisk(userType, "1");
                mView.netError();
                mView.showError("网络信号差，请刷新重试");
            }
        });
    }

    /**
     * 绑定微信
     *
     * @param openid
     * @param nickname
     * @param headimgurl
     */
    public void bindWechat(final String openid, final String nickname, final String headimgurl) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("openId", openid);
        map.put("nickname", nickname);
        map.put("userAvatar", headimgurl);
        //准备参数
        RequestBody body = RequestBodyBuilder.build(map);
        // Uses CommonAllSubscriber, so only netConnectError and getData are overridden; the
        // caller's openid, nickname and avatar are handed back to the view along with the bound
        // result.
        mModel.bindWechat(body, new CommonAllSubscriber() {
            @Override
            public void netConnectError() {
                mView.netError();
            }

            @Override
            public void getData(BaseEntity data) {
                handleWechatBound((BingWechatBean) data);
            }

            public void handleWechatBound(BingWechatBean bingWechat) {
                // A null bind result is dropped without notifying the view.
                if (bingWechat != null) {
                    mView.onWechatBound(bingWechat, openid, nickname, headimgurl);
                }
            }
        });
    }
}
