/*
 * Declares the Dagger component tree that Hilt uses to inject this app, with SingletonC as the
 * only root component. Each nested builder module names one child subcomponent and binds that
 * child's Builder to a Hilt builder interface, so Hilt's component managers can create children on
 * demand. The tree runs from SingletonC to ActivityRetainedC and ServiceC, from ActivityRetainedC
 * to ActivityC and ViewModelC, from ActivityC to FragmentC and ViewC, and from FragmentC to
 * ViewWithFragmentC. A child sees every binding of its ancestors, and each scope annotation keeps
 * one instance per instance of its component.
 */
package com.example.wonderlaaudit;

import com.example.wonderlaaudit.retrofit.NetworkModule;
import com.example.wonderlaaudit.ui.DashBoardActivity_GeneratedInjector;
import com.example.wonderlaaudit.ui.EntryPasswordActivity_GeneratedInjector;
import com.example.wonderlaaudit.ui.ForgotPasswordActivity_GeneratedInjector;
import com.example.wonderlaaudit.ui.LoginActivity_GeneratedInjector;
import com.example.wonderlaaudit.ui.SplashActivity_GeneratedInjector;
import com.example.wonderlaaudit.ui.dashboard.AuditsFindingsActivity_GeneratedInjector;
import com.example.wonderlaaudit.ui.dashboard.FindingsDetailsActivity_GeneratedInjector;
import com.example.wonderlaaudit.ui.dashboard.FindingsDetailsSubmitActivity_GeneratedInjector;
import com.example.wonderlaaudit.ui.dashboard.FindingsScreensActivity_GeneratedInjector;
import com.example.wonderlaaudit.ui.dashboard.ProfileEditActivity_GeneratedInjector;
import com.example.wonderlaaudit.viewModel.AuthViewModel_HiltModules;
import com.example.wonderlaaudit.viewModel.DashBoardViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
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
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import javax.inject.Singleton;

/**
 * Serves only as a namespace; Dagger reads the annotations on the nested types to build the graph.
 */
public final class WonderlaApp_HiltComponents {
  /**
   * This only groups the nested types and is never instantiated.
   */
  private WonderlaApp_HiltComponents() {
  }

  /**
   * SingletonC installs this module, so each ServiceC hangs directly under the root and never
   * under any activity component.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * ServiceComponentManager asks for the generic ServiceComponentBuilder through the entry point
     * on SingletonC, and this binding hands it ServiceC's own Builder.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * This is installed in ActivityRetainedC, so ViewModelC is a child of the retained component,
   * not of ActivityC. ViewModels therefore cannot reach activity bindings.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * HiltViewModelFactory asks for a ViewModelComponentBuilder, and this binding supplies
     * ViewModelC.Builder; Hilt builds a separate ViewModelC for each ViewModel it creates.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * This is installed in ActivityC, so plain views reach activity bindings but not fragment
   * bindings.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * ViewComponentManager gets this builder through ViewComponentBuilderEntryPoint, which
     * ActivityC implements.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * This is installed in FragmentC, so views inside fragments can reach fragment bindings.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Views reach this builder through ViewWithFragmentComponentBuilderEntryPoint, which FragmentC
     * implements.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * This is installed in ActivityC, so each FragmentC is a child of the activity's component and
   * inherits its bindings.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * FragmentComponentManager gets this builder through FragmentComponentBuilderEntryPoint, which
     * ActivityC implements.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * The retained component manager obtains this builder through the
     * ActivityRetainedComponentBuilderEntryPoint on SingletonC.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * ActivityRetainedC installs this module, so a recreated activity gets a new ActivityC under the
   * same retained parent.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * ActivityComponentManager reaches this builder through ActivityComponentBuilderEntryPoint on
     * ActivityRetainedC.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Views hosted in a fragment get a ViewWithFragmentC built from here.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Adds no methods; the inherited FragmentComponentBuilder takes the Fragment instance before
     * build, which makes the fragment available inside FragmentC.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * An activity is injected only through its _GeneratedInjector interface, which ActivityC must
   * implement. Add each new injected activity to this list as well.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements DashBoardActivity_GeneratedInjector,
      EntryPasswordActivity_GeneratedInjector,
      ForgotPasswordActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      AuditsFindingsActivity_GeneratedInjector,
      FindingsDetailsActivity_GeneratedInjector,
      FindingsDetailsSubmitActivity_GeneratedInjector,
      FindingsScreensActivity_GeneratedInjector,
      ProfileEditActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // The inherited ActivityComponentBuilder takes the Activity before build, so the Activity can
    // be injected anywhere in ActivityC and its children.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * ActivityC and ViewModelC are built from this component, so both see its bindings.
   * SavedStateHandle comes in through HiltWrapper_SavedStateHandleModule and reaches ViewModels
   * from here.
   */
  @Subcomponent(
      modules = {
          AuthViewModel_HiltModules.KeyModule.class,
          DashBoardViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Declares nothing extra; the inherited ActivityRetainedComponentBuilder supplies everything
    // needed to build the retained component.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * With no modules of its own, services resolve only bindings inherited from SingletonC.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * The inherited ServiceComponentBuilder takes the Service instance before build.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          NetworkModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements WonderlaApp_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * With no modules of its own, this resolves only what ActivityC and its ancestors provide.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    /**
     * The inherited ViewComponentBuilder takes the View instance before build.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * With no modules of its own, bindings come from FragmentC and above.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * The inherited ViewWithFragmentComponentBuilder takes the View before build; the fragment
     * comes from the FragmentC parent.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Each injected ViewModel is split across two modules: its KeyModule sits in ActivityRetainedC
   * and its BindsModule sits here. The factory creates a ViewModelC and looks up the ViewModel in
   * what these modules contribute, so a new ViewModel needs its entries added in both places.
   */
  @Subcomponent(
      modules = {
          AuthViewModel_HiltModules.BindsModule.class,
          DashBoardViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // The inherited ViewModelComponentBuilder takes the SavedStateHandle and the ViewModel
    // lifecycle before build, so both can be injected into the ViewModel.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }
}
