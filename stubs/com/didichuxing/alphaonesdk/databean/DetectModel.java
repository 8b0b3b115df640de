// Stand-in for the alpha detection engine's model descriptor.
package com.didichuxing.alphaonesdk.databean;

public class DetectModel {
    public String name;
    public String path;
    public int type;

    public DetectModel() {
    }

    public DetectModel(String name, String path, int type) {
        this.name = name;
        this.path = path;
        this.type = type;
    }
}
