package m1;

import com.didi.flp.data_structure.GPSInternalWrapper;
import com.didi.flp.data_structure.NetLocation;
import com.didi.flp.data_structure.VirtualLink;

import java.util.HashMap;
import java.util.Map;

import i1.GeoMath;

/**
 * The steps of matching GPS fixes to virtual links as a hidden Markov model: how likely each link
 * is to have produced a fix (its distance from the link), how likely the car went from one link
 * to another between two fixes (the turn between them), and the best path probability of each
 * link at each fix.
 */
public final class MatchSteps {
    /** Spread of GPS error around a link, meters. */
    public static final double SIGMA_M = 20.0;
    /** Scale of the turn between links, degrees: a turn this large makes a move e times less likely. */
    public static final double TURN_SCALE_DEG = 45.0;

    private MatchSteps() {
    }

    /** Fix i's transitions: from each link near fix i - 1 to each link near fix i, each row summing to 1. */
    public static void computeTransitions(java.util.List<GPSInternalWrapper> gps, Map<String, VirtualLink> links0,
                                          Map<String, VirtualLink> links1, int i) {
        Map<String, Map<String, Double>> matrix = gps.get(i).transMatrix;
        matrix.clear();
        for (Map.Entry<String, VirtualLink> from : links0.entrySet()) {
            Map<String, Double> row = new HashMap<>();
            double sum = 0;
            for (Map.Entry<String, VirtualLink> to : links1.entrySet()) {
                double turn = GeoMath.angleDifference(from.getValue().direction, to.getValue().direction);
                double p = Math.exp(-turn / TURN_SCALE_DEG);
                row.put(to.getKey(), p);
                sum += p;
            }
            for (Map.Entry<String, Double> e : row.entrySet()) {
                e.setValue(e.getValue() / sum);
            }
            matrix.put(from.getKey(), row);
        }
    }

    /** Fix i's observation likelihood of each nearby link, from the fix's distance to it. */
    public static void computeObservations(java.util.List<GPSInternalWrapper> gps, Map<String, VirtualLink> links1, int i) {
        GPSInternalWrapper fix = gps.get(i);
        fix.observations.clear();
        for (Map.Entry<String, VirtualLink> link : links1.entrySet()) {
            double d = distanceToLink(fix, link.getValue());
            fix.observations.put(link.getKey(), Math.exp(-0.5 * (d / SIGMA_M) * (d / SIGMA_M)));
        }
    }

    /**
     * Fix i's state of each link: the best previous state times the move to it (any previous state
     * when fix i has no transitions), times its observation; normalized to sum 1.
     */
    public static void updateStates(java.util.List<GPSInternalWrapper> gps, int i) {
        GPSInternalWrapper fix = gps.get(i);
        Map<String, Double> previous = gps.get(i - 1).states;
        fix.states.clear();
        double sum = 0;
        for (Map.Entry<String, Double> obs : fix.observations.entrySet()) {
            double best = previous.isEmpty() ? 1.0 : 0.0;
            for (Map.Entry<String, Double> prev : previous.entrySet()) {
                Map<String, Double> row = fix.transMatrix.get(prev.getKey());
                double move = fix.transMatrix.isEmpty() ? 1.0 : (row != null && row.containsKey(obs.getKey()) ? row.get(obs.getKey()) : 0.0);
                best = Math.max(best, prev.getValue() * move);
            }
            double p = best * obs.getValue();
            fix.states.put(obs.getKey(), p);
            sum += p;
        }
        if (sum > 0) {
            for (Map.Entry<String, Double> e : fix.states.entrySet()) {
                e.setValue(e.getValue() / sum);
            }
        }
    }

    /** Meters from the fix to the link's segment. */
    public static double distanceToLink(GPSInternalWrapper fix, VirtualLink link) {
        NetLocation a = link.sNode;
        NetLocation b = link.eNode;
        double ap = GeoMath.distance(a.getLon(), a.getLat(), fix.lon, fix.lat);
        double ab = GeoMath.distance(a.getLon(), a.getLat(), b.getLon(), b.getLat());
        if (ab == 0) {
            return ap;
        }
        double angle = Math.toRadians(GeoMath.bearingChange(GeoMath.bearing(a.getLon(), a.getLat(), b.getLon(), b.getLat()),
                GeoMath.bearing(a.getLon(), a.getLat(), fix.lon, fix.lat)));
        double along = ap * Math.cos(angle);
        if (along <= 0) {
            return ap;
        }
        if (along >= ab) {
            return GeoMath.distance(b.getLon(), b.getLat(), fix.lon, fix.lat);
        }
        return Math.abs(ap * Math.sin(angle));
    }
}
