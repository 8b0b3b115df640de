package com.didi.flp.data_structure;

/** A straight road piece guessed from network locations: start and end node, bearing in degrees, time stamp and id. */
public class VirtualLink {
    public NetLocation sNode;
    public NetLocation eNode;
    public float direction;
    public long timeStamp;
    public String linkId;
}
