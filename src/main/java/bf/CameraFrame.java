package bf;

/** A camera frame handed to a page. */
public class CameraFrame {
}
