package audioutil;

/** The audio ring buffer of {@link pg0.PipeBuffer} (input/output streams over one array), as the record pipe uses it. */
public class PipeBuffer extends pg0.PipeBuffer {

    public PipeBuffer(int length) {
        super(length);
    }

    /** Drops the buffered data and positions; the streams stay bound to this buffer. */
    public void clear() {
        reset();
    }
}
