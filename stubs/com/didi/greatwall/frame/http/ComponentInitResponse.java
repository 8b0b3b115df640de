// Stand-in for the GreatWall SDK's component list of a scene; the scene callback only receives it.
package com.didi.greatwall.frame.http;

public class ComponentInitResponse {
}
