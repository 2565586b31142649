/*
 * Lays out the Dagger component tree Hilt uses for the app: SingletonC is the root,
 * ActivityRetainedC and ServiceC sit below it, ActivityC and ViewModelC below ActivityRetainedC,
 * FragmentC and ViewC below ActivityC, and ViewWithFragmentC below FragmentC. Each child is
 * attached by a builder module. The module's subcomponents attribute declares the child, and its
 * @Binds method exposes the child's Builder under Hilt's generic builder type. Hilt's component
 * managers fetch those builders through entry points that the components implement. Bindings
 * installed in a component reach all of its descendants, so modules on SingletonC serve every
 * screen and view model.
 */
package com.zallator.app;

import com.zallator.app.auth.PhoneLoginViewModel_HiltModules;
import com.zallator.app.auth.VerifyCodeViewModel_HiltModules;
import com.zallator.app.di.AppModule;
import com.zallator.app.me.AboutViewModel_HiltModules;
import com.zallator.app.me.AccountViewModel_HiltModules;
import com.zallator.app.me.MeViewModel_HiltModules;
import com.zallator.app.me.SettingsViewModel_HiltModules;
import com.zallator.core.data.DataModule;
import com.zallator.core.network.NetworkModule;
import com.zallator.feature.dub.di.DubModule;
import com.zallator.feature.dub.ui.DubHomeViewModel_HiltModules;
import com.zallator.feature.dub.ui.DubPracticeViewModel_HiltModules;
import com.zallator.feature.dub.ui.MaterialDetailViewModel_HiltModules;
import com.zallator.feature.dub.ui.MyWorkDetailViewModel_HiltModules;
import com.zallator.feature.dub.ui.MyWorksViewModel_HiltModules;
import com.zallator.feature.dub.ui.PhrasePreviewViewModel_HiltModules;
import com.zallator.feature.learn.di.LearnModule;
import com.zallator.feature.learn.ui.CourseCatalogViewModel_HiltModules;
import com.zallator.feature.learn.ui.LessonLearningViewModel_HiltModules;
import com.zallator.feature.learn.ui.LessonPreviewViewModel_HiltModules;
import com.zallator.feature.learn.ui.LessonResultViewModel_HiltModules;
import com.zallator.feature.learn.ui.QuizAnswerViewModel_HiltModules;
import com.zallator.feature.learn.ui.QuizIntroViewModel_HiltModules;
import com.zallator.feature.learn.ui.QuizResultViewModel_HiltModules;
import com.zallator.feature.practice.di.PracticeModule;
import com.zallator.feature.practice.ui.ChoosePracticeSetViewModel_HiltModules;
import com.zallator.feature.practice.ui.DictationPracticeViewModel_HiltModules;
import com.zallator.feature.practice.ui.DictationSetViewModel_HiltModules;
import com.zallator.feature.practice.ui.FlashcardDetailViewModel_HiltModules;
import com.zallator.feature.practice.ui.FlashcardWordListViewModel_HiltModules;
import com.zallator.feature.practice.ui.PracticeDashboardViewModel_HiltModules;
import com.zallator.feature.practice.ui.QuickReviewViewModel_HiltModules;
import com.zallator.feature.practice.ui.ShadowingPracticeViewModel_HiltModules;
import com.zallator.feature.practice.ui.StrokePracticeViewModel_HiltModules;
import com.zallator.feature.search.di.SearchModule;
import com.zallator.feature.search.ui.SearchViewModel_HiltModules;
import com.zallator.feature.search.ui.WordDetailViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * A class containing Hilt components and related annotations for the given build target.
 * Use of members within this class is not supported.
 */
public final class WordBridgeApp_HiltComponents {
  /**
   * The private constructor keeps this holder from being instantiated; it only groups the nested
   * component and module types.
   */
  private WordBridgeApp_HiltComponents() {
  }

