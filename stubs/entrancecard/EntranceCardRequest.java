// Stand-in for the entrance-card SDK's card request: an entrance type, its callback and the card kind.
package entrancecard;

public class EntranceCardRequest {
    public final String entranceType;
    public final EntranceCardCallback callback;
    public int type;

    public EntranceCardRequest(String entranceType, EntranceCardCallback callback) {
        this.entranceType = entranceType;
        this.callback = callback;
    }

    public void setType(int type) {
        this.type = type;
    }
}
