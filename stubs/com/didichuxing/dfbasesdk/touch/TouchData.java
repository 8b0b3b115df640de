// Stand-in for the face SDK base library's recorded touch sample; gson-friendly.
package com.didichuxing.dfbasesdk.touch;

public class TouchData {
    public int action;
    public float x;
    public float y;
    public float pressure;
    public float size;
    public long time;
}