  /**
   * Installed by FragmentC, this module declares ViewWithFragmentC as a child of the fragment
   * component, so views tied to a fragment can see fragment-level bindings.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Aliases Hilt's generic ViewWithFragmentComponentBuilder to this tree's concrete builder, so
     * a lookup by the generic type yields a builder for ViewWithFragmentC.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Leaf component for views attached to a fragment; it installs no modules of its own and only
   * inherits bindings from FragmentC and above.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Builder obtained from FragmentC through its ViewWithFragmentComponentBuilderEntryPoint; it
     * declares nothing of its own and takes its methods from the Hilt interface it extends.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Installed by ActivityC, this module makes FragmentC a child of the activity component, so
   * fragment injection can use activity-level bindings.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Lets the fragment component manager request a FragmentComponentBuilder and receive
     * FragmentC's builder.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Per-fragment component. Its entry points expose the default view model factories for fragments
   * and the builder for ViewWithFragmentC. Removing ViewWithFragmentCBuilderModule would leave
   * that builder entry point with no binding to resolve.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Builder handed out by ActivityC; it adds nothing beyond the Hilt FragmentComponentBuilder
     * interface.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Installed by ActivityC beside FragmentCBuilderModule, so views hosted directly by an activity
   * get their own child of the activity component.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Exposes ViewC's builder as ViewComponentBuilder, the type ActivityC returns through
     * ViewComponentBuilderEntryPoint.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Leaf component for views hosted directly by an activity; with no modules, it sees only
   * bindings from ActivityC and its ancestors.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Builder for ViewC, with its methods coming entirely from ViewComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Installed by ActivityRetainedC rather than ActivityC, so view model components draw on
   * retained-scope bindings instead of on any single activity instance.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Binds ViewModelC's builder to ViewModelComponentBuilder, which the view model factory uses
     * to build a ViewModelC when it creates a view model.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Holds one BindsModule per Hilt view model, thirty in all, plus the Hilt view model module.
   * Each BindsModule contributes a binding for its view model into the map that the factory reads
   * through ViewModelFactoriesEntryPoint. Each of these view models also has its KeyModule in
   * ActivityRetainedC, and the two lists match one to one, so a view model added here needs an
   * entry there too.
   */
  @Subcomponent(
      modules = {
          AboutViewModel_HiltModules.BindsModule.class,
          AccountViewModel_HiltModules.BindsModule.class,
          ChoosePracticeSetViewModel_HiltModules.BindsModule.class,
          CourseCatalogViewModel_HiltModules.BindsModule.class,
          DictationPracticeViewModel_HiltModules.BindsModule.class,
          DictationSetViewModel_HiltModules.BindsModule.class,
          DubHomeViewModel_HiltModules.BindsModule.class,
          DubPracticeViewModel_HiltModules.BindsModule.class,
          FlashcardDetailViewModel_HiltModules.BindsModule.class,
          FlashcardWordListViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LessonLearningViewModel_HiltModules.BindsModule.class,
          LessonPreviewViewModel_HiltModules.BindsModule.class,
          LessonResultViewModel_HiltModules.BindsModule.class,
          MaterialDetailViewModel_HiltModules.BindsModule.class,
          MeViewModel_HiltModules.BindsModule.class,
          MyWorkDetailViewModel_HiltModules.BindsModule.class,
          MyWorksViewModel_HiltModules.BindsModule.class,
          PhoneLoginViewModel_HiltModules.BindsModule.class,
          PhrasePreviewViewModel_HiltModules.BindsModule.class,
          PracticeDashboardViewModel_HiltModules.BindsModule.class,
          QuickReviewViewModel_HiltModules.BindsModule.class,
          QuizAnswerViewModel_HiltModules.BindsModule.class,
          QuizIntroViewModel_HiltModules.BindsModule.class,
          QuizResultViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          ShadowingPracticeViewModel_HiltModules.BindsModule.class,
          StrokePracticeViewModel_HiltModules.BindsModule.class,
          VerifyCodeViewModel_HiltModules.BindsModule.class,
          WordDetailViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Builder for ViewModelC; it declares nothing beyond ViewModelComponentBuilder, and each build
    // call yields a separate component instance.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Installed by ActivityRetainedC, so each activity component is a child of the retained
   * component and can use its scoped bindings.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Lets ActivityComponentManager obtain ActivityC's builder as an ActivityComponentBuilder,
     * through the entry point on ActivityRetainedC.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Per-activity component. Implementing MainActivity_GeneratedInjector gives it the
   * injectMainActivity method, so MainActivity's fields are filled from this component. The
   * fragment and view builder modules it installs back the two builder entry points it implements.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Builder for ActivityC, with all its methods taken from ActivityComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Installed by SingletonC, this module attaches ActivityRetainedC directly under the application
   * root.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Exposes ActivityRetainedC's builder as ActivityRetainedComponentBuilder, the type returned
     * by the builder entry point on SingletonC.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @ActivityRetainedScoped
  @Subcomponent(
      modules = {
          AboutViewModel_HiltModules.KeyModule.class,
          AccountViewModel_HiltModules.KeyModule.class,
          ChoosePracticeSetViewModel_HiltModules.KeyModule.class,
          CourseCatalogViewModel_HiltModules.KeyModule.class,
          DictationPracticeViewModel_HiltModules.KeyModule.class,
          DictationSetViewModel_HiltModules.KeyModule.class,
          DubHomeViewModel_HiltModules.KeyModule.class,
          DubPracticeViewModel_HiltModules.KeyModule.class,
          FlashcardDetailViewModel_HiltModules.KeyModule.class,
          FlashcardWordListViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          LessonLearningViewModel_HiltModules.KeyModule.class,
          LessonPreviewViewModel_HiltModules.KeyModule.class,
          LessonResultViewModel_HiltModules.KeyModule.class,
          MaterialDetailViewModel_HiltModules.KeyModule.class,
          MeViewModel_HiltModules.KeyModule.class,
          MyWorkDetailViewModel_HiltModules.KeyModule.class,
          MyWorksViewModel_HiltModules.KeyModule.class,
          PhoneLoginViewModel_HiltModules.KeyModule.class,
          PhrasePreviewViewModel_HiltModules.KeyModule.class,
          PracticeDashboardViewModel_HiltModules.KeyModule.class,
          QuickReviewViewModel_HiltModules.KeyModule.class,
          QuizAnswerViewModel_HiltModules.KeyModule.class,
          QuizIntroViewModel_HiltModules.KeyModule.class,
          QuizResultViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          ShadowingPracticeViewModel_HiltModules.KeyModule.class,
          StrokePracticeViewModel_HiltModules.KeyModule.class,
          VerifyCodeViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          WordDetailViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Builder for ActivityRetainedC; each build yields a new retained component and, with it, a
    // fresh set of retained-scoped instances.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Installed by SingletonC, so services get a component directly under the application root,
   * skipping the activity levels.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Makes ServiceC's builder available as ServiceComponentBuilder for ServiceComponentManager.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Component for services; it installs no modules, so a service sees only singleton-level
   * bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Builder for ServiceC, defined wholly by ServiceComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          DataModule.class,
          DubModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          LearnModule.class,
          NetworkModule.class,
          PracticeModule.class,
          SearchModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements WordBridgeApp_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }
}
