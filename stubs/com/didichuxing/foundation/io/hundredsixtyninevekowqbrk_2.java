// Stand-in for the RPC framework's text deserializer under its obfuscated name.
package com.didichuxing.foundation.io;

public class hundredsixtyninevekowqbrk_2 extends StringDeserializer {
}
