package j3;

import com.didi.hawiinav.common.utils.GeoConverter;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;

import geo.GeoPoint;
import navcore.BindEngine;
import naviapi.AttachPoint;

import java.util.ArrayList;

/**
 * 路网绑定工具类，将位置信息绑定到路网上
 */
public class RouteBinder implements DidiMapExt.RouteBindEngine{

    /**
     * One native binder per instance; it is created in the constructor and destroyed only in
     * finalize, so its life follows garbage collection of this object.
     */
    public final BindEngine engine = new BindEngine("VecBind");

    public RouteBinder(){
        engine.create();
    }

    @Override
    public void finalize() throws Throwable {
        // The base finalize runs first, then the native engine is released.
        super.finalize();
        engine.destroy();
    }

    @Override
    public void setRoute(ArrayList<DidiMapExt.Mercator> points) {
        engine.setRoute(points);
    }

    @Override
    public DidiMapExt.BindPos bindPos(LatLng pos, float heading, float accuracy, float speed, long time) {
        AttachPoint inAttach = new AttachPoint();
        inAttach.attached = new LatLng(pos.latitude, pos.longitude);
        inAttach.direction = heading;
        inAttach.locationAccuracy = accuracy;
        inAttach.velocity = speed;
        inAttach.timeStamp = time;
        AttachPoint outAttach = new AttachPoint();
        // The bind result is the only thing that decides the index below; bindOk comes separately
        // from the output point.
        boolean isBinded = engine.bind(inAttach, outAttach);
        GeoPoint latlng = GeoConverter.toMercator(outAttach.attached);
        DidiMapExt.BindPos bp = new DidiMapExt.BindPos();
        // Minus one marks a failed bind, and that value is still passed to getOffsetRate below.
        bp.index = isBinded ? outAttach.prePointIndex : -1;
        bp.shapeOffset = outAttach.shapeOffset;
        bp.pos = new DidiMapExt.Mercator();
        bp.pos.latitude = latlng.latitude;
        bp.pos.longitude = latlng.longitude;
        bp.bindOk = outAttach.isValidAttach;
        bp.heading = outAttach.direction;
        bp.offsetRate = engine.getOffsetRate(bp.pos, bp.index, bp.shapeOffset);
        return bp;
    }
}
