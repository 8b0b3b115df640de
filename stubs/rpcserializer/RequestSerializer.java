// Stand-in for the RPC framework's request body serializer: the body parameters as one JSON object.
package rpcserializer;

public class RequestSerializer extends serialization.JsonSerializer {
}
