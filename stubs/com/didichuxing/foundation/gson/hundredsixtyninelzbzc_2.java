// Stand-in for the RPC framework's JSON deserializer under its obfuscated name.
package com.didichuxing.foundation.gson;

import java.lang.reflect.Type;

public class hundredsixtyninelzbzc_2<T> extends GsonDeserializer<T> {
    public hundredsixtyninelzbzc_2(Type type) {
        super(type);
    }
}
