package v;

import android.content.Context;

import com.didi.common.map.MapDelegateFactory;
import com.didi.common.map.MapVendor;
import com.didi.common.map.adapter.emptymapadapter.EmptyMap;

import delegate.MapDelegate;
import spi.ServiceProvider;

/**
 * Registered under MapDelegateFactory through the service-provider annotation, so it can be found
 * by lookup without being referenced by name.
 */
@ServiceProvider(MapDelegateFactory.class)
public class StubMapFactory implements MapDelegateFactory {
    @Override
    public MapVendor getBelriRel() {
        return MapVendor.EMPTY_MAP;
    }

    /**
     * needTts is ignored; every call builds a new EmptyMap from the given context.
     */
    @Override
    public MapDelegate createMap(Context ctx, boolean needTts) {
        return new EmptyMap(ctx);
    }
}
