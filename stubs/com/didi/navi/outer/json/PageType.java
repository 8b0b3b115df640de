// Stand-in for the navigation engine's page type of a navigation request (which page asks); UNKNOWN until set.
package com.didi.navi.outer.json;

public enum PageType {
    UNKNOWN
}
