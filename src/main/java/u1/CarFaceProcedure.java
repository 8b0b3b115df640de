package u1;

import spi.ServiceProvider;

/**
 *  车脸通道
 *  通道key：carFace
 */
@ServiceProvider(alias = "CARFACE_SDK_PROCEDURE", value = Procedure.class)
public class CarFaceProcedure extends BaseProcedure {
    @Override
    public String getName() {
        // Name and alias both repeat the ServiceProvider alias of this class.
        return "CARFACE_SDK_PROCEDURE";
    }

    @Override
    public String getAlias() {
        return "CARFACE_SDK_PROCEDURE";
    }

    @Override
    public String getResultEventId() {
        // Result event id "5"; status event id is "6".
        return "5";
    }

    @Override
    public String getStatusEventId() {
        return "6";
    }

    @Override
    public String getKey() {
        return "carFace";
    }
}
