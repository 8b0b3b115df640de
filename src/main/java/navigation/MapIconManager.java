package navigation;

import android.content.Context;
import android.graphics.Bitmap;

import com.didi.map.base.bubble.BubbleConfig;
import com.didi.map.common.MapAssets;
import com.didi.map.outer.model.BitmapDescriptorFactory;
import com.didi.map.outer.model.CompassDescriptor;

/**
 * 图标管理类
 */
public final class MapIconManager {
    public final Context context;
    public boolean night;
    public boolean land;
    public Bitmap compass;
    public Bitmap nightCompass;
    public Bitmap north;
    public Bitmap northNight;
    public Bitmap south;
    public Bitmap southNight;
    public Bitmap east;
    public Bitmap eastNight;
    public Bitmap west;
    public Bitmap westNight;
    public Bitmap breathBitmap;
    public com.didi.map.outer.model.BitmapDescriptor nightLight;
    public com.didi.map.outer.model.BitmapDescriptor light;
    public com.didi.map.outer.model.BitmapDescriptor locator;
    public com.didi.map.outer.model.BitmapDescriptor greyLocator;
    public com.didi.map.outer.model.BitmapDescriptor nightLocator;
    public com.didi.map.outer.model.BitmapDescriptor nightGreyLocator;

    public com.didi.map.outer.model.BitmapDescriptor landLocator;
    public com.didi.map.outer.model.BitmapDescriptor landGreyLocator;
    public com.didi.map.outer.model.BitmapDescriptor landNightLocator;
    public com.didi.map.outer.model.BitmapDescriptor landNightGreyLocator;

    public Bitmap landCompass;
    public Bitmap landNightCompass;

    public MapIconManager(Context ctx) {
        // Keeps the application context so that cached bitmaps never hold on to a short-lived
        // Activity.
        context = ctx.getApplicationContext();
    }

    /**
     * Only records the mode; icons for the new mode are loaded on the next getter call, not here.
     */
    public void setNight(boolean n) {
        if (night != n) {
            night = n;
        }
    }

    public void setLand(boolean land) {
        this.land = land;
    }

    /**
     * Returns null when the asset cannot be read; only a loaded bitmap is passed to
     * BitmapUtil.process.
     */
    public static Bitmap loadBitmap(Context context, String file) {
        Bitmap bm = MapAssets.bitmap(context, file);
        if (bm != null) bm = imaging.BitmapUtil.process(bm);
        return bm;
    }

    /**
     * Returns null instead of a descriptor when the bitmap is missing, so callers must check the
     * result.
     */
    public static com.didi.map.outer.model.BitmapDescriptor loadLocator(Context context, String file) {
        Bitmap b = loadBitmap(context, file);
        if (b != null) return BitmapDescriptorFactory.fromBitmap(b);
        return null;
    }

