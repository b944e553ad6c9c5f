/*
 * Builds the fragment-level graph and injects five fragment types, keyed on a fragment lifecycle
 * object instead of an activity. The Builder requires a FragmentModule and an AppComponent.
 * Initialize then wires each fragment as a chain of model injector, model provider, presenter
 * injector, presenter provider and fragment injector. ApiService is requested from the
 * AppComponent on every use, while the lifecycle object is memoized by DoubleCheck and handed to
 * every model and presenter provider. The inject methods only delegate, so every injector must
 * have been assigned by initialize.
 */
package com.seldadex.walking.app.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.MembersInjector;

import com.seldadex.walking.api.ApiService;
import com.seldadex.walking.app.di.module.FragmentModule;
import com.seldadex.walking.app.di.module.FragmentModuleProviders;
import com.seldadex.walking.common.scheme.BaseBrowserFragment;
import com.seldadex.walking.common.scheme.BrowserFragmentInjector;
import com.seldadex.walking.ui.main.model.HomeModel;
import com.seldadex.walking.ui.main.model.HomeModelFactory;
import com.seldadex.walking.ui.main.model.HomeModelMembersInjector;
import com.seldadex.walking.ui.main.model.TaskModel;
import com.seldadex.walking.ui.main.model.TaskModelFactory;
import com.seldadex.walking.ui.main.model.TaskModelMembersInjector;
import com.seldadex.walking.ui.main.model.UserModel;
import com.seldadex.walking.ui.main.model.UserModelFactory;
import com.seldadex.walking.ui.main.model.UserModelMembersInjector;
import com.seldadex.walking.ui.main.model.VideoDetailModel;
import com.seldadex.walking.ui.main.model.VideoDetailModelFactory;
import com.seldadex.walking.ui.main.model.VideoDetailModelMembersInjector;
import com.seldadex.walking.ui.main.presenter.BrowserPresenter;
import com.seldadex.walking.ui.main.presenter.BrowserPresenter_Factory;
import com.seldadex.walking.ui.main.presenter.BrowserPresenter_MembersInjector;
import com.seldadex.walking.ui.main.presenter.StepNewPresenter;
import com.seldadex.walking.ui.main.presenter.StepNewPresenter_Factory;
import com.seldadex.walking.ui.main.presenter.StepNewPresenter_MembersInjector;
import com.seldadex.walking.ui.main.presenter.StepPresenter;
import com.seldadex.walking.ui.main.presenter.StepPresenter_Factory;
import com.seldadex.walking.ui.main.presenter.StepPresenter_MembersInjector;
import com.seldadex.walking.ui.main.presenter.UserCenterPresenter;
import com.seldadex.walking.ui.main.presenter.UserCenterPresenter_Factory;
import com.seldadex.walking.ui.main.presenter.UserCenterPresenter_MembersInjector;
import com.seldadex.walking.ui.main.presenter.VideoListPresenter;
import com.seldadex.walking.ui.main.presenter.VideoListPresenter_Factory;
import com.seldadex.walking.ui.main.presenter.VideoListPresenter_MembersInjector;
import com.seldadex.walking.ui.main.fragment.StepFragment;
import com.seldadex.walking.ui.main.fragment.StepFragmentInjector;
import com.seldadex.walking.ui.main.fragment.StepNewFragment;
import com.seldadex.walking.ui.main.fragment.StepNewFragmentInjector;
import com.seldadex.walking.ui.main.fragment.UserCenterFragment;
import com.seldadex.walking.ui.main.fragment.UserCenterFragmentInjector;
import com.seldadex.walking.ui.main.fragment.VideoListFragment;
import com.seldadex.walking.ui.main.fragment.VideoListFragmentInjector;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper_Factory;
import com.seldadex.walking.utils.prefs.NoClearSPHelper_Factory;

import javax.inject.Provider;

/**
 * Fragment组件 {@link FragmentComponent} 的Dagger构建实现。
 *
 * <p>依赖的组件如下:
 * <ul>
 * <li> {@link AppComponent App组件}
 * </ul>
 *
 */
