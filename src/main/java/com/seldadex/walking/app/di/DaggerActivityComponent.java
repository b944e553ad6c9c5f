/*
 * Builds the activity-level object graph and performs field injection into nine activity types.
 * The Builder collects an ActivityModule and an AppComponent, build() checks that both are
 * present, and the constructor runs initialize once. Initialize wires each screen as a chain: an
 * ApiService-fed model injector, a model provider, a presenter injector, a presenter provider and
 * finally the activity injector. Every model and presenter provider also receives the single
 * DoubleCheck-cached activity provider, so all objects from one component share one activity. The
 * inject methods only delegate to injectors prepared in initialize.
 */
package com.seldadex.walking.app.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.MembersInjector;

import com.seldadex.walking.api.ApiService;
import com.seldadex.walking.app.di.module.ActivityModule;
import com.seldadex.walking.app.di.module.ActivityModuleProviders;
import com.seldadex.walking.ui.main.activity.BindAlipayIDActivity;
import com.seldadex.walking.ui.main.activity.BindAlipayIDActivityMembersInjector;
import com.seldadex.walking.ui.main.activity.BindPhoneActivity;
import com.seldadex.walking.ui.main.activity.BindPhoneActivityMembersInjector;
import com.seldadex.walking.ui.main.activity.BindPhoneManualActivity;
import com.seldadex.walking.ui.main.activity.BindPhoneManualActivityMembersInjector;
import com.seldadex.walking.ui.main.activity.LoginActivity;
import com.seldadex.walking.ui.main.activity.LoginActivityMembersInjector;
import com.seldadex.walking.ui.main.activity.MainActivity;
import com.seldadex.walking.ui.main.activity.MainActivityMembersInjector;
import com.seldadex.walking.ui.main.activity.SettingActivity;
import com.seldadex.walking.ui.main.activity.SettingActivityMembersInjector;
import com.seldadex.walking.ui.main.activity.SplashActivity;
import com.seldadex.walking.ui.main.activity.SplashActivityMembersInjector;
import com.seldadex.walking.ui.main.activity.VideoDetailsActivity;
import com.seldadex.walking.ui.main.activity.VideoDetailsActivityMembersInjector;
import com.seldadex.walking.ui.main.model.AccountModel;
import com.seldadex.walking.ui.main.model.AccountModelFactory;
import com.seldadex.walking.ui.main.model.AccountModelMembersInjector;
import com.seldadex.walking.ui.main.model.BindAliModel;
import com.seldadex.walking.ui.main.model.BindAliModelFactory;
import com.seldadex.walking.ui.main.model.BindAliModelMembersInjector;
import com.seldadex.walking.ui.main.model.PhoneBindModel;
import com.seldadex.walking.ui.main.model.PhoneBindModelFactory;
import com.seldadex.walking.ui.main.model.PhoneBindModelMembersInjector;
import com.seldadex.walking.ui.main.model.PhoneNumModel;
import com.seldadex.walking.ui.main.model.PhoneNumModelFactory;
import com.seldadex.walking.ui.main.model.PhoneNumModelMembersInjector;
import com.seldadex.walking.ui.main.model.TaskModel2;
import com.seldadex.walking.ui.main.model.TaskModel2Factory;
import com.seldadex.walking.ui.main.model.TaskModel2MembersInjector;
import com.seldadex.walking.ui.main.model.UserInfoModel;
import com.seldadex.walking.ui.main.model.UserInfoModelFactory;
import com.seldadex.walking.ui.main.model.UserInfoModelMembersInjector;
import com.seldadex.walking.ui.main.model.VideoModel;
import com.seldadex.walking.ui.main.model.VideoModelFactory;
import com.seldadex.walking.ui.main.model.VideoModelMembersInjector;
import com.seldadex.walking.ui.main.presenter.BindAlipayPresenter;
import com.seldadex.walking.ui.main.presenter.BindAlipayPresenter_Factory;
import com.seldadex.walking.ui.main.presenter.BindAlipayPresenter_MembersInjector;
import com.seldadex.walking.ui.main.presenter.BindPhoneManualPresenter;
import com.seldadex.walking.ui.main.presenter.BindPhoneManualPresenter_Factory;
import com.seldadex.walking.ui.main.presenter.BindPhoneManualPresenter_MembersInjector;
import com.seldadex.walking.ui.main.presenter.BindPhonePresenter;
import com.seldadex.walking.ui.main.presenter.BindPhonePresenter_Factory;
import com.seldadex.walking.ui.main.presenter.BindPhonePresenter_MembersInjector;
import com.seldadex.walking.ui.main.presenter.BodyDataPresenter;
import com.seldadex.walking.ui.main.presenter.BodyDataPresenter_Factory;
import com.seldadex.walking.ui.main.presenter.BodyDataPresenter_MembersInjector;
import com.seldadex.walking.ui.main.presenter.LoginPresenter;
import com.seldadex.walking.ui.main.presenter.LoginPresenter_Factory;
import com.seldadex.walking.ui.main.presenter.LoginPresenter_MembersInjector;
import com.seldadex.walking.ui.main.presenter.MainPresenter;
import com.seldadex.walking.ui.main.presenter.MainPresenterFactory;
import com.seldadex.walking.ui.main.presenter.MainPresenterMembersInjector;
import com.seldadex.walking.ui.main.presenter.PrefsPresenter;
import com.seldadex.walking.ui.main.presenter.PrefsPresenterMembersInjector;
import com.seldadex.walking.ui.main.presenter.SettingPresenter;
import com.seldadex.walking.ui.main.presenter.SettingPresenterFactory;
import com.seldadex.walking.ui.main.presenter.SettingPresenterMembersInjector;
import com.seldadex.walking.ui.main.presenter.SplashPresenter;
import com.seldadex.walking.ui.main.presenter.SplashPresenterFactory;
import com.seldadex.walking.ui.main.presenter.VideoDetailsPresenter;
import com.seldadex.walking.ui.main.presenter.VideoDetailsPresenter_Factory;
import com.seldadex.walking.ui.main.presenter.VideoDetailsPresenter_MembersInjector;
import com.seldadex.walking.ui.usercenter.activity.BodyDataActivity;
import com.seldadex.walking.ui.usercenter.activity.BodyDataActivityMembersInjector;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper_Factory;
import com.seldadex.walking.utils.prefs.NoClearSPHelper_Factory;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import javax.inject.Provider;

