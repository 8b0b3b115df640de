// Stand-in for the navigation engine's native voice languages of temporary prompts (no value is named in the app).
package com.didi.hawiinav.swig;

public enum RGTemporaryVoiceTypeEnum {
}