public final class FragmentComponentImpl implements FragmentComponent {

    private MembersInjector<VideoDetailModel> videoDetailModelMembersInjector;
    private MembersInjector<VideoListPresenter> videoListPresenterMembersInjector;
    private MembersInjector<VideoListFragment> videoListFragmentMembersInjector;
    private MembersInjector<HomeModel> homeModelMembersInjector;
    private MembersInjector<StepPresenter> stepPresenterMembersInjector;
    private MembersInjector<StepFragment> stepFragmentMembersInjector;
    private MembersInjector<TaskModel> taskModelMembersInjector;
    private MembersInjector<BrowserPresenter> browserPresenterMembersInjector;
    private MembersInjector<BaseBrowserFragment> baseBrowserFragmentMembersInjector;
    private MembersInjector<UserModel> userModelMembersInjector;
    private MembersInjector<UserCenterPresenter> userCenterPresenterMembersInjector;
    private MembersInjector<UserCenterFragment> userCenterFragmentMembersInjector;
    private MembersInjector<StepNewPresenter> stepNewPresenterMembersInjector;
    private MembersInjector<StepNewFragment> stepNewFragmentMembersInjector;
    /**
     * Supplies an RxFragment from the FragmentModule. It is memoized, so every model and presenter
     * in one component sees the same fragment.
     */
    private Provider<com.trello.rxlifecycle3.components.support.RxFragment> lifecycleProvider;
    private Provider<StepNewPresenter> stepNewPresenterProvider;
    private Provider<UserCenterPresenter> userCenterPresenterProvider;
    private Provider<UserModel> userModelProvider;
    private Provider<BrowserPresenter> browserPresenterProvider;
    private Provider<TaskModel> taskModelProvider;
    private Provider<StepPresenter> stepPresenterProvider;
    /**
     * Feeds both the Step and the StepNew presenter injectors, so the two chains share one
     * HomeModel provider.
     */
    private Provider<HomeModel> homeModelProvider;
    private Provider<VideoListPresenter> videoListPresenterProvider;
    private Provider<VideoDetailModel> videoDetailModelProvider;
    private Provider<ApiService> apiServiceProvider;

    private FragmentComponentImpl(Builder builder) {
      assert builder != null;
      initialize(builder);
    }

    public static Builder builder() {
      return new Builder();
    }

