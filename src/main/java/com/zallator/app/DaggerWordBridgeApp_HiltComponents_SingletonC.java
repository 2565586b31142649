/*
 * Wires the app's object graph for Dagger Hilt: a root singleton component is built from the
 * application context, and child components are built for retained activity state, activities,
 * fragments, views, ViewModels and services, each holding references to its ancestors. Singleton
 * bindings are created lazily by one switch-based provider class per component and cached by
 * DoubleCheck. They include the token manager, the shared Retrofit and OkHttp stack, the feature
 * APIs and repositories, and the audio and text-to-speech helpers. A ViewModel request flows from
 * an activity's or fragment's factory into a new ViewModel component, whose provider map builds
 * the requested class from those cached singletons plus its own SavedStateHandle. The application
 * object receives four injected fields through injectWordBridgeApp, and all singleton provider
 * fields are assigned in the root constructor before any of them can be read.
 */
package com.zallator.app;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.zallator.app.auth.AuthApi;
import com.zallator.app.auth.AuthRepository;
import com.zallator.app.auth.PhoneLoginViewModel;
import com.zallator.app.auth.PhoneLoginViewModel_HiltModules;
import com.zallator.app.auth.PhoneLoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zallator.app.auth.PhoneLoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zallator.app.auth.UnauthorizedEvents;
import com.zallator.app.auth.VerifyCodeViewModel;
import com.zallator.app.auth.VerifyCodeViewModel_HiltModules;
import com.zallator.app.auth.VerifyCodeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zallator.app.auth.VerifyCodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zallator.app.di.AppModule_ProvideAuthApiFactory;
import com.zallator.app.di.AppModule_ProvideSystemApiFactory;
import com.zallator.app.di.AppModule_ProvideUserApiFactory;
import com.zallator.app.di.SystemApi;
import com.zallator.app.di.UserApi;
import com.zallator.app.di.UserRepository;
import com.zallator.app.me.AboutViewModel;
import com.zallator.app.me.AboutViewModel_HiltModules;
import com.zallator.app.me.AboutViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zallator.app.me.AboutViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zallator.app.me.AccountViewModel;
import com.zallator.app.me.AccountViewModel_HiltModules;
import com.zallator.app.me.AccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zallator.app.me.AccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zallator.app.me.LocaleManager;
import com.zallator.app.me.MeViewModel;
import com.zallator.app.me.MeViewModel_HiltModules;
import com.zallator.app.me.MeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zallator.app.me.MeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zallator.app.me.SettingsViewModel;
import com.zallator.app.me.SettingsViewModel_HiltModules;
import com.zallator.app.me.SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zallator.app.me.SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zallator.core.data.DataModule_ProvideFlashcardApiFactory;
import com.zallator.core.data.DataModule_ProvideSpeechAssessmentApiFactory;
import com.zallator.core.data.DataModule_ProvideUploadApiFactory;
import com.zallator.core.data.audio.AudioRecorderManager;
import com.zallator.core.data.flashcard.FlashcardApi;
import com.zallator.core.data.flashcard.FlashcardRepository;
import com.zallator.core.data.practice.TodayReviewStore;
import com.zallator.core.data.speech.SpeechAssessmentApi;
import com.zallator.core.data.speech.SpeechAssessmentRepository;
import com.zallator.core.data.upload.UploadApi;
import com.zallator.core.data.upload.UploadRepository;
import com.zallator.core.network.ApiEnvironmentProvider;
import com.zallator.core.network.AuthInterceptor;
import com.zallator.core.network.DebugLoggingInterceptor;
import com.zallator.core.network.EncryptedTokenManager;
import com.zallator.core.network.NetworkModule_Companion_ProvideJsonFactory;
import com.zallator.core.network.NetworkModule_Companion_ProvideOkHttpClientFactory;
import com.zallator.core.network.NetworkModule_Companion_ProvideRetrofitFactory;
import com.zallator.core.network.NetworkModule_Companion_ProvideUploadOkHttpClientFactory;
import com.zallator.core.network.PendingActionQueue;
import com.zallator.core.network.TraceInterceptor;
import com.zallator.core.ui.audio.AudioPlayer;
import com.zallator.core.ui.audio.TtsSpeaker;
import com.zallator.feature.dub.data.DubApi;
import com.zallator.feature.dub.data.DubRepository;
import com.zallator.feature.dub.di.DubModule_ProvideDubApiFactory;
import com.zallator.feature.dub.ui.DubHomeViewModel;
import com.zallator.feature.dub.ui.DubHomeViewModel_HiltModules;
import com.zallator.feature.dub.ui.DubHomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zallator.feature.dub.ui.DubHomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zallator.feature.dub.ui.DubPracticeViewModel;
import com.zallator.feature.dub.ui.DubPracticeViewModel_HiltModules;
import com.zallator.feature.dub.ui.DubPracticeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zallator.feature.dub.ui.DubPracticeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zallator.feature.dub.ui.MaterialDetailViewModel;
import com.zallator.feature.dub.ui.MaterialDetailViewModel_HiltModules;
import com.zallator.feature.dub.ui.MaterialDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zallator.feature.dub.ui.MaterialDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zallator.feature.dub.ui.MyWorkDetailViewModel;
import com.zallator.feature.dub.ui.MyWorkDetailViewModel_HiltModules;
import com.zallator.feature.dub.ui.MyWorkDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zallator.feature.dub.ui.MyWorkDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zallator.feature.dub.ui.MyWorksViewModel;
import com.zallator.feature.dub.ui.MyWorksViewModel_HiltModules;
import com.zallator.feature.dub.ui.MyWorksViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zallator.feature.dub.ui.MyWorksViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zallator.feature.dub.ui.PhrasePreviewViewModel;
import com.zallator.feature.dub.ui.PhrasePreviewViewModel_HiltModules;
import com.zallator.feature.dub.ui.PhrasePreviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zallator.feature.dub.ui.PhrasePreviewViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zallator.feature.learn.data.CourseApi;
import com.zallator.feature.learn.data.CourseRepository;
import com.zallator.feature.learn.di.LearnModule_ProvideCourseApiFactory;
import com.zallator.feature.learn.ui.CourseCatalogViewModel;
import com.zallator.feature.learn.ui.CourseCatalogViewModel_HiltModules;
import com.zallator.feature.learn.ui.CourseCatalogViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zallator.feature.learn.ui.CourseCatalogViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zallator.feature.learn.ui.LessonLearningViewModel;
import com.zallator.feature.learn.ui.LessonLearningViewModel_HiltModules;
import com.zallator.feature.learn.ui.LessonLearningViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zallator.feature.learn.ui.LessonLearningViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zallator.feature.learn.ui.LessonPreviewViewModel;
import com.zallator.feature.learn.ui.LessonPreviewViewModel_HiltModules;
import com.zallator.feature.learn.ui.LessonPreviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zallator.feature.learn.ui.LessonPreviewViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zallator.feature.learn.ui.LessonResultViewModel;
import com.zallator.feature.learn.ui.LessonResultViewModel_HiltModules;
import com.zallator.feature.learn.ui.LessonResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zallator.feature.learn.ui.LessonResultViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zallator.feature.learn.ui.QuizAnswerViewModel;
import com.zallator.feature.learn.ui.QuizAnswerViewModel_HiltModules;
import com.zallator.feature.learn.ui.QuizAnswerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zallator.feature.learn.ui.QuizAnswerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zallator.feature.learn.ui.QuizIntroViewModel;
import com.zallator.feature.learn.ui.QuizIntroViewModel_HiltModules;
import com.zallator.feature.learn.ui.QuizIntroViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zallator.feature.learn.ui.QuizIntroViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zallator.feature.learn.ui.QuizResultViewModel;
import com.zallator.feature.learn.ui.QuizResultViewModel_HiltModules;
import com.zallator.feature.learn.ui.QuizResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zallator.feature.learn.ui.QuizResultViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zallator.feature.practice.data.DictationApi;
import com.zallator.feature.practice.data.StrokeApi;
import com.zallator.feature.practice.data.StrokeAssessmentApi;
import com.zallator.feature.practice.data.StrokeRepository;
import com.zallator.feature.practice.di.PracticeModule_ProvideDictationApiFactory;
import com.zallator.feature.practice.di.PracticeModule_ProvideStrokeApiFactory;
import com.zallator.feature.practice.di.PracticeModule_ProvideStrokeAssessmentApiFactory;
import com.zallator.feature.practice.ui.ChoosePracticeSetViewModel;
import com.zallator.feature.practice.ui.ChoosePracticeSetViewModel_HiltModules;
import com.zallator.feature.practice.ui.ChoosePracticeSetViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zallator.feature.practice.ui.ChoosePracticeSetViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zallator.feature.practice.ui.DictationPracticeViewModel;
import com.zallator.feature.practice.ui.DictationPracticeViewModel_HiltModules;
import com.zallator.feature.practice.ui.DictationPracticeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zallator.feature.practice.ui.DictationPracticeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zallator.feature.practice.ui.DictationSetViewModel;
import com.zallator.feature.practice.ui.DictationSetViewModel_HiltModules;
import com.zallator.feature.practice.ui.DictationSetViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zallator.feature.practice.ui.DictationSetViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zallator.feature.practice.ui.FlashcardDetailViewModel;
import com.zallator.feature.practice.ui.FlashcardDetailViewModel_HiltModules;
import com.zallator.feature.practice.ui.FlashcardDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zallator.feature.practice.ui.FlashcardDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zallator.feature.practice.ui.FlashcardWordListViewModel;
import com.zallator.feature.practice.ui.FlashcardWordListViewModel_HiltModules;
import com.zallator.feature.practice.ui.FlashcardWordListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zallator.feature.practice.ui.FlashcardWordListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zallator.feature.practice.ui.PracticeDashboardViewModel;
import com.zallator.feature.practice.ui.PracticeDashboardViewModel_HiltModules;
import com.zallator.feature.practice.ui.PracticeDashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zallator.feature.practice.ui.PracticeDashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zallator.feature.practice.ui.QuickReviewViewModel;
import com.zallator.feature.practice.ui.QuickReviewViewModel_HiltModules;
import com.zallator.feature.practice.ui.QuickReviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zallator.feature.practice.ui.QuickReviewViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zallator.feature.practice.ui.ShadowingPracticeViewModel;
import com.zallator.feature.practice.ui.ShadowingPracticeViewModel_HiltModules;
import com.zallator.feature.practice.ui.ShadowingPracticeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zallator.feature.practice.ui.ShadowingPracticeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zallator.feature.practice.ui.StrokePracticeViewModel;
import com.zallator.feature.practice.ui.StrokePracticeViewModel_HiltModules;
import com.zallator.feature.practice.ui.StrokePracticeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zallator.feature.practice.ui.StrokePracticeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zallator.feature.search.data.SearchApi;
import com.zallator.feature.search.data.SearchHistoryStore;
import com.zallator.feature.search.data.SearchRepository;
import com.zallator.feature.search.di.SearchModule_ProvideSearchApiFactory;
import com.zallator.feature.search.ui.SearchViewModel;
import com.zallator.feature.search.ui.SearchViewModel_HiltModules;
import com.zallator.feature.search.ui.SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zallator.feature.search.ui.SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zallator.feature.search.ui.WordDetailViewModel;
import com.zallator.feature.search.ui.WordDetailViewModel_HiltModules;
import com.zallator.feature.search.ui.WordDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zallator.feature.search.ui.WordDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Unchecked and raw-type warnings are silenced because every SwitchingProvider casts its newly
 * built object to T and the ViewModel map casts typed providers to the raw Provider. The nullness
 * entry covers provider fields that are assigned in the initialize methods rather than at their
 * declarations.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DaggerWordBridgeApp_HiltComponents_SingletonC {
  // Never instantiated; the only way in is builder(), which returns a Builder that produces the
  // root component.
  private DaggerWordBridgeApp_HiltComponents_SingletonC() {
  }

  // Returns a new, empty Builder on each call. Each build() creates a new root component, so
  // building twice yields two independent sets of singletons.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the one module the root graph needs before build(). Every context-taking singleton
  // below obtains its application Context from that module.
  public static final class Builder {
    /**
     * Stays null until applicationContextModule() is called; build() rejects that null state.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException at once on a null module, so a bad
     * argument fails here rather than inside build(). Calling this again replaces the module
     * stored earlier.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException when the module was never set.
     * Otherwise a new SingletonCImpl is constructed, whose constructor assigns every provider
     * field but creates no singleton object yet.
     */
    public WordBridgeApp_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Builds the retained-activity component, which in Hilt survives configuration changes and is
  // the parent of both activity and ViewModel components. It captures the root so those children
  // can reach the singleton bindings.
  private static final class ActivityRetainedCBuilder implements WordBridgeApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Required input that must be set through savedStateHandleHolder() before build() is called.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Null is rejected immediately with a NullPointerException; the builder returns itself for
      // chaining.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public WordBridgeApp_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException if the holder was never supplied. Each successful call builds
      // a new retained component with its own cached ActivityRetainedLifecycle.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Creates an activity component under a given retained component; the Activity must be set
  // before build().
  private static final class ActivityCBuilder implements WordBridgeApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null activity fails here with NullPointerException rather than later in build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public WordBridgeApp_HiltComponents.ActivityC build() {
      // The missing-activity case throws IllegalStateException; each build creates a separate
      // ActivityCImpl that shares the retained component and root passed to this builder.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Carries the full ancestor chain, so the fragment component and any view-with-fragment
  // component it creates forward to the same activity, retained component and singletons.
  private static final class FragmentCBuilder implements WordBridgeApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public WordBridgeApp_HiltComponents.FragmentC build() {
      // Fails with IllegalStateException when fragment() was not called with a non-null Fragment.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Last link of the fragment branch: it builds the component for a view hosted inside a fragment
  // and passes along references to all four ancestors.
  private static final class ViewWithFragmentCBuilder implements WordBridgeApp_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public WordBridgeApp_HiltComponents.ViewWithFragmentC build() {
      // The View must have been set; otherwise IllegalStateException is thrown before any
      // component is created.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Builds the view component for views attached to an activity without a fragment, so it carries
  // no fragment reference.
  private static final class ViewCBuilder implements WordBridgeApp_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public WordBridgeApp_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Needs two inputs, the SavedStateHandle of the ViewModel being created and its
  // ViewModelLifecycle. It hangs off the retained component rather than the activity, so the
  // components it builds cannot reach activity-level objects.
  private static final class ViewModelCBuilder implements WordBridgeApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Passed to the new ViewModelCImpl, which hands it to the ViewModels whose constructors take a
     * SavedStateHandle.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Rejects a null handle at once with NullPointerException.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public WordBridgeApp_HiltComponents.ViewModelC build() {
      // Checks savedStateHandle first and then viewModelLifecycle, so when both are missing the
      // error names SavedStateHandle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Service components sit directly under the root, so services see only singleton bindings.
  private static final class ServiceCBuilder implements WordBridgeApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public WordBridgeApp_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service() was never called; otherwise creates a component
      // holding only the root.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Holds references to its four ancestors and declares no bindings of its own.
  private static final class ViewWithFragmentCImpl extends WordBridgeApp_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Fragment component that reuses its activity's ViewModel factory rather than building one, and
  // that can create view-with-fragment components.
  private static final class FragmentCImpl extends WordBridgeApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Self reference passed to ViewWithFragmentCBuilder so child components point back to this
     * fragment component.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the parent activity component. A fragment's Hilt ViewModels are therefore
      // created with the same key set, under the same retained component, from the same singletons
      // as the activity's.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Each call returns a new builder wired to this fragment and its ancestors.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  // Keeps references to its ancestors only and adds no bindings for activity-hosted views.
  private static final class ViewCImpl extends WordBridgeApp_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Activity component that supplies the ViewModel factory inputs, the fragment and view child
  // builders, and the member-injection entry for MainActivity.
  private static final class ActivityCImpl extends WordBridgeApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self reference passed to FragmentCBuilder and ViewCBuilder so that child components point
     * back to this activity component.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Pairs the ViewModel key set with a new ViewModelCBuilder tied to this activity's retained
      // component. Hilt's default ViewModel factory uses that builder to create one ViewModelCImpl
      // for each ViewModel it constructs. A new factory-factory object is returned on every call,
      // but every one sees the same keys and the same retained component, so they behave alike.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Lists the 30 ViewModel classes Hilt may create, keyed by class-name strings taken from the
      // LazyMapKey holders so that LazyClassKeyMap can match Class keys without loading every
      // class up front. Each value comes from that class's KeyModule.provide(). A class absent
      // from this set is not built through getHiltViewModelMap. Adding a ViewModel therefore takes
      // an entry here, a matching map entry, a provider field and a new SwitchingProvider case.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(30).put(AboutViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AboutViewModel_HiltModules.KeyModule.provide()).put(AccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AccountViewModel_HiltModules.KeyModule.provide()).put(ChoosePracticeSetViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ChoosePracticeSetViewModel_HiltModules.KeyModule.provide()).put(CourseCatalogViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CourseCatalogViewModel_HiltModules.KeyModule.provide()).put(DictationPracticeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DictationPracticeViewModel_HiltModules.KeyModule.provide()).put(DictationSetViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DictationSetViewModel_HiltModules.KeyModule.provide()).put(DubHomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DubHomeViewModel_HiltModules.KeyModule.provide()).put(DubPracticeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DubPracticeViewModel_HiltModules.KeyModule.provide()).put(FlashcardDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FlashcardDetailViewModel_HiltModules.KeyModule.provide()).put(FlashcardWordListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FlashcardWordListViewModel_HiltModules.KeyModule.provide()).put(LessonLearningViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LessonLearningViewModel_HiltModules.KeyModule.provide()).put(LessonPreviewViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LessonPreviewViewModel_HiltModules.KeyModule.provide()).put(LessonResultViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LessonResultViewModel_HiltModules.KeyModule.provide()).put(MaterialDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MaterialDetailViewModel_HiltModules.KeyModule.provide()).put(MeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MeViewModel_HiltModules.KeyModule.provide()).put(MyWorkDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MyWorkDetailViewModel_HiltModules.KeyModule.provide()).put(MyWorksViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MyWorksViewModel_HiltModules.KeyModule.provide()).put(PhoneLoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PhoneLoginViewModel_HiltModules.KeyModule.provide()).put(PhrasePreviewViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PhrasePreviewViewModel_HiltModules.KeyModule.provide()).put(PracticeDashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PracticeDashboardViewModel_HiltModules.KeyModule.provide()).put(QuickReviewViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, QuickReviewViewModel_HiltModules.KeyModule.provide()).put(QuizAnswerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, QuizAnswerViewModel_HiltModules.KeyModule.provide()).put(QuizIntroViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, QuizIntroViewModel_HiltModules.KeyModule.provide()).put(QuizResultViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, QuizResultViewModel_HiltModules.KeyModule.provide()).put(SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SearchViewModel_HiltModules.KeyModule.provide()).put(SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SettingsViewModel_HiltModules.KeyModule.provide()).put(ShadowingPracticeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ShadowingPracticeViewModel_HiltModules.KeyModule.provide()).put(StrokePracticeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, StrokePracticeViewModel_HiltModules.KeyModule.provide()).put(VerifyCodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VerifyCodeViewModel_HiltModules.KeyModule.provide()).put(WordDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WordDetailViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Separate builder for callers that ask the activity component directly for a ViewModel
      // component; it has the same ancestors as the builder inside the factory.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // A new builder is returned on each call, with this component as the fragment's parent.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // A new builder is returned on each call, parented on this activity component rather than on
      // a fragment.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Injects nothing, so MainActivity receives no fields from this graph; the method only fulfils
     * the component interface.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }
  }

  // Created once for each ViewModel construction, carrying that ViewModel's SavedStateHandle. It
  // holds 30 switch-based providers, one per ViewModel class, none wrapped in DoubleCheck, so
  // every get() constructs a new ViewModel. Keeping the instance alive is left to the ViewModel
  // framework's store.
  private static final class ViewModelCImpl extends WordBridgeApp_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Read by ids 7, 10–13, 15, 18, 21–23, 28 and 29 of SwitchingProvider, which pass it to the
     * ViewModels whose constructors take a SavedStateHandle.
     */
    private final SavedStateHandle savedStateHandle;

    /**
     * Self reference handed to each SwitchingProvider so its get() can read savedStateHandle from
     * this component.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Provider fields receive ids 0–29 in alphabetical order of the ViewModel class names; the id,
     * not the field name, decides which case of SwitchingProvider.get() runs.
     */
    private Provider<AboutViewModel> aboutViewModelProvider;

    private Provider<AccountViewModel> accountViewModelProvider;

    private Provider<ChoosePracticeSetViewModel> choosePracticeSetViewModelProvider;

    private Provider<CourseCatalogViewModel> courseCatalogViewModelProvider;

    private Provider<DictationPracticeViewModel> dictationPracticeViewModelProvider;

    private Provider<DictationSetViewModel> dictationSetViewModelProvider;

    private Provider<DubHomeViewModel> dubHomeViewModelProvider;

    private Provider<DubPracticeViewModel> dubPracticeViewModelProvider;

    private Provider<FlashcardDetailViewModel> flashcardDetailViewModelProvider;

    private Provider<FlashcardWordListViewModel> flashcardWordListViewModelProvider;

    private Provider<LessonLearningViewModel> lessonLearningViewModelProvider;

    private Provider<LessonPreviewViewModel> lessonPreviewViewModelProvider;

    private Provider<LessonResultViewModel> lessonResultViewModelProvider;

    private Provider<MaterialDetailViewModel> materialDetailViewModelProvider;

    private Provider<MeViewModel> meViewModelProvider;

    private Provider<MyWorkDetailViewModel> myWorkDetailViewModelProvider;

    private Provider<MyWorksViewModel> myWorksViewModelProvider;

    private Provider<PhoneLoginViewModel> phoneLoginViewModelProvider;

    private Provider<PhrasePreviewViewModel> phrasePreviewViewModelProvider;

    private Provider<PracticeDashboardViewModel> practiceDashboardViewModelProvider;

    private Provider<QuickReviewViewModel> quickReviewViewModelProvider;

    private Provider<QuizAnswerViewModel> quizAnswerViewModelProvider;

    private Provider<QuizIntroViewModel> quizIntroViewModelProvider;

    private Provider<QuizResultViewModel> quizResultViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<ShadowingPracticeViewModel> shadowingPracticeViewModelProvider;

    private Provider<StrokePracticeViewModel> strokePracticeViewModelProvider;

    private Provider<VerifyCodeViewModel> verifyCodeViewModelProvider;

    private Provider<WordDetailViewModel> wordDetailViewModelProvider;

    /**
     * Stores the handle before the initializers run. Both initialize methods must finish before
     * getHiltViewModelMap is read, because that map captures these fields, and ImmutableMap's
     * builder throws on a null value.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);
      initialize2(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Assigns ids 0–24, AboutViewModel through SearchViewModel. Creating a SwitchingProvider
     * builds nothing; it only records the id and the three component references that get() reads
     * later.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.aboutViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.accountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.choosePracticeSetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.courseCatalogViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.dictationPracticeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.dictationSetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.dubHomeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.dubPracticeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.flashcardDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.flashcardWordListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.lessonLearningViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.lessonPreviewViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.lessonResultViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.materialDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.meViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.myWorkDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.myWorksViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.phoneLoginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.phrasePreviewViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.practiceDashboardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.quickReviewViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.quizAnswerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.quizIntroViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.quizResultViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.searchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    /**
     * Assigns the remaining ids 25–29, SettingsViewModel through WordDetailViewModel, completing
     * the 30 providers the map below expects.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.shadowingPracticeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.strokePracticeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.verifyCodeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.wordDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Maps each class-name key to its provider. The raw Provider cast lets a provider of a
      // concrete ViewModel type stand where javax.inject.Provider<ViewModel> is expected, since
      // dagger.internal.Provider extends javax.inject.Provider. A new map is built on each call
      // but wraps the same provider objects. Its keys come from the BindsModule holders and must
      // name the same classes as the KeyModule keys in ActivityCImpl.getViewModelKeys.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(30).put(AboutViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aboutViewModelProvider)).put(AccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) accountViewModelProvider)).put(ChoosePracticeSetViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) choosePracticeSetViewModelProvider)).put(CourseCatalogViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) courseCatalogViewModelProvider)).put(DictationPracticeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) dictationPracticeViewModelProvider)).put(DictationSetViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) dictationSetViewModelProvider)).put(DubHomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) dubHomeViewModelProvider)).put(DubPracticeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) dubPracticeViewModelProvider)).put(FlashcardDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) flashcardDetailViewModelProvider)).put(FlashcardWordListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) flashcardWordListViewModelProvider)).put(LessonLearningViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) lessonLearningViewModelProvider)).put(LessonPreviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) lessonPreviewViewModelProvider)).put(LessonResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) lessonResultViewModelProvider)).put(MaterialDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) materialDetailViewModelProvider)).put(MeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) meViewModelProvider)).put(MyWorkDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) myWorkDetailViewModelProvider)).put(MyWorksViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) myWorksViewModelProvider)).put(PhoneLoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) phoneLoginViewModelProvider)).put(PhrasePreviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) phrasePreviewViewModelProvider)).put(PracticeDashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) practiceDashboardViewModelProvider)).put(QuickReviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) quickReviewViewModelProvider)).put(QuizAnswerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) quizAnswerViewModelProvider)).put(QuizIntroViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) quizIntroViewModelProvider)).put(QuizResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) quizResultViewModelProvider)).put(SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) searchViewModelProvider)).put(SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) settingsViewModelProvider)).put(ShadowingPracticeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) shadowingPracticeViewModelProvider)).put(StrokePracticeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) strokePracticeViewModelProvider)).put(VerifyCodeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) verifyCodeViewModelProvider)).put(WordDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) wordDetailViewModelProvider)).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Empty map: none of these ViewModels is registered for creation through an assisted
      // factory, so every one is built through getHiltViewModelMap.
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * One class covers all 30 ViewModel bindings: the id given at construction selects a single
     * constructor call in get(). Singleton dependencies are pulled from the root's cached
     * providers at call time, so every ViewModel receives the shared instances.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction; ids 0–29 have cases, and any other value reaches the AssertionError
       * default.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Example: the provider stored in dubPracticeViewModelProvider has id 7, so get() lands in
        // case 7. That case builds or fetches the dub repository, recorder, upload and speech
        // repositories, audio player, TTS speaker and token manager from the root. It then passes
        // them, after this component's SavedStateHandle, to DubPracticeViewModel in constructor
        // order.
        switch (id) {
          case 0: // com.zallator.app.me.AboutViewModel 
          // The first creation of any SystemApi-backed ViewModel triggers the whole Retrofit chain
          // in the root; later ViewModels reuse the cached SystemApi.
          return (T) new AboutViewModel(singletonCImpl.provideSystemApiProvider.get());

          case 1: // com.zallator.app.me.AccountViewModel 
          // The application Context is read from ApplicationContextModule on each creation rather
          // than through a cached provider. The other five arguments are root singletons shared
          // with other screens.
          return (T) new AccountViewModel(singletonCImpl.userRepositoryProvider.get(), singletonCImpl.authRepositoryProvider.get(), singletonCImpl.uploadRepositoryProvider.get(), singletonCImpl.encryptedTokenManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // com.zallator.feature.practice.ui.ChoosePracticeSetViewModel 
          // ChoosePracticeSetViewModel, like the other flashcard screens, gets the one cached
          // FlashcardRepository instance.
          return (T) new ChoosePracticeSetViewModel(singletonCImpl.flashcardRepositoryProvider.get());

          case 3: // com.zallator.feature.learn.ui.CourseCatalogViewModel 
          // The token manager passed here is the same instance held by AuthInterceptor and the
          // application object, because all of them read encryptedTokenManagerProvider.
          return (T) new CourseCatalogViewModel(singletonCImpl.courseRepositoryProvider.get(), singletonCImpl.encryptedTokenManagerProvider.get());

          case 4: // com.zallator.feature.practice.ui.DictationPracticeViewModel 
          // DictationApi is injected directly rather than through a repository. The audio player
          // and TTS speaker are the singletons given to every ViewModel that plays sound, so any
          // state they hold is shared across those screens.
          return (T) new DictationPracticeViewModel(singletonCImpl.provideDictationApiProvider.get(), singletonCImpl.strokeRepositoryProvider.get(), singletonCImpl.audioPlayerProvider.get(), singletonCImpl.ttsSpeakerProvider.get());

          case 5: // com.zallator.feature.practice.ui.DictationSetViewModel 
          // Shares the DictationApi instance with DictationPracticeViewModel in case 4.
          return (T) new DictationSetViewModel(singletonCImpl.provideDictationApiProvider.get());

          case 6: // com.zallator.feature.dub.ui.DubHomeViewModel 
          return (T) new DubHomeViewModel(singletonCImpl.dubRepositoryProvider.get());

          case 7: // com.zallator.feature.dub.ui.DubPracticeViewModel 
          // Constructor order is the SavedStateHandle first, then seven singletons; reordering
          // arguments here must follow the DubPracticeViewModel constructor exactly.
          return (T) new DubPracticeViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.dubRepositoryProvider.get(), singletonCImpl.audioRecorderManagerProvider.get(), singletonCImpl.uploadRepositoryProvider.get(), singletonCImpl.speechAssessmentRepositoryProvider.get(), singletonCImpl.audioPlayerProvider.get(), singletonCImpl.ttsSpeakerProvider.get(), singletonCImpl.encryptedTokenManagerProvider.get());

          case 8: // com.zallator.feature.practice.ui.FlashcardDetailViewModel 
          return (T) new FlashcardDetailViewModel(singletonCImpl.flashcardRepositoryProvider.get(), singletonCImpl.audioPlayerProvider.get(), singletonCImpl.ttsSpeakerProvider.get());

          case 9: // com.zallator.feature.practice.ui.FlashcardWordListViewModel 
          return (T) new FlashcardWordListViewModel(singletonCImpl.flashcardRepositoryProvider.get());

          case 10: // com.zallator.feature.learn.ui.LessonLearningViewModel 
          // Lesson screens in cases 10–12 and quiz screens in cases 21–23 all take this
          // component's handle plus the shared CourseRepository.
          return (T) new LessonLearningViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.courseRepositoryProvider.get(), singletonCImpl.audioPlayerProvider.get(), singletonCImpl.ttsSpeakerProvider.get());

          case 11: // com.zallator.feature.learn.ui.LessonPreviewViewModel 
          return (T) new LessonPreviewViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.courseRepositoryProvider.get());

          case 12: // com.zallator.feature.learn.ui.LessonResultViewModel 
          // Receives both the course and flashcard repositories, the same instances other
          // ViewModels use.
          return (T) new LessonResultViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.courseRepositoryProvider.get(), singletonCImpl.flashcardRepositoryProvider.get());

          case 13: // com.zallator.feature.dub.ui.MaterialDetailViewModel 
          // Of the dub screens, MaterialDetailViewModel, DubPracticeViewModel and
          // PhrasePreviewViewModel also receive the token manager, and MyWorksViewModel gets it
          // without a handle.
          return (T) new MaterialDetailViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.dubRepositoryProvider.get(), singletonCImpl.audioPlayerProvider.get(), singletonCImpl.ttsSpeakerProvider.get(), singletonCImpl.encryptedTokenManagerProvider.get());

          case 14: // com.zallator.app.me.MeViewModel 
          return (T) new MeViewModel(singletonCImpl.userRepositoryProvider.get(), singletonCImpl.encryptedTokenManagerProvider.get());

          case 15: // com.zallator.feature.dub.ui.MyWorkDetailViewModel 
          // Takes the SavedStateHandle plus the dub and flashcard repositories, both shared
          // singletons.
          return (T) new MyWorkDetailViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.dubRepositoryProvider.get(), singletonCImpl.flashcardRepositoryProvider.get());

          case 16: // com.zallator.feature.dub.ui.MyWorksViewModel 
          return (T) new MyWorksViewModel(singletonCImpl.dubRepositoryProvider.get(), singletonCImpl.encryptedTokenManagerProvider.get());

          case 17: // com.zallator.app.auth.PhoneLoginViewModel 
          // Shares the SystemApi instance with AboutViewModel and the AuthRepository instance with
          // AccountViewModel and VerifyCodeViewModel.
          return (T) new PhoneLoginViewModel(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.provideSystemApiProvider.get());

          case 18: // com.zallator.feature.dub.ui.PhrasePreviewViewModel 
          // Takes the most arguments of any ViewModel here, nine: the SavedStateHandle plus eight
          // root singletons.
          return (T) new PhrasePreviewViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.dubRepositoryProvider.get(), singletonCImpl.flashcardRepositoryProvider.get(), singletonCImpl.audioRecorderManagerProvider.get(), singletonCImpl.uploadRepositoryProvider.get(), singletonCImpl.speechAssessmentRepositoryProvider.get(), singletonCImpl.audioPlayerProvider.get(), singletonCImpl.ttsSpeakerProvider.get(), singletonCImpl.encryptedTokenManagerProvider.get());

          case 19: // com.zallator.feature.practice.ui.PracticeDashboardViewModel 
          // TodayReviewStore is shared between the dashboard and QuickReviewViewModel in case 20,
          // so both use one store instance.
          return (T) new PracticeDashboardViewModel(singletonCImpl.flashcardRepositoryProvider.get(), singletonCImpl.todayReviewStoreProvider.get(), singletonCImpl.encryptedTokenManagerProvider.get());

          case 20: // com.zallator.feature.practice.ui.QuickReviewViewModel 
          return (T) new QuickReviewViewModel(singletonCImpl.flashcardRepositoryProvider.get(), singletonCImpl.todayReviewStoreProvider.get());

          case 21: // com.zallator.feature.learn.ui.QuizAnswerViewModel 
          return (T) new QuizAnswerViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.courseRepositoryProvider.get(), singletonCImpl.audioPlayerProvider.get(), singletonCImpl.ttsSpeakerProvider.get());

          case 22: // com.zallator.feature.learn.ui.QuizIntroViewModel 
          return (T) new QuizIntroViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.courseRepositoryProvider.get());

          case 23: // com.zallator.feature.learn.ui.QuizResultViewModel 
          return (T) new QuizResultViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.courseRepositoryProvider.get(), singletonCImpl.flashcardRepositoryProvider.get());

          case 24: // com.zallator.feature.search.ui.SearchViewModel 
          // SearchRepository and SearchHistoryStore are singletons, so every SearchViewModel
          // instance works against the same history store.
          return (T) new SearchViewModel(singletonCImpl.searchRepositoryProvider.get(), singletonCImpl.searchHistoryStoreProvider.get());

          case 25: // com.zallator.app.me.SettingsViewModel 
          // Receives the same ApiEnvironmentProvider instance that was passed to
          // provideOkHttpClient in case 6 of the root provider, because both read the one cached
          // provider.
          return (T) new SettingsViewModel(singletonCImpl.localeManagerProvider.get(), singletonCImpl.apiEnvironmentProvider.get());

          case 26: // com.zallator.feature.practice.ui.ShadowingPracticeViewModel 
          // Needs no SavedStateHandle; all five arguments are root singletons shared with the dub
          // and phrase screens.
          return (T) new ShadowingPracticeViewModel(singletonCImpl.audioRecorderManagerProvider.get(), singletonCImpl.uploadRepositoryProvider.get(), singletonCImpl.speechAssessmentRepositoryProvider.get(), singletonCImpl.audioPlayerProvider.get(), singletonCImpl.ttsSpeakerProvider.get());

          case 27: // com.zallator.feature.practice.ui.StrokePracticeViewModel 
          // StrokeAssessmentApi comes from the root's last id, 37, and StrokeRepository is shared
          // with DictationPracticeViewModel.
          return (T) new StrokePracticeViewModel(singletonCImpl.strokeRepositoryProvider.get(), singletonCImpl.provideStrokeAssessmentApiProvider.get());

          case 28: // com.zallator.app.auth.VerifyCodeViewModel 
          // Parameter order differs from the other handle-taking ViewModels: the repository comes
          // first and the SavedStateHandle second, matching this constructor.
          return (T) new VerifyCodeViewModel(singletonCImpl.authRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 29: // com.zallator.feature.search.ui.WordDetailViewModel 
          // The only ViewModel given PendingActionQueue, the same instance injected into the
          // application object.
          return (T) new WordDetailViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.searchRepositoryProvider.get(), singletonCImpl.flashcardRepositoryProvider.get(), singletonCImpl.encryptedTokenManagerProvider.get(), singletonCImpl.pendingActionQueueProvider.get(), singletonCImpl.audioPlayerProvider.get(), singletonCImpl.ttsSpeakerProvider.get());

          // Reached only if an id outside 0–29 were passed to the constructor; every id assigned
          // in the initialize methods has a case.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Keeps only the root reference and declares no service injection methods or bindings of its
  // own.
  private static final class ServiceCImpl extends WordBridgeApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  // Root component holding one DoubleCheck-wrapped provider per application-wide binding. Field
  // assignment order in initialize does not follow the ids, and it does not need to, because
  // providers read sibling fields only inside get(), after the constructor has assigned them all.
  private static final class SingletonCImpl extends WordBridgeApp_HiltComponents.SingletonC {
    /**
     * Source of the application Context for every context-taking binding, read directly inside the
     * SwitchingProvider cases.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Self reference passed into every root SwitchingProvider so get() can reach the other
     * provider fields.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Shared by AuthInterceptor, AuthRepository, several ViewModels and the application object,
     * with one instance per root component.
     */
    private Provider<EncryptedTokenManager> encryptedTokenManagerProvider;

    private Provider<AuthInterceptor> authInterceptorProvider;

    private Provider<UnauthorizedEvents> unauthorizedEventsProvider;

    private Provider<PendingActionQueue> pendingActionQueueProvider;

    private Provider<TraceInterceptor> traceInterceptorProvider;

    private Provider<DebugLoggingInterceptor> debugLoggingInterceptorProvider;

    private Provider<ApiEnvironmentProvider> apiEnvironmentProvider;

    /**
     * Main client, id 6, built with the auth, trace and debug-logging interceptors and the API
     * environment. It is a different field from the upload client below, although both have type
     * OkHttpClient.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<Json> provideJsonProvider;

    /**
     * Single Retrofit shared by every API provider in this component, all twelve, so they all go
     * through the main OkHttpClient.
     */
    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<SystemApi> provideSystemApiProvider;

    private Provider<UserApi> provideUserApiProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<AuthApi> provideAuthApiProvider;

    private Provider<AuthRepository> authRepositoryProvider;

    private Provider<UploadApi> provideUploadApiProvider;

    /**
     * Second OkHttpClient, id 17, made by a factory method that takes no arguments, so it is built
     * without the interceptors and environment passed to the main client. Only UploadRepository
     * receives it.
     */
    private Provider<OkHttpClient> provideUploadOkHttpClientProvider;

    private Provider<UploadRepository> uploadRepositoryProvider;

    private Provider<FlashcardApi> provideFlashcardApiProvider;

    private Provider<FlashcardRepository> flashcardRepositoryProvider;

    private Provider<CourseApi> provideCourseApiProvider;

    private Provider<CourseRepository> courseRepositoryProvider;

    private Provider<DictationApi> provideDictationApiProvider;

    private Provider<StrokeApi> provideStrokeApiProvider;

    private Provider<StrokeRepository> strokeRepositoryProvider;

    private Provider<AudioPlayer> audioPlayerProvider;

    private Provider<TtsSpeaker> ttsSpeakerProvider;

    private Provider<DubApi> provideDubApiProvider;

    private Provider<DubRepository> dubRepositoryProvider;

    private Provider<AudioRecorderManager> audioRecorderManagerProvider;

    private Provider<SpeechAssessmentApi> provideSpeechAssessmentApiProvider;

    private Provider<SpeechAssessmentRepository> speechAssessmentRepositoryProvider;

    private Provider<TodayReviewStore> todayReviewStoreProvider;

    private Provider<SearchApi> provideSearchApiProvider;

    private Provider<SearchRepository> searchRepositoryProvider;

    private Provider<SearchHistoryStore> searchHistoryStoreProvider;

    private Provider<LocaleManager> localeManagerProvider;

    private Provider<StrokeAssessmentApi> provideStrokeAssessmentApiProvider;

    /**
     * Saves the module, then assigns every provider field. No binding is instantiated here, so
     * building the root costs little, and the first get() on each provider does the work.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);
      initialize2(applicationContextModuleParam);

    }

    /**
     * Each line wraps a SwitchingProvider in DoubleCheck.provider, which calls the delegate once,
     * stores the result and returns it on later calls under double-checked locking. An exception
     * from the delegate leaves nothing stored, so the next call retries.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Ids are not in field order: the token manager gets id 1 and the interceptor, assigned
      // next, id 0. Ids are looked up only at get() time, so the order of these lines has no
      // effect on construction order.
      this.encryptedTokenManagerProvider = DoubleCheck.provider(new SwitchingProvider<EncryptedTokenManager>(singletonCImpl, 1));
      this.authInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<AuthInterceptor>(singletonCImpl, 0));
      this.unauthorizedEventsProvider = DoubleCheck.provider(new SwitchingProvider<UnauthorizedEvents>(singletonCImpl, 2));
      this.pendingActionQueueProvider = DoubleCheck.provider(new SwitchingProvider<PendingActionQueue>(singletonCImpl, 3));
      this.traceInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<TraceInterceptor>(singletonCImpl, 7));
      this.debugLoggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<DebugLoggingInterceptor>(singletonCImpl, 8));
      this.apiEnvironmentProvider = DoubleCheck.provider(new SwitchingProvider<ApiEnvironmentProvider>(singletonCImpl, 9));
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 6));
      this.provideJsonProvider = DoubleCheck.provider(new SwitchingProvider<Json>(singletonCImpl, 10));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 5));
      this.provideSystemApiProvider = DoubleCheck.provider(new SwitchingProvider<SystemApi>(singletonCImpl, 4));
      this.provideUserApiProvider = DoubleCheck.provider(new SwitchingProvider<UserApi>(singletonCImpl, 12));
      this.userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(singletonCImpl, 11));
      this.provideAuthApiProvider = DoubleCheck.provider(new SwitchingProvider<AuthApi>(singletonCImpl, 14));
      this.authRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AuthRepository>(singletonCImpl, 13));
      this.provideUploadApiProvider = DoubleCheck.provider(new SwitchingProvider<UploadApi>(singletonCImpl, 16));
      this.provideUploadOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 17));
      this.uploadRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UploadRepository>(singletonCImpl, 15));
      this.provideFlashcardApiProvider = DoubleCheck.provider(new SwitchingProvider<FlashcardApi>(singletonCImpl, 19));
      this.flashcardRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FlashcardRepository>(singletonCImpl, 18));
      this.provideCourseApiProvider = DoubleCheck.provider(new SwitchingProvider<CourseApi>(singletonCImpl, 21));
      this.courseRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CourseRepository>(singletonCImpl, 20));
      this.provideDictationApiProvider = DoubleCheck.provider(new SwitchingProvider<DictationApi>(singletonCImpl, 22));
      this.provideStrokeApiProvider = DoubleCheck.provider(new SwitchingProvider<StrokeApi>(singletonCImpl, 24));
      this.strokeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<StrokeRepository>(singletonCImpl, 23));
    }

    /**
     * Assigns ids 25–37. Cases here also depend on fields set in initialize; for example, DubApi
     * in case 28 reads provideRetrofitProvider, so both methods must run before any get().
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final ApplicationContextModule applicationContextModuleParam) {
      this.audioPlayerProvider = DoubleCheck.provider(new SwitchingProvider<AudioPlayer>(singletonCImpl, 25));
      this.ttsSpeakerProvider = DoubleCheck.provider(new SwitchingProvider<TtsSpeaker>(singletonCImpl, 26));
      this.provideDubApiProvider = DoubleCheck.provider(new SwitchingProvider<DubApi>(singletonCImpl, 28));
      this.dubRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DubRepository>(singletonCImpl, 27));
      this.audioRecorderManagerProvider = DoubleCheck.provider(new SwitchingProvider<AudioRecorderManager>(singletonCImpl, 29));
      this.provideSpeechAssessmentApiProvider = DoubleCheck.provider(new SwitchingProvider<SpeechAssessmentApi>(singletonCImpl, 31));
      this.speechAssessmentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SpeechAssessmentRepository>(singletonCImpl, 30));
      this.todayReviewStoreProvider = DoubleCheck.provider(new SwitchingProvider<TodayReviewStore>(singletonCImpl, 32));
      this.provideSearchApiProvider = DoubleCheck.provider(new SwitchingProvider<SearchApi>(singletonCImpl, 34));
      this.searchRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SearchRepository>(singletonCImpl, 33));
      this.searchHistoryStoreProvider = DoubleCheck.provider(new SwitchingProvider<SearchHistoryStore>(singletonCImpl, 35));
      this.localeManagerProvider = DoubleCheck.provider(new SwitchingProvider<LocaleManager>(singletonCImpl, 36));
      this.provideStrokeAssessmentApiProvider = DoubleCheck.provider(new SwitchingProvider<StrokeAssessmentApi>(singletonCImpl, 37));
    }

    @Override
    public void injectWordBridgeApp(WordBridgeApp wordBridgeApp) {
      // Forwards to injectWordBridgeApp2, which fills the application object's four injected
      // fields.
      injectWordBridgeApp2(wordBridgeApp);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Empty set: no module contributes a value, so Hilt's default behaviour for the fragment
      // getContext fix applies.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // A new builder is returned on each call; every retained component built from it gets its
      // own ActivityRetainedLifecycle.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // A new builder is returned on each call, parented directly on the root.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Injects four singletons in order. On the first run, authInterceptorProvider.get() runs case
     * 0, which calls encryptedTokenManagerProvider.get() and builds the token manager through case
     * 1. The next line's encryptedTokenManagerProvider.get() returns that cached instance, so the
     * interceptor and the application hold one object. Unauthorized events and the pending-action
     * queue are built with no arguments. Nothing here touches Retrofit, so the network stack is
     * still unbuilt after injection.
     */
    private WordBridgeApp injectWordBridgeApp2(WordBridgeApp instance) {
      WordBridgeApp_MembersInjector.injectAuthInterceptor(instance, authInterceptorProvider.get());
      WordBridgeApp_MembersInjector.injectTokenManager(instance, encryptedTokenManagerProvider.get());
      WordBridgeApp_MembersInjector.injectUnauthorizedEvents(instance, unauthorizedEventsProvider.get());
      WordBridgeApp_MembersInjector.injectPendingActionQueue(instance, pendingActionQueueProvider.get());
      return instance;
    }

    /**
     * Root-level switch provider: the id picks a constructor or module factory call. Dependencies
     * other than the Context are fetched from the root's DoubleCheck providers, so each singleton
     * exists once per root.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Trace of a first call to provideSystemApiProvider.get(): case 4 asks for Retrofit (case
        // 5), which asks for the main OkHttpClient (case 6). That client gets the auth interceptor
        // (case 0, which builds the token manager in case 1), the trace and debug interceptors (7,
        // 8) and the API environment (9); Retrofit then gets Json (10). Every result is cached, so
        // a later provider such as UserApi (12) only runs its own factory method on the shared
        // Retrofit.
        switch (id) {
          case 0: // com.zallator.core.network.AuthInterceptor 
          // The interceptor takes the cached token manager, so it and every other holder of
          // EncryptedTokenManager see one instance.
          return (T) new AuthInterceptor(singletonCImpl.encryptedTokenManagerProvider.get());

          case 1: // com.zallator.core.network.EncryptedTokenManager 
          // Context-taking bindings read the application Context from the module at construction;
          // with DoubleCheck around them this happens once per binding.
          return (T) new EncryptedTokenManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // com.zallator.app.auth.UnauthorizedEvents 
          // Built with no arguments; the one cached instance is shared by the application object
          // and any other holder.
          return (T) new UnauthorizedEvents();

          case 3: // com.zallator.core.network.PendingActionQueue 
          // Built with no arguments; the same instance goes to the application object and to
          // WordDetailViewModel.
          return (T) new PendingActionQueue();

          case 4: // com.zallator.app.di.SystemApi 
          return (T) AppModule_ProvideSystemApiFactory.provideSystemApi(singletonCImpl.provideRetrofitProvider.get());

          case 5: // retrofit2.Retrofit 
          // Retrofit is assembled from the cached main client and the cached Json, so every API
          // interface shares one OkHttpClient and one Json configuration.
          return (T) NetworkModule_Companion_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.provideOkHttpClientProvider.get(), singletonCImpl.provideJsonProvider.get());

          case 6: // okhttp3.OkHttpClient 
          // Arguments are passed in a fixed order, auth, trace, debug logging, then environment;
          // the order of interceptors in the finished client is decided inside
          // provideOkHttpClient.
          return (T) NetworkModule_Companion_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.authInterceptorProvider.get(), singletonCImpl.traceInterceptorProvider.get(), singletonCImpl.debugLoggingInterceptorProvider.get(), singletonCImpl.apiEnvironmentProvider.get());

          case 7: // com.zallator.core.network.TraceInterceptor 
          return (T) new TraceInterceptor();

          case 8: // com.zallator.core.network.DebugLoggingInterceptor 
          return (T) new DebugLoggingInterceptor();

          case 9: // com.zallator.core.network.ApiEnvironmentProvider 
          // Built on first demand by either the OkHttpClient or SettingsViewModel, whichever asks
          // first; both then hold the same instance.
          return (T) new ApiEnvironmentProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 10: // kotlinx.serialization.json.Json 
          // Json takes no inputs; the same instance goes into Retrofit.
          return (T) NetworkModule_Companion_ProvideJsonFactory.provideJson();

          case 11: // com.zallator.app.di.UserRepository 
          // Repositories wrap their API: asking for UserRepository first resolves UserApi in case
          // 12, which resolves Retrofit if it is not yet cached.
          return (T) new UserRepository(singletonCImpl.provideUserApiProvider.get());

          case 12: // com.zallator.app.di.UserApi 
          return (T) AppModule_ProvideUserApiFactory.provideUserApi(singletonCImpl.provideRetrofitProvider.get());

          case 13: // com.zallator.app.auth.AuthRepository 
          // Receives the same token manager instance the interceptor holds, plus the application
          // Context read from the module.
          return (T) new AuthRepository(singletonCImpl.provideAuthApiProvider.get(), singletonCImpl.encryptedTokenManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 14: // com.zallator.app.auth.AuthApi 
          return (T) AppModule_ProvideAuthApiFactory.provideAuthApi(singletonCImpl.provideRetrofitProvider.get());

          case 15: // com.zallator.core.data.upload.UploadRepository 
          // Combines the Retrofit-based UploadApi with the separate upload client from case 17.
          return (T) new UploadRepository(singletonCImpl.provideUploadApiProvider.get(), singletonCImpl.provideUploadOkHttpClientProvider.get());

          case 16: // com.zallator.core.data.upload.UploadApi 
          return (T) DataModule_ProvideUploadApiFactory.provideUploadApi(singletonCImpl.provideRetrofitProvider.get());

          case 17: // okhttp3.OkHttpClient 
          // This factory takes no inputs from the graph.
          return (T) NetworkModule_Companion_ProvideUploadOkHttpClientFactory.provideUploadOkHttpClient();

          case 18: // com.zallator.core.data.flashcard.FlashcardRepository 
          // Example: the first FlashcardRepository request runs case 18, which gets case 19's
          // FlashcardApi, which in turn gets the shared Retrofit.
          return (T) new FlashcardRepository(singletonCImpl.provideFlashcardApiProvider.get());

          case 19: // com.zallator.core.data.flashcard.FlashcardApi 
          return (T) DataModule_ProvideFlashcardApiFactory.provideFlashcardApi(singletonCImpl.provideRetrofitProvider.get());

          case 20: // com.zallator.feature.learn.data.CourseRepository 
          // CourseRepository is built from CourseApi (case 21) and cached, then shared by every
          // lesson and quiz ViewModel.
          return (T) new CourseRepository(singletonCImpl.provideCourseApiProvider.get());

          case 21: // com.zallator.feature.learn.data.CourseApi 
          return (T) LearnModule_ProvideCourseApiFactory.provideCourseApi(singletonCImpl.provideRetrofitProvider.get());

          case 22: // com.zallator.feature.practice.data.DictationApi 
          // DictationApi has no repository wrapper here; ViewModels receive the API itself.
          return (T) PracticeModule_ProvideDictationApiFactory.provideDictationApi(singletonCImpl.provideRetrofitProvider.get());

          case 23: // com.zallator.feature.practice.data.StrokeRepository 
          // StrokeRepository needs both its API from case 24 and the application Context.
          return (T) new StrokeRepository(singletonCImpl.provideStrokeApiProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 24: // com.zallator.feature.practice.data.StrokeApi 
          return (T) PracticeModule_ProvideStrokeApiFactory.provideStrokeApi(singletonCImpl.provideRetrofitProvider.get());

          case 25: // com.zallator.core.ui.audio.AudioPlayer 
          // AudioPlayer, TtsSpeaker and AudioRecorderManager each take only the application
          // Context and are cached once for the whole app.
          return (T) new AudioPlayer(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 26: // com.zallator.core.ui.audio.TtsSpeaker 
          return (T) new TtsSpeaker(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 27: // com.zallator.feature.dub.data.DubRepository 
          // DubRepository wraps DubApi from case 28 and is shared by all six dub-related
          // ViewModels.
          return (T) new DubRepository(singletonCImpl.provideDubApiProvider.get());

          case 28: // com.zallator.feature.dub.data.DubApi 
          return (T) DubModule_ProvideDubApiFactory.provideDubApi(singletonCImpl.provideRetrofitProvider.get());

          case 29: // com.zallator.core.data.audio.AudioRecorderManager 
          return (T) new AudioRecorderManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 30: // com.zallator.core.data.speech.SpeechAssessmentRepository 
          // Built from the SpeechAssessmentApi of case 31 and shared by the dub, phrase and
          // shadowing screens.
          return (T) new SpeechAssessmentRepository(singletonCImpl.provideSpeechAssessmentApiProvider.get());

          case 31: // com.zallator.core.data.speech.SpeechAssessmentApi 
          return (T) DataModule_ProvideSpeechAssessmentApiFactory.provideSpeechAssessmentApi(singletonCImpl.provideRetrofitProvider.get());

          case 32: // com.zallator.core.data.practice.TodayReviewStore 
          // Context-only store, cached once and shared by the dashboard and quick review screens.
          return (T) new TodayReviewStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 33: // com.zallator.feature.search.data.SearchRepository 
          // Built from SearchApi in case 34; SearchViewModel and WordDetailViewModel share the
          // instance.
          return (T) new SearchRepository(singletonCImpl.provideSearchApiProvider.get());

          case 34: // com.zallator.feature.search.data.SearchApi 
          return (T) SearchModule_ProvideSearchApiFactory.provideSearchApi(singletonCImpl.provideRetrofitProvider.get());

          case 35: // com.zallator.feature.search.data.SearchHistoryStore 
          // Context-only singleton given to SearchViewModel.
          return (T) new SearchHistoryStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 36: // com.zallator.app.me.LocaleManager 
          // Context-only singleton given to SettingsViewModel.
          return (T) new LocaleManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 37: // com.zallator.feature.practice.data.StrokeAssessmentApi 
          // Last root binding, id 37, built on the shared Retrofit like the other APIs.
          return (T) PracticeModule_ProvideStrokeAssessmentApiFactory.provideStrokeAssessmentApi(singletonCImpl.provideRetrofitProvider.get());

          // Not reached for ids 0–37 as assigned; a new binding needs both a provider field with a
          // new id and a matching case here.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Parent of the activity and ViewModel components for one retained scope. Its only own binding
  // is ActivityRetainedLifecycle, cached once per retained component.
  private static final class ActivityRetainedCImpl extends WordBridgeApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Self reference passed to ActivityCBuilder and to this component's SwitchingProvider.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck keeps one lifecycle object per retained component, so every call to
      // getActivityRetainedLifecycle returns the same object.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new activity component builder under this same retained component.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Switch provider with a single binding; id 0 is the only value with a case.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // The lifecycle factory takes no arguments; the DoubleCheck wrapper around this provider
          // caches its result.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
