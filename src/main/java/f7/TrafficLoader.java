package f7;

import java.util.List;

public interface TrafficLoader {
     /**
      * Turns an encoded traffic string into a list of segments.
      */
     List<TrafficSegment> load(String encodedTraffic);

}
