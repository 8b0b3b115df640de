// Stand-in for the VDR SDK's road link entity: the link the engine is told the car is on.
package com.didi.vdr.entity;

public class VDRLinkInfo {
    public long linkId;
}
