package m1;

import com.didi.flp.data_structure.GPSInternalWrapper;
import com.didi.flp.data_structure.NetLocation;
import com.didi.flp.data_structure.VirtualLink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the matching steps over the GPS points of a recent time window.
 */
public class TimeWindowMatcher {

    public List<NetLocation> lastMatched = null;

    public TimeWindowMatcher() {
        lastMatched = new CopyOnWriteArrayList<NetLocation>();
    }

    public void match(List<GPSInternalWrapper> gps, Map<String, VirtualLink> links, NetLocation key) {
        int i;
        for (i = gps.size() - 1; i >= 0; i--) {
            // Scans back from the newest fix until the first one more than 30 older than the key.
            // If all are within that window, i ends at -1 and is clamped to 0.
            if (gps.get(i).timeStamp < key.getTimeStamp() - 30) {
                break;
            }
        }
        // matchFrom starts at fromIndex + 1, so the fix at that index serves only as the
        // predecessor of the first step.
        matchFrom(gps, links, i >= 0 ? i : 0);
    }

    //Returns the earliest of the given points when any of them has a time stamp not seen in the last call,
    //else null.
    public NetLocation update(List<NetLocation> points) {
        List<NetLocation> newPoints = new ArrayList<NetLocation>();
        // A null lastMatched makes every call return null from then on, because lastMatched is
        // only reassigned further down.
        if (points.size() == 0 || lastMatched == null) {
            return null;
        }
        Set<Long> ts = new HashSet<Long>();
        for (NetLocation loc : lastMatched) {
            ts.add(loc.getTimeStamp());
        }
        int count = 0;
        for (NetLocation loc : points) {
            if (!ts.contains(loc.getTimeStamp())) {
                count++;
            }
        }
        if (count == 0) {
            return null;
        }
        newPoints.addAll(points);
        // The caller's list itself is stored, not a copy, so later changes by the caller affect
        // the next comparison.
        lastMatched = points;
        if (newPoints.size() == 0) {
            return null;
        } else {
            return Collections.min(newPoints, new Comparator<NetLocation>() {
                @Override
                public int compare(NetLocation l1, NetLocation l2) {
                    if (l1.getTimeStamp() > l2.getTimeStamp()) {
                        return 1;
                    }
                    if (l1.getTimeStamp() < l2.getTimeStamp()) {
                        return -1;
                    }
                    return 0;
                }
            });
        }
    }

    // Steps over the GPS points after fromIndex, using the links close in time to each pair of points.
    public void matchFrom(List<GPSInternalWrapper> gps, Map<String, VirtualLink> links, int fromIndex) {
        for (int i = fromIndex + 1; i < gps.size(); i++) {
            Map<String, VirtualLink> links0 = new HashMap<String, VirtualLink>();
            Map<String, VirtualLink> links1 = new HashMap<String, VirtualLink>();
            for (Map.Entry<String, VirtualLink> link : links.entrySet()) {
                // A link is a candidate for a fix when their stamps differ by less than 60, in
                // either direction.
                if (Math.abs(gps.get(i - 1).timeStamp - link.getValue().timeStamp) < 60) {
                    links0.put(link.getKey(), link.getValue());
                }
                if (Math.abs(gps.get(i).timeStamp - link.getValue().timeStamp) < 60) {
                    links1.put(link.getKey(), link.getValue());
                }
            }
            if (links0.size() > 0 && links1.size() > 0) {
                MatchSteps.computeTransitions(gps, links0, links1, i);
            } else {
                // Transitions need candidates at both fixes. Without them, stale transitions from
                // an earlier call are cleared rather than reused.
                gps.get(i).transMatrix.clear();
            }
            MatchSteps.computeObservations(gps, links1, i);
            MatchSteps.updateStates(gps, i);
        }
    }
}
