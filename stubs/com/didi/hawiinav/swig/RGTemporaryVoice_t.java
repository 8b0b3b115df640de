// Stand-in for the navigation engine's native temporary voice prompt (the navigation engine hands it on; no member is read).
package com.didi.hawiinav.swig;

public class RGTemporaryVoice_t {
}