/**
 * Activity组件 {@link ActivityComponent} 的Dagger构建实现。
 *
 * <p> Activity组件共有两个依赖:
 * <ul>
 * <li> {@link ActivityModule Activity Module} : 用于提供 {@link RxAppCompatActivity Activity}
 * <li> {@link AppComponent AppComponent} : 用于提供 {@link ApiService ApiService}
 * </ul>
 * initialize(Builder builder) 依次为各 Model、Presenter 与 Activity 创建注入器和 Provider。
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Wrapped in DoubleCheck during initialize. The first get() obtains the activity from the module
   * provider, and every later call from any consumer in this component returns that same instance.
   */
  private Provider<RxAppCompatActivity> activityProvider;

  /**
   * Asks the AppComponent for ApiService on every get() rather than holding its own instance;
   * every model injector below reads from it.
   */
  private Provider<ApiService> apiServiceProvider;

  private MembersInjector<TaskModel2> taskModel2MembersInjector;

  /**
   * Shared by the Main, Splash and Setting presenter injectors, so all three chains obtain
   * TaskModel2 through this one provider.
   */
  private Provider<TaskModel2> taskModel2Provider;

  private MembersInjector<MainPresenter> mainPresenterMembersInjector;

  private Provider<MainPresenter> mainPresenterProvider;

  /**
   * Used by injectMainActivity; it carries the main presenter provider and two preference helper
   * factories into the activity.
   */
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<PrefsPresenter> splashPresenterMembersInjector;

  private Provider<SplashPresenter> splashPresenterProvider;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private MembersInjector<PhoneBindModel> phoneBindModelMembersInjector;

  private Provider<PhoneBindModel> phoneBindModelProvider;

  private MembersInjector<BindPhoneManualPresenter> bindPhoneManualPresenterMembersInjector;

  private Provider<BindPhoneManualPresenter> bindPhoneManualPresenterProvider;

  private MembersInjector<BindPhoneManualActivity> bindPhoneManualActivityMembersInjector;

  private MembersInjector<VideoModel> videoModelMembersInjector;

  private Provider<VideoModel> videoModelProvider;

  private MembersInjector<VideoDetailsPresenter> videoDetailsPresenterMembersInjector;

  private Provider<VideoDetailsPresenter> videoDetailsPresenterProvider;

  private MembersInjector<VideoDetailsActivity> videoDetailsActivityMembersInjector;

  private MembersInjector<AccountModel> accountModelMembersInjector;

  private Provider<AccountModel> accountModelProvider;

  private MembersInjector<LoginPresenter> loginPresenterMembersInjector;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private MembersInjector<SettingPresenter> settingPresenterMembersInjector;

  private Provider<SettingPresenter> settingPresenterProvider;

  private MembersInjector<SettingActivity> settingActivityMembersInjector;

  private MembersInjector<BindAliModel> bindAliModelMembersInjector;

  private Provider<BindAliModel> bindAliModelProvider;

  private MembersInjector<BindAlipayPresenter> bindAlipayPresenterMembersInjector;

  private Provider<BindAlipayPresenter> bindAlipayPresenterProvider;

  private MembersInjector<BindAlipayIDActivity> bindAlipayIDActivityMembersInjector;

  private MembersInjector<UserInfoModel> userInfoModelMembersInjector;

  private Provider<UserInfoModel> userInfoModelProvider;

  private MembersInjector<BodyDataPresenter> bodyDataPresenterMembersInjector;

  private Provider<BodyDataPresenter> bodyDataPresenterProvider;

  private MembersInjector<BodyDataActivity> bodyDataActivityMembersInjector;

  private MembersInjector<PhoneNumModel> phoneNumModelMembersInjector;

  private Provider<PhoneNumModel> phoneNumModelProvider;

  private MembersInjector<BindPhonePresenter> bindPhonePresenterMembersInjector;

  private Provider<BindPhonePresenter> bindPhonePresenterProvider;

  private MembersInjector<BindPhoneActivity> bindPhoneActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that both
   * dependencies are set.
   */
  private DaggerActivityComponent(Builder builder) {
    // Active only when assertions are enabled; build() always passes itself, so this cannot trip
    // on that path.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once per component, and the order of assignments is significant. Each create call
   * receives the current value of the fields passed to it, and that value is still null if the
   * field has not been assigned yet. A dependency must therefore be assigned above its first use.
   */
  @SuppressWarnings("unchecked")
  private void initialize(Builder builder) {

    // DoubleCheck makes the module's provider lazy and memoized, so the activity is resolved at
    // most once per component and not before the first get().
    this.activityProvider =
        DoubleCheck.provider(ActivityModuleProviders.provideActivity(builder.activityModule));

    // Bridges the AppComponent's getApiService() into a Provider, so the model injectors can take
    // it like any other dependency.
    this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);

    // Model injector that fills TaskModel2's injected members from the ApiService provider.
    this.taskModel2MembersInjector = TaskModel2MembersInjector.create(apiServiceProvider);

    // The factory receives both the model injector and the shared activity provider; the
    // presenters reach TaskModel2 only through this provider.
    this.taskModel2Provider =
        TaskModel2Factory.newInstance(taskModel2MembersInjector, activityProvider);

    // ImplPreferencesHelper_Factory.create() is called again at each site that needs it rather
    // than being stored in a field.
    this.mainPresenterMembersInjector =
        MainPresenterMembersInjector.create(taskModel2Provider, ImplPreferencesHelper_Factory.create());

    // Built from its injector and the activity provider, this is the only route by which
    // MainActivity receives a MainPresenter.
    this.mainPresenterProvider =
        MainPresenterFactory.create(mainPresenterMembersInjector, activityProvider);

    // End of the Main chain: it takes the presenter provider and both preference helper factories,
    // the same three kinds of input that LoginActivity's injector receives below.
    this.mainActivityMembersInjector =
        MainActivityMembersInjector.create(
                mainPresenterProvider,
                ImplPreferencesHelper_Factory.create(),
                NoClearSPHelper_Factory.create());

    this.splashPresenterMembersInjector =
        PrefsPresenterMembersInjector.create(taskModel2Provider, ImplPreferencesHelper_Factory.create());

    this.splashPresenterProvider =
        SplashPresenterFactory.create(splashPresenterMembersInjector, activityProvider);

    // End of the Splash chain: the splash presenter provider plus an ImplPreferencesHelper
    // factory.
    this.splashActivityMembersInjector =
        SplashActivityMembersInjector.create(splashPresenterProvider, ImplPreferencesHelper_Factory.create());

    // The BindPhoneManual chain follows the same model, presenter, activity order, with
    // PhoneBindModel as its model.
    this.phoneBindModelMembersInjector = PhoneBindModelMembersInjector.create(apiServiceProvider);

    this.phoneBindModelProvider =
        PhoneBindModelFactory.create(phoneBindModelMembersInjector, activityProvider);

    this.bindPhoneManualPresenterMembersInjector =
        BindPhoneManualPresenter_MembersInjector.create(
            phoneBindModelProvider, ImplPreferencesHelper_Factory.create());

    this.bindPhoneManualPresenterProvider =
        BindPhoneManualPresenter_Factory.create(
            bindPhoneManualPresenterMembersInjector, activityProvider);

    // Unlike the Main and Login injectors, this activity injector takes only the presenter
    // provider and no preference helper factory.
    this.bindPhoneManualActivityMembersInjector =
        BindPhoneManualActivityMembersInjector.create(bindPhoneManualPresenterProvider);

    // Video details chain: its presenter injector takes only the VideoModel provider, while the
    // activity injector adds an ImplPreferencesHelper factory.
    this.videoModelMembersInjector = VideoModelMembersInjector.create(apiServiceProvider);

    this.videoModelProvider = VideoModelFactory.create(videoModelMembersInjector, activityProvider);

    this.videoDetailsPresenterMembersInjector =
        VideoDetailsPresenter_MembersInjector.create(videoModelProvider);

    this.videoDetailsPresenterProvider =
        VideoDetailsPresenter_Factory.create(
            videoDetailsPresenterMembersInjector, activityProvider);

    this.videoDetailsActivityMembersInjector =
        VideoDetailsActivityMembersInjector.create(
                videoDetailsPresenterProvider,
                ImplPreferencesHelper_Factory.create());

    // Account chain that ends in LoginActivity. AccountModelFactory is reached through
    // newInstance, as TaskModel2Factory is, rather than through create.
    this.accountModelMembersInjector = AccountModelMembersInjector.create(apiServiceProvider);

    this.accountModelProvider =
        AccountModelFactory.newInstance(accountModelMembersInjector, activityProvider);

    this.loginPresenterMembersInjector =
        LoginPresenter_MembersInjector.create(accountModelProvider, ImplPreferencesHelper_Factory.create());

    this.loginPresenterProvider =
        LoginPresenter_Factory.create(loginPresenterMembersInjector, activityProvider);

    this.loginActivityMembersInjector =
        LoginActivityMembersInjector.create(
                loginPresenterProvider, ImplPreferencesHelper_Factory.create(),
                NoClearSPHelper_Factory.create());

    // The Setting chain reuses taskModel2Provider instead of building a model of its own, so it
    // needs no extra model injector or provider.
    this.settingPresenterMembersInjector =
        SettingPresenterMembersInjector.create(taskModel2Provider, ImplPreferencesHelper_Factory.create());

    this.settingPresenterProvider =
        SettingPresenterFactory.create(settingPresenterMembersInjector, activityProvider);

    this.settingActivityMembersInjector =
        SettingActivityMembersInjector.create(settingPresenterProvider, ImplPreferencesHelper_Factory.create());

    // BindAlipayID chain: BindAliModel, then the presenter, then an activity injector that takes
    // only the presenter provider.
    this.bindAliModelMembersInjector = BindAliModelMembersInjector.create(apiServiceProvider);

    this.bindAliModelProvider =
        BindAliModelFactory.create(bindAliModelMembersInjector, activityProvider);

    this.bindAlipayPresenterMembersInjector =
        BindAlipayPresenter_MembersInjector.create(bindAliModelProvider, ImplPreferencesHelper_Factory.create());

    this.bindAlipayPresenterProvider =
        BindAlipayPresenter_Factory.create(bindAlipayPresenterMembersInjector, activityProvider);

    this.bindAlipayIDActivityMembersInjector =
        BindAlipayIDActivityMembersInjector.create(bindAlipayPresenterProvider);

    // BodyData chain: the presenter injector needs only the UserInfoModel provider, with no
    // preferences helper.
    this.userInfoModelMembersInjector = UserInfoModelMembersInjector.create(apiServiceProvider);

    this.userInfoModelProvider =
        UserInfoModelFactory.create(userInfoModelMembersInjector, activityProvider);

    this.bodyDataPresenterMembersInjector =
        BodyDataPresenter_MembersInjector.create(userInfoModelProvider);

    this.bodyDataPresenterProvider =
        BodyDataPresenter_Factory.create(bodyDataPresenterMembersInjector, activityProvider);

    this.bodyDataActivityMembersInjector =
        BodyDataActivityMembersInjector.create(bodyDataPresenterProvider);

    // BindPhone chain, last in order. Nothing above depends on it, so a new chain can be appended
    // after it as long as each step comes after its own inputs.
    this.phoneNumModelMembersInjector = PhoneNumModelMembersInjector.create(apiServiceProvider);

    this.phoneNumModelProvider =
        PhoneNumModelFactory.create(phoneNumModelMembersInjector, activityProvider);

    this.bindPhonePresenterMembersInjector =
        BindPhonePresenter_MembersInjector.create(phoneNumModelProvider, ImplPreferencesHelper_Factory.create());

    this.bindPhonePresenterProvider =
        BindPhonePresenter_Factory.create(bindPhonePresenterMembersInjector, activityProvider);

    this.bindPhoneActivityMembersInjector =
        BindPhoneActivityMembersInjector.create(bindPhonePresenterProvider);
  }

  /**
   * Returns the memoized activity, so repeated calls on one component give the same object.
   */
  @Override
  public RxAppCompatActivity getActivity() {
    return activityProvider.get();
  }

  /**
   * Hands the instance to the injector prepared in initialize. The injector for the declared
   * parameter type decides which fields are set.
   */
  @Override
  public void injectMainActivity(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void injectSplashActivity(SplashActivity splashActivity) {
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  @Override
  public void injectBindPhoneManualActivity(BindPhoneManualActivity bindPhoneManualActivity) {
    bindPhoneManualActivityMembersInjector.injectMembers(bindPhoneManualActivity);
  }

  @Override
  public void injectVideoDetailsActivity(VideoDetailsActivity videoDetailsActivity) {
    videoDetailsActivityMembersInjector.injectMembers(videoDetailsActivity);
  }

  @Override
  public void injectLoginActivity(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public void injectSettingActivity(SettingActivity settingActivity) {
    settingActivityMembersInjector.injectMembers(settingActivity);
  }

  @Override
  public void injectBindAlipayIDActivity(BindAlipayIDActivity bindAlipayIDActivity) {
    bindAlipayIDActivityMembersInjector.injectMembers(bindAlipayIDActivity);
  }

  @Override
  public void injectBodyDataActivity(BodyDataActivity bodyDataActivity) {
    bodyDataActivityMembersInjector.injectMembers(bodyDataActivity);
  }

  @Override
  public void injectBindPhoneActivity(BindPhoneActivity bindPhoneActivity) {
    bindPhoneActivityMembersInjector.injectMembers(bindPhoneActivity);
  }

  /**
   * Collects the two required inputs. Calling build() again creates a separate component with its
   * own cached activity.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    public ActivityComponent build() {
      // Both checks fire only for an input that was never set, since the setters already refuse
      // null.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null at once, and a second call
     * replaces the earlier module.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapter that defers to the AppComponent on each get(). It keeps no copy, so any caching of
   * ApiService is done by the AppComponent itself.
   */
  private static class ApiServiceProvider implements Provider<ApiService> {
    private final AppComponent appComponent;

    ApiServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      // Throws NullPointerException with this message if the AppComponent returns null. With
      // DaggerAppComponent the value comes from a DoubleCheck provider, so repeated calls return
      // one ApiService.
      return Preconditions.checkNotNull(
          appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
