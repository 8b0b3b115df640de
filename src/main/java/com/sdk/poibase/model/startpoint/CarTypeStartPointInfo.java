package com.sdk.poibase.model.startpoint;

import java.io.Serializable;

/** One car type's start point data ("poi_site" of the start info answer); nothing reads its fields yet. */
public class CarTypeStartPointInfo implements Serializable {
}
