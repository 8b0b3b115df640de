package na0;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Static entry points that delegate to Glide and cast its request managers to GlideRequests. The
 * casts hold only when Glide is set up to create GlideRequests instances; otherwise they throw
 * ClassCastException.
 */
final public class GlideHelper {
	
	@NonNull
	public static GlideRequests with(@NonNull Context context) {
		return (GlideRequests) Glide.with(context);
	}
	
	@NonNull
	public static Glide get(@NonNull Context context) {
		return Glide.get(context);
	}
	
	/**
	 * For tests only: releases the Glide singleton so the next call builds a new one.
	 */
	@VisibleForTesting
	@SuppressLint("VisibleForTests")
	public static void tearDown() {
		Glide.tearDown();
	}
	
	@NonNull
	public static GlideRequests withActivity(@NonNull FragmentActivity activity) {
		return (GlideRequests) Glide.with(activity);
	}
	
	@NonNull
	public static GlideRequests withSupportFragment(@NonNull Fragment fragment) {
		return (GlideRequests) Glide.with(fragment);
	}
	
    @VisibleForTesting
	@SuppressLint("VisibleForTests")
    public static void enableHardwareBitmaps() {
    	Glide.enableHardwareBitmaps();
    }
    
    @NonNull
    public static GlideRequests withView(@NonNull View view) {
        return (GlideRequests) Glide.with(view);
    }
    
    /**
     * For tests only: sets up the singleton from the given builder instead of the default
     * configuration.
     */
    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
        Glide.init(context, builder);
    }
    
    @Deprecated
    @NonNull
    public static GlideRequests withAppFragment(@NonNull android.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }
    
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    @Deprecated
    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void initGlide(Glide glide) {
    	Glide.init(glide);
    }
    
    @Deprecated
    @NonNull
    public static GlideRequests withAppActivity(@NonNull Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }
    
    /**
     * May return null when no cache directory is available.
     */
    @Nullable
    public static File getPhotoCacheDirNamed(@NonNull Context context, @NonNull String cacheName) {
    	return Glide.getPhotoCacheDir(context, cacheName);
    }
}
