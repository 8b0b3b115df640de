package app.mapview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.foundation.map.R;
import com.didichuxing.map.maprouter.sdk.base.MapRouterView;

/**
 * Binding for a layout whose root view is itself the map, so root and mapView always refer to the
 * same MapRouterView.
 */
public final class MapViewBinding implements ViewBinding {
  @NonNull
  public final MapRouterView root;

  @NonNull
  public final MapRouterView mapView;

  public MapViewBinding(@NonNull MapRouterView rootView, @NonNull MapRouterView mapView) {
    this.root = rootView;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public MapRouterView getRoot() {
    return root;
  }

  @NonNull
  public static MapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so layout params still come from parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.kf_layout_biz_mapview, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root is the map view itself, so the cast must match the layout's root element.
    MapRouterView mapView = (MapRouterView) rootView;

    return new MapViewBinding((MapRouterView) rootView, mapView);
  }
}
