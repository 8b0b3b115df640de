package u1;

import spi.ServiceProvider;

/**
 * ocr通道
 */
@ServiceProvider(alias = "OCR_SDK_PROCEDURE", value = Procedure.class)
public class OcrProcedure extends BaseProcedure{
    @Override
    public String getName() {
        // Name and alias are the same string here, and both match the ServiceProvider alias on
        // this class.
        return "OCR_SDK_PROCEDURE";
    }

    @Override
    public String getAlias() {
        return "OCR_SDK_PROCEDURE";
    }

    @Override
    public String getResultEventId() {
        // Result event id; status events use "12".
        return "11";
    }

    @Override
    public String getStatusEventId() {
        return "12";
    }

    @Override
    public String getKey() {
        return "ocr";
    }
}
