// Stand-in for the map voice assistant's host hook: the object a host creates to plug its pages into the assistant.
package com.didi.map.sdk.assistant.orange;

public interface AssistantHook {
}
