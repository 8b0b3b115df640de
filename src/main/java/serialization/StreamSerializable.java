package serialization;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/** An object that writes itself to a data stream and reads itself back. */
public interface StreamSerializable {
    void serialize(DataOutputStream out) throws Exception;

    void deserialize(DataInputStream in) throws Exception;
}
