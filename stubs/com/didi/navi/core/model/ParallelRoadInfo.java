// Stand-in for the navigation engine model of the main/side road choice at a parallel road; callers only pass it on.
package com.didi.navi.core.model;

public class ParallelRoadInfo {
}