    /**
     * Loads only the icons of the current night/land combination, each at most once while it stays
     * non-null. The opposite land variant of the same day/night set is dropped, but the other
     * day/night set is kept until clear().
     */
    public final void updateIcons() {
        if (night) {
            if (land) {
                if (landNightCompass == null) {
                    landNightCompass = loadBitmap(context, "hawaii_compass_land_night.png");
                }
                if (landNightLocator == null) {
                    landNightLocator = loadLocator(context, "hawaii_locator_land_night.png");
                }
                if (landNightGreyLocator == null) {
                    landNightGreyLocator = loadLocator(context, "hawaii_locator_land_night_grey.png");
                }
                // Releases the non-land night icons so only one night variant is cached at a time.
                nightCompass = null;
                nightLocator = null;
                nightGreyLocator = null;
            } else {
                if (nightCompass == null) {
                    nightCompass = loadBitmap(context, "hawaii_compass_night.png");
                }
                if (nightLocator == null) {
                    nightLocator = loadLocator(context, "hawaii_locator_night.png");
                }
                if (nightGreyLocator == null) {
                    nightGreyLocator = loadLocator(context, "hawaii_locator_night_grey.png");
                }
                landNightCompass = null;
                landNightLocator = null;
                landNightGreyLocator = null;
            }

            if (northNight == null) {
                northNight = loadBitmap(context, "hawaii_north_night.png");
            }
            if (southNight == null) {
                southNight = loadBitmap(context, "hawaii_south_night.png");
            }
            if (eastNight == null) {
                eastNight = loadBitmap(context, "hawaii_east_night.png");
            }
            if (westNight == null) {
                westNight = loadBitmap(context, "hawaii_west_night.png");
            }
            if (nightLight == null) {
                // The useNoting flag is read only on the first load; changing it later has no
                // effect until nightLight is cleared.
                if (BubbleConfig.useNoting) {
                    // Unlike loadLocator, this passes the bitmap on even when loadBitmap returned
                    // null.
                    nightLight =
                        BitmapDescriptorFactory.fromBitmap(loadBitmap(context, "navi/red_green_light_night_v2.png"));
                } else {
                    nightLight =
                        BitmapDescriptorFactory.fromBitmap(loadBitmap(context, "navi/red_green_light_night.png"));
                }
            }
        } else {
            if (land) {
                if (landCompass == null) {
                    landCompass = loadBitmap(context, "hawaii_compass_land.png");
                }
                if (landLocator == null) {
                    landLocator = loadLocator(context, "hawaii_locator_land.png");
                }
                if (landGreyLocator == null) {
                    landGreyLocator = loadLocator(context, "hawaii_locator_land_grey.png");
                }
                compass = null;
                locator = null;
                greyLocator = null;
            } else {
                if (compass == null) {
                    compass = loadBitmap(context, "hawaii_compass.png");
                }
                if (locator == null) {
                    locator = loadLocator(context, "hawaii_locator.png");
                }
                if (greyLocator == null) {
                    greyLocator = loadLocator(context, "hawaii_locator_grey.png");
                }
                landCompass = null;
                landLocator = null;
                landGreyLocator = null;
            }

            if (north == null) {
                north = loadBitmap(context, "hawaii_north.png");
            }
            if (south == null) {
                south = loadBitmap(context, "hawaii_south.png");
            }
            if (east == null) {
                east = loadBitmap(context, "hawaii_east.png");
            }
            if (west == null) {
                west = loadBitmap(context, "hawaii_west.png");
            }
            if (light == null) {
                if (BubbleConfig.useNoting) {
                    light = BitmapDescriptorFactory.fromBitmap(loadBitmap(context, "navi/red_green_light_v2.png"));
                } else {
                    light = BitmapDescriptorFactory.fromBitmap(loadBitmap(context, "navi/red_green_light.png"));
                }

            }
        }
        // The breathing locator is shared by every mode, so it is loaded outside the night branch.
        if (breathBitmap == null) {
            breathBitmap = loadBitmap(context, "hawaii_locator_breath.png");
        }
    }

    public com.didi.map.outer.model.BitmapDescriptor getLight() {
        // Every getter calls updateIcons() first, so the returned icons always match the current
        // night and land flags.
        updateIcons();
        return night ? nightLight : light;
    }

    /**
     * Drops every cached icon; the next getter call reloads them.
     */
    public void clear() {
        // landCompass and landNightCompass are not cleared here and stay cached.
        compass = null;
        north = null;
        south = null;
        east = null;
        west = null;

        nightCompass = null;
        northNight = null;
        southNight = null;
        eastNight = null;
        westNight = null;

        breathBitmap = null;

        nightLight = null;
        light = null;

        locator = null;
        greyLocator = null;
        nightLocator = null;
        nightGreyLocator = null;

        landLocator = null;
        landGreyLocator = null;
        landNightLocator = null;
        landNightGreyLocator = null;
    }

    /**
     * May return null if the locator asset for the current mode failed to load.
     */
    public com.didi.map.outer.model.BitmapDescriptor getLocator() {
        updateIcons();
        if (night) {
            return land ? landNightLocator : nightLocator;
        }
        return land ? landLocator : locator;
    }

    public com.didi.map.outer.model.BitmapDescriptor getGreyLocator() {
        updateIcons();
        if (night) {
            return land ? landNightGreyLocator : nightGreyLocator;
        }
        return land ? landGreyLocator : greyLocator;
    }

    public com.didi.map.outer.model.BitmapDescriptor getBreathLocator() {
        updateIcons();
        // Builds a new descriptor on each call instead of caching one.
        return BitmapDescriptorFactory.fromBitmap(breathBitmap, false);
    }

    /**
     * Creates a new descriptor on each call, choosing the land or normal dial and the direction
     * letters that match the night flag.
     */
    public CompassDescriptor getCompassDescriptor() {
        updateIcons();
        if (night) {
            return new CompassDescriptor(
                    BitmapDescriptorFactory.fromBitmap(land ? landNightCompass : nightCompass, false),
                    BitmapDescriptorFactory.fromBitmap(northNight, false),
                    BitmapDescriptorFactory.fromBitmap(southNight, false),
                    BitmapDescriptorFactory.fromBitmap(eastNight, false),
                    BitmapDescriptorFactory.fromBitmap(westNight, false));
        } else {
            return new CompassDescriptor(BitmapDescriptorFactory.fromBitmap(land ? landCompass : compass, false),
                    BitmapDescriptorFactory.fromBitmap(north, false),
                    BitmapDescriptorFactory.fromBitmap(south, false),
                    BitmapDescriptorFactory.fromBitmap(east, false),
                    BitmapDescriptorFactory.fromBitmap(west, false));
        }
    }

}
