package na0;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Typed wrapper over RequestOptions: every override narrows the return type to GlideOptions so
 * chained calls keep this type. Each cast relies on the superclass returning this instance or a
 * clone of it, and a clone of a GlideOptions is still a GlideOptions.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
	
    /**
     * Lazily built shared instances, one per fixed transformation. They are filled on first use
     * without synchronization, so two threads racing on first use may each build one; both are
     * equivalent, and the later write wins.
     */
    public static GlideOptions centerCropOptions = null;
    public static GlideOptions fitCenterOptions = null;
    public static GlideOptions dontAnimateOptions = null;
    public static GlideOptions circleCropOptions = null;
    public static GlideOptions centerInsideOptions = null;
    public static GlideOptions dontTransformOptions = null;
	
    /**
     * Each of* factory starts from a new empty instance, so the result is not shared and can be
     * changed further by the caller.
     */
    @CheckResult
    @NonNull
    public static GlideOptions ofSize(int size) {
        GlideOptions o = new GlideOptions();
        return o.override(size);
    }

    @CheckResult
    @NonNull
    public static GlideOptions ofDimensions(int width, int height) {
        GlideOptions o = new GlideOptions();
        return o.override(width, height);
    }

    @CheckResult
    @NonNull
    public static GlideOptions ofPlaceholderId(@DrawableRes int res) {
        GlideOptions o = new GlideOptions();
        return o.placeholder(res);
    }

    @CheckResult
    @NonNull
    public static GlideOptions ofPlaceholder(@Nullable Drawable img) {
        GlideOptions o = new GlideOptions();
        return o.placeholder(img);
    }

    @CheckResult
    @NonNull
    public static GlideOptions ofPriority(@NonNull Priority p) {
        GlideOptions o = new GlideOptions();
        return o.priority(p);
    }
	
    @CheckResult
    @NonNull
	public static GlideOptions ofEncodeQuality(@IntRange(from = 0, to = 100) int quality) {
		GlideOptions o = new GlideOptions();
		return o.encodeQuality(quality);
	}

    @CheckResult
    @NonNull
	public static GlideOptions ofError(@Nullable Drawable res) {
		GlideOptions o = new GlideOptions();
		return o.error(res);
	}

    /**
     * Cached and auto-cloned: callers share one instance, and any further option set on it returns
     * a copy rather than altering the shared one.
     */
    @CheckResult
    @NonNull
    public static GlideOptions ofCenterInside() {
        if (centerInsideOptions == null) {
            centerInsideOptions = new GlideOptions()
                    .centerInside()
                    .autoClone();
        }
        return centerInsideOptions;
    }

    /**
     * If this option is selected, an animation will not be used.
     */
    @CheckResult
    @NonNull
    public static GlideOptions ofDontAnimate() {
        // Built once and then shared; autoClone makes later chained calls on the shared instance
        // produce copies.
        if (dontAnimateOptions == null) {
            dontAnimateOptions = new GlideOptions()
                    .dontAnimate()
                    .autoClone();
        }
        return dontAnimateOptions;
    }

    @CheckResult
    @NonNull
    public static GlideOptions ofFormat(@NonNull DecodeFormat f) {
        GlideOptions o = new GlideOptions();
        return o.format(f);
    }

    @CheckResult
    @NonNull
    public static GlideOptions ofDecode(@NonNull Class<?> clz) {
        GlideOptions o = new GlideOptions();
        return o.decode(clz);
    }

    @CheckResult
    @NonNull
    public static GlideOptions ofFrame(@IntRange(from = 0) long value) {
        GlideOptions o = new GlideOptions();
        return o.frame(value);
    }

    @CheckResult
    @NonNull
    public static GlideOptions ofDownsample(@NonNull DownsampleStrategy strategy) {
        GlideOptions o = new GlideOptions();
        return o.downsample(strategy);
    }

	/**
	 * The value type must match the option's type parameter; the generic signature enforces this
	 * at compile time.
	 */
	@CheckResult
	@NonNull
    public static <T> GlideOptions ofSet(@NonNull Option<T> option, @NonNull T value) {
	   GlideOptions o = new GlideOptions();
	   return o.set(option, value);
	}

    /**
     * Shared like the other cached variants; chaining more options yields a copy, never a change
     * to centerCropOptions itself.
     */
    @CheckResult
    @NonNull
    public static GlideOptions ofCenterCrop() {
        if (centerCropOptions == null) {
            centerCropOptions = new GlideOptions()
                    .centerCrop()
                    .autoClone();
        }
        return centerCropOptions;
    }

    @CheckResult
    @NonNull
    public static GlideOptions ofTransform(@NonNull Transformation<Bitmap> transformation) {
        GlideOptions o = new GlideOptions();
        return o.transform(transformation);
    }

    @CheckResult
    @NonNull
    public static GlideOptions ofCircleCrop() {
        // Same lazy caching as ofCenterCrop, holding a circle crop.
        if (circleCropOptions == null) {
            circleCropOptions = new GlideOptions()
                    .circleCrop()
                    .autoClone();
        }
        return circleCropOptions;
    }

    @CheckResult
    @NonNull
    public static GlideOptions ofEncodeFormat(@NonNull Bitmap.CompressFormat f) {
        GlideOptions o = new GlideOptions();
        return o.encodeFormat(f);
    }

    @CheckResult
    @NonNull
    public static GlideOptions ofErrorId(@DrawableRes int res) {
        GlideOptions o = new GlideOptions();
        return o.error(res);
    }

    @CheckResult
    @NonNull
    public static GlideOptions ofFitCenter() {
        // Same lazy caching, holding fit-center scaling.
        if (fitCenterOptions == null) {
            fitCenterOptions = new GlideOptions()
                    .fitCenter()
                    .autoClone();
        }
        return fitCenterOptions;
    }

    @CheckResult
    @NonNull
    public static GlideOptions ofDiskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        GlideOptions o = new GlideOptions();
        return o.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    public static GlideOptions ofDontTransform() {
        // Same lazy caching; the cached instance holds the dontTransform setting.
        if (dontTransformOptions == null) {
            dontTransformOptions = new GlideOptions()
                    .dontTransform()
                    .autoClone();
        }
        return dontTransformOptions;
    }

    @CheckResult
    @NonNull
    public static GlideOptions ofSignature(@NonNull Key key) {
        GlideOptions o = new GlideOptions();
        return o.signature(key);
    }
	
    /**
     * The multiplier is annotated to the range 0 to 1; for example 0.5 requests half the target
     * width and height.
     */
    @CheckResult
    @NonNull
    public static GlideOptions ofSizeMultiplier(@FloatRange(from = 0f, to = 1f) float multiplier) {
        GlideOptions o = new GlideOptions();
        return o.sizeMultiplier(multiplier);
    }

    @CheckResult
    @NonNull
    public static GlideOptions ofSkipMemoryCache(boolean skip) {
        GlideOptions o = new GlideOptions();
        return o.skipMemoryCache(skip);
    }

    @CheckResult
    @NonNull
    public static GlideOptions ofTimeout(@IntRange(from = 0) int timeout) {
        GlideOptions o = new GlideOptions();
        return o.timeout(timeout);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions placeholder(@DrawableRes int res) {
        return (GlideOptions) super.placeholder(res);
    }
	
    @Override
    @CheckResult
    @NonNull
    public GlideOptions placeholder(@Nullable Drawable img) {
        return (GlideOptions) super.placeholder(img);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions priority(@NonNull Priority p) {
        return (GlideOptions) super.priority(p);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }
	
    /**
     * Returns a copy of the same runtime class, so the cast holds.
     */
    @Override
    @CheckResult
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }
	
    @Override
    @CheckResult
    @NonNull
    public GlideOptions error(@DrawableRes int res) {
        return (GlideOptions) super.error(res);
    }
	
    @Override
    @CheckResult
    @NonNull
    public GlideOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideOptions) super.encodeFormat(format);
    }
	
    @Override
    @CheckResult
    @NonNull
    public GlideOptions error(@Nullable Drawable res) {
        return (GlideOptions) super.error(res);
    }
	
    @Override
    @CheckResult
    @NonNull
    public GlideOptions frame(@IntRange(from = 0) long value) {
        return (GlideOptions) super.frame(value);
    }

    /**
     * Not marked CheckResult: it switches the receiver to copy-on-modify, so callers may ignore
     * the result.
     */
    @Override
    @NonNull
    public GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions format(@NonNull DecodeFormat f) {
        return (GlideOptions) super.format(f);
    }
	
    @Override
    @CheckResult
    @NonNull
    public GlideOptions disallowHardwareConfig() {
        return (GlideOptions) super.disallowHardwareConfig();
    }
	
    @Override
    @CheckResult
    @NonNull
    public GlideOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        return (GlideOptions) super.encodeQuality(quality);
    }
	
    @Override
    @CheckResult
    @NonNull
    public GlideOptions fallback(@Nullable Drawable drawable) {
        return (GlideOptions) super.fallback(drawable);
    }
	
    @Override
    @CheckResult
    @NonNull
    public GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }
	
    @Override
    @CheckResult
    @NonNull
    public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
        // Merges the given options into this one and returns GlideOptions so chaining keeps the
        // narrowed type.
        return (GlideOptions) super.apply(options);
    }
	
    @Override
    @CheckResult
    @NonNull
    public GlideOptions override(int size) {
        return (GlideOptions) super.override(size);
    }
    
    @Override
    @CheckResult
    @NonNull
    public GlideOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
    	return (GlideOptions) super.optionalTransform(transformation);
    }
	
    @Override
    @CheckResult
    @NonNull
    public GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }
	
    @Override
    @CheckResult
    @NonNull
    public GlideOptions dontTransform() {
        return (GlideOptions) super.dontTransform();
    }
    
    @Override
    @CheckResult
    @NonNull
    public <Y> GlideOptions optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
    	return (GlideOptions) super.optionalTransform(resourceClass, transformation);
    }
	
    @Override
    @CheckResult
    @NonNull
    public GlideOptions decode(@NonNull Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }
	
    /**
     * Not marked CheckResult: locking acts on the receiver itself, so the returned value may be
     * dropped.
     */
    @Override
    @NonNull
    public GlideOptions lock() {
        return (GlideOptions) super.lock();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions fallback(@DrawableRes int res) {
        return (GlideOptions) super.fallback(res);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }
	
    @Override
    @CheckResult
    @NonNull
    public GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }
	
    @Override
    @CheckResult
    @NonNull
    public GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }
    
    @Override
    @CheckResult
    @NonNull
    public GlideOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    	return (GlideOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }
	
    @Override
    @CheckResult
    @NonNull
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }
	
    @Override
    @CheckResult
    @NonNull
    public GlideOptions centerInside() {
        return (GlideOptions) super.centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

	@Override
    @CheckResult
    @NonNull
	public <Y> GlideOptions set(@NonNull Option<Y> option, @NonNull Y value) {
	   return (GlideOptions) super.set(option, value);
	}
	
	@Override
    @CheckResult
    @NonNull
	public GlideOptions signature(@NonNull Key key) {
		return (GlideOptions) super.signature(key);
	}
	
	@Override
    @CheckResult
    @NonNull
    public GlideOptions sizeMultiplier(@FloatRange(from = 0f, to = 1f) float multiplier) {
		return (GlideOptions) super.sizeMultiplier(multiplier);
	}

	@Override
    @CheckResult
    @NonNull
	public GlideOptions skipMemoryCache(boolean skip) {
		return (GlideOptions) super.skipMemoryCache(skip);
	}

	@Override
    @CheckResult
    @NonNull
	public GlideOptions theme(@Nullable Resources.Theme theme) {
		return (GlideOptions) super.theme(theme);
	}
	
	@Override
    @CheckResult
    @NonNull
	public GlideOptions timeout(@IntRange(from = 0) int timeout) {
		return (GlideOptions) super.timeout(timeout);
	}
	
    @Override
    @CheckResult
    @NonNull
    public GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }
    
    @Override
    @CheckResult
    @NonNull
	public <Y> GlideOptions transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
		return (GlideOptions) super.transform(resourceClass, transformation);
	}
    
	/**
	 * final is needed so SafeVarargs is allowed on an instance method.
	 */
	@SafeVarargs
    @Override
    @CheckResult
    @NonNull
	public final GlideOptions transform(@NonNull Transformation<Bitmap>... transformations) {
		return (GlideOptions) super.transform(transformations);
	}
    
	/**
	 * Deprecated in the superclass as well; it gives the same result as transform with varargs.
	 */
	@SafeVarargs
    @Override
    @Deprecated
    @CheckResult
    @NonNull
	public final GlideOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
		return (GlideOptions) super.transforms(transformations);
	}
	
	@Override
    @CheckResult
    @NonNull
	public GlideOptions useAnimationPool(boolean flag) {
		return (GlideOptions) super.useAnimationPool(flag);
	}
	
	@Override
    @CheckResult
    @NonNull
    public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
    	return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }
}