    /**
     * Order matters: each create call receives the current field value, so every provider must be
     * assigned before the first line that passes it on.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

      this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);

      this.videoDetailModelMembersInjector = VideoDetailModelMembersInjector.create(apiServiceProvider);

      // Assigned after the VideoDetailModel injector, which does not use it, but before
      // VideoDetailModelFactory, the first call that reads it.
      this.lifecycleProvider = DoubleCheck.provider(FragmentModuleProviders.provideLifecycle(builder.fragmentModule));

      this.videoDetailModelProvider =
          VideoDetailModelFactory.create(videoDetailModelMembersInjector, lifecycleProvider);

      this.videoListPresenterMembersInjector = VideoListPresenter_MembersInjector.create(videoDetailModelProvider);

      this.videoListPresenterProvider =
          VideoListPresenter_Factory.create(videoListPresenterMembersInjector, lifecycleProvider);

      // End of the VideoList chain: the fragment injector takes only the presenter provider.
      this.videoListFragmentMembersInjector = VideoListFragmentInjector.create(videoListPresenterProvider);

      this.homeModelMembersInjector = HomeModelMembersInjector.create(apiServiceProvider);

      this.homeModelProvider =
          HomeModelFactory.newInstance(homeModelMembersInjector, lifecycleProvider);

      this.stepPresenterMembersInjector = StepPresenter_MembersInjector.create(homeModelProvider);

      this.stepPresenterProvider =
          StepPresenter_Factory.create(stepPresenterMembersInjector, lifecycleProvider);

      // StepFragment also receives a NoClearSPHelper factory, unlike StepNewFragment below.
      this.stepFragmentMembersInjector = StepFragmentInjector.create(stepPresenterProvider, NoClearSPHelper_Factory.create());

      // This TaskModel chain serves only the browser presenter.
      this.taskModelMembersInjector = TaskModelMembersInjector.create(apiServiceProvider);

      this.taskModelProvider =
          TaskModelFactory.create(taskModelMembersInjector, lifecycleProvider);

      this.browserPresenterMembersInjector = BrowserPresenter_MembersInjector.create(taskModelProvider);

      this.browserPresenterProvider =
          BrowserPresenter_Factory.create(browserPresenterMembersInjector, lifecycleProvider);

      this.baseBrowserFragmentMembersInjector = BrowserFragmentInjector.create(browserPresenterProvider);

      this.userModelMembersInjector = UserModelMembersInjector.create(apiServiceProvider);

      this.userModelProvider =
          UserModelFactory.newInstance(userModelMembersInjector, lifecycleProvider);

      // The only presenter injector in this component that also takes an ImplPreferencesHelper
      // factory.
      this.userCenterPresenterMembersInjector = UserCenterPresenter_MembersInjector.create(userModelProvider,
              ImplPreferencesHelper_Factory.create());

      this.userCenterPresenterProvider =
          UserCenterPresenter_Factory.create(userCenterPresenterMembersInjector, lifecycleProvider);

      // The fragment injector with the most inputs: the presenter provider plus both preference
      // helper factories.
      this.userCenterFragmentMembersInjector = UserCenterFragmentInjector.create(userCenterPresenterProvider,
              ImplPreferencesHelper_Factory.create(),
              NoClearSPHelper_Factory.create());

      // Reuses homeModelProvider from the Step chain, so no second HomeModel injector or provider
      // is built.
      this.stepNewPresenterMembersInjector = StepNewPresenter_MembersInjector.create(homeModelProvider);

      this.stepNewPresenterProvider =
          StepNewPresenter_Factory.create(stepNewPresenterMembersInjector, lifecycleProvider);

      this.stepNewFragmentMembersInjector = StepNewFragmentInjector.create(stepNewPresenterProvider);
    }

    /**
     * Delegates to the injector built in initialize; a subclass passed in gets only the fields of
     * the declared fragment type.
     */
    @Override
    public void injectVideoListFragment(VideoListFragment videoListFragment) {
      videoListFragmentMembersInjector.injectMembers(videoListFragment);
    }

    @Override
    public void injectStepFragment(StepFragment stepFragment) {
      stepFragmentMembersInjector.injectMembers(stepFragment);
    }

    @Override
    public void injectBaseBrowserFragment(BaseBrowserFragment baseBrowserFragment) {
      baseBrowserFragmentMembersInjector.injectMembers(baseBrowserFragment);
    }

    @Override
    public void injectUserCenterFragment(UserCenterFragment userCenterFragment) {
      userCenterFragmentMembersInjector.injectMembers(userCenterFragment);
    }

    @Override
    public void injectStepNewFragment(StepNewFragment stepNewFragment) {
      stepNewFragmentMembersInjector.injectMembers(stepNewFragment);
    }

    /**
     * Collects the two required inputs. The setters reject null immediately, and build() rejects
     * any input left unset with IllegalStateException.
     */
    public static final class Builder {
        private FragmentModule fragmentModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public FragmentComponent build() {
            if (fragmentModule == null) {
                throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // Each build() yields an independent component with its own memoized lifecycle
            // provider.
            return new FragmentComponentImpl(this);
        }

        public Builder fragmentModule(FragmentModule fragmentModule) {
            this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Asks the AppComponent for ApiService on every get() and throws NullPointerException if null
     * comes back.
     */
    private static class ApiServiceProvider implements Provider<ApiService> {
        private final AppComponent appComponent;

        ApiServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ApiService get() {
            return Preconditions.checkNotNull(
                    appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
