package path;

/** The engine's path data of a route (its guidance bytes); released when the route is dropped. */
public class PathData {
    public byte[] data;

    public PathData(byte[] data) {
        this.data = data;
    }

    public void release() {
        data = null;
    }
}
