// Stand-in for the RPC framework's base class of body serializers.
package com.didichuxing.foundation.io;

public abstract class AbstractSerializer<T> implements Serializer<T> {
}
