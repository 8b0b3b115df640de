// Stand-in for the navigation engine's native GPS point of a route (the navigation engine hands it on; no member is read).
package com.didi.hawiinav.swig;

public class RGGPSPoint_t {
}
