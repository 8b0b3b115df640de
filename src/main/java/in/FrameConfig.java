package in;

/**
 * Names a frame; FRAME_NAME is a shared constant for implementers.
 */
public interface FrameConfig {

    String FRAME_NAME = "AppFrameEnd";

    String getName();
}
