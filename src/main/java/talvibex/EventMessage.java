package talvibex;

/**
 * Plain holder for one pushed event message: raw JSON text, its numeric id and the entrance it
 * came from.
 */
public class EventMessage {
   public String JsonStr;
   public long MessageId;
   public String entrance_id;
}
