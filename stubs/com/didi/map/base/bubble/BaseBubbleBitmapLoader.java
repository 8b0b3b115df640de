// Stand-in for the map engine's base of bubble image loaders (registered by name with the BubbleManager).
package com.didi.map.base.bubble;

public abstract class BaseBubbleBitmapLoader {
}
