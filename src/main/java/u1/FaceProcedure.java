package u1;

import spi.ServiceProvider;

/**
 * FaceSDK(人脸通道)
 */
@ServiceProvider(alias = "FACE_SDK_PROCEDURE", value = Procedure.class)
public class FaceProcedure extends BaseProcedure{
    @Override
    public String getName() {
        // The name "FACE" differs from the alias, which matches the ServiceProvider alias.
        return "FACE";
    }

    @Override
    public String getAlias() {
        return "FACE_SDK_PROCEDURE";
    }

    @Override
    public String getResultEventId() {
        // Result event id "7"; status event id is "8".
        return  "7";
    }

    @Override
    public String getStatusEventId() {
        return "8";
    }

    @Override
    public String getKey() {
        return "face";
    }
}
