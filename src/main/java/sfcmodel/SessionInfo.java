package sfcmodel;

import java.io.Serializable;

/**
 * The hitch (SFC) business's session, as its service implementation hands it out through
 * xk.SfcService.getSessionInfo; no caller in the app reads a field of it.
 */
public class SessionInfo implements Serializable {
}
