package app.service;

import android.app.Activity;

import com.didi.sdk.business.api.BusinessConfig;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessServiceProvider;

import java.util.ArrayList;

import service.ListenCardApi;
import spi.ServiceLocator;

/**
 * Forwards every ServiceApi call to a located implementation; when none is registered, calls do
 * nothing and getters return null or false.
 */
public final class ServiceFacade implements ServiceApi {
   public final ServiceApi delegate;

   public ServiceFacade() {
      // Looked up once at construction, so the shared instance keeps whatever the locator held on
      // first access; a later registration is not seen.
      this.delegate = (ServiceApi)ServiceLocator.getService(ServiceApi.class).get();
   }

   /**
    * The parameter is ignored; it only gives Holder a distinct constructor to call with null.
    */
   public ServiceFacade(ServiceParams params) {
      this();
   }

   public static final ServiceFacade getInstance() {
      return ServiceFacade.Holder.INSTANCE;
   }

   @Override
   public final Config getConfig() {
      ServiceApi api = this.delegate;
      // Null is returned both when no delegate exists and when the delegate returns null, so
      // callers must handle null either way.
      return api != null ? api.getConfig() : null;
   }

   @Override
   public final void start(Activity activity) {
      ServiceApi api = this.delegate;
      if(api != null) {
         api.start(activity);
      }

   }

   @Override
   public final boolean isActive() {
      ServiceApi api = this.delegate;
      // Missing delegate reads as inactive rather than throwing.
      return api != null?api.isActive():false;
   }

   @Override
   public final String getName() {
      ServiceApi api = this.delegate;
      return api != null?api.getName():null;
   }

   @Override
   public final void addListener(Listener listener) {
      ServiceApi api = this.delegate;
      if(api != null) {
         api.addListener(listener);
      }

   }

   @Override
   public final void refresh() {
      ServiceApi api = this.delegate;
      if(api != null) {
         api.refresh();
      }

   }

   @Override
   public final void update(Target target, boolean animated) {
      ServiceApi api = this.delegate;
      if(api != null) {
         api.update(target, animated);
      }

   }

   @Override
   public final void removeListener(Listener listener) {
      ServiceApi api = this.delegate;
      if(api != null) {
         api.removeListener(listener);
      }

   }

   @Override
   public final BusinessConfig.Settings getSettings() {
      ServiceApi api = this.delegate;
      return api != null?api.getSettings():null;
   }

   @Override
   public final void open(Activity activity, int action) {
      ServiceApi api = this.delegate;
      if(api != null) {
         api.open(activity, action);
      }

   }

   @Override
   public final String getTitle() {
      ServiceApi api = this.delegate;
      return api != null?api.getTitle():null;
   }

   @Override
   public final ArrayList<Listener> getList() {
      ServiceApi api = this.delegate;
      // Null, not an empty list, when no delegate is present.
      return api != null?api.getList():null;
   }

   @Override
   public final void clear() {
      ServiceApi api = this.delegate;
      if(api != null) {
         api.clear();
      }

   }

   @Override
   public final boolean isEnabled() {
      ServiceApi api = this.delegate;
      return api != null?api.isEnabled():false;
   }

   @Override
   public final void setCount(int count) {
      ServiceApi api = this.delegate;
      if(api != null) {
         api.setCount(count);
      }

   }

   @Override
   public final void close() {
      ServiceApi api = this.delegate;
      if(api != null) {
         api.close();
      }

   }

   @Override
   public final void setTarget(String type) {
      ServiceApi api = this.delegate;
      if(api != null) {
         api.setTarget(type);
      }

   }

   @Override
   public final boolean isOnFilterOrderPage() {
      ServiceApi api = this.delegate;
      return api != null && api.isOnFilterOrderPage();
   }

   /** Never null: without a delegate (or its resolver) no page is named. */
   @Override
   public final BroadOrderBusinessServiceProvider.PageNameResolver getPageNameResolver() {
      BroadOrderBusinessServiceProvider.PageNameResolver resolver =
            this.delegate != null ? this.delegate.getPageNameResolver() : null;
      return resolver != null ? resolver : fragment -> null;
   }

   /** Never null: without a delegate (or its resolver) no page type is given. */
   @Override
   public final BroadOrderBusinessServiceProvider.PageTypeResolver getPageTypeResolver() {
      BroadOrderBusinessServiceProvider.PageTypeResolver resolver =
            this.delegate != null ? this.delegate.getPageTypeResolver() : null;
      return resolver != null ? resolver : NoPageType.INSTANCE;
   }

   /** Without a delegate the callback is never called. */
   @Override
   public final void request(ListenCardApi.Callback callback, boolean refresh) {
      ServiceApi api = this.delegate;
      if(api != null) {
         api.request(callback, refresh);
      }
   }

   static final class NoPageType implements BroadOrderBusinessServiceProvider.PageTypeResolver {
      static final NoPageType INSTANCE = new NoPageType();

      @Override
      public String getActivityPageType(Activity activity) {
         return null;
      }

      @Override
      public String getFragmentPageType(androidx.fragment.app.Fragment fragment) {
         return null;
      }
   }

   // Holds the shared instance, created on first access.
   public static final class Holder {
      public static final ServiceFacade INSTANCE = new ServiceFacade(null);
   }
}
