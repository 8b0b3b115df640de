// Stand-in for the OneSDK face engine's per-frame result: the face flag (0 = a good face, -1 = a usable frame, others = actions or problems) and the frame's quality.
package com.didichuxing.alphaonesdk.databean;

public class DiFaceResultBean {
    public int face_flag;
    public float quality_score;
}
