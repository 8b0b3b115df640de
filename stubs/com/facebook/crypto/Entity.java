// Stand-in for the Conceal crypto library: names the data, bound into the cipher text.
package com.facebook.crypto;

import java.nio.charset.StandardCharsets;

public class Entity {
    private final String name;

    public Entity(String name) {
        this.name = name;
    }

    public byte[] getBytes() {
        return name.getBytes(StandardCharsets.UTF_8);
    }
}
