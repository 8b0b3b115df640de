package serialization;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Interface for data types that are written to and read from binary streams.
 */
public interface BinarySerializable {
    /**
     * Serialize data to stream
     */
    void writeTo(DataOutputStream dos) throws Exception;

    /**
     * Parse data from stream.
     */
    void readFrom(DataInputStream dis) throws Exception;
}
