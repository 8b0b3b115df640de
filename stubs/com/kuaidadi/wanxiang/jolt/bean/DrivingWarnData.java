// Stand-in for the wanxiang jolt library's warning point of a city's data: where a rough stretch lies, how far it reaches (metres) and its warning type.
package com.kuaidadi.wanxiang.jolt.bean;

public class DrivingWarnData {
    public double latitude;
    public double longitude;
    public double radius;
    public int warnType;
}
