package m1;

import com.didi.flp.data_structure.GPSInternalWrapper;
import com.didi.flp.data_structure.NetLocation;
import com.didi.flp.data_structure.VirtualLink;

import i1.GeoMath;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A class that assembles virtual links.
 */
public class LinkExtractor {

    public Map<String, VirtualLink> links = null;
    public List<NetLocation> points = null;
    public List<List<NetLocation>> clusters = null;


    //A link extractor to extract all links
    public LinkExtractor() {
        links = new ConcurrentHashMap<String, VirtualLink>();
        points = new CopyOnWriteArrayList<NetLocation>();
        clusters = new CopyOnWriteArrayList<List<NetLocation>>();
    }

    // Calculate the centroids of the clusters, each stamped with the newest time stamp of its cluster
    public final List<NetLocation> centroids(List<List<NetLocation>> clusters) {
        List<NetLocation> locs = new ArrayList<NetLocation>();
        for (List<NetLocation> cluster : clusters) {
            double t = 0.0;
            double u = 0.0;
            long dateTs = 0;
            for (NetLocation loc : cluster) {
                t += loc.getLon();
                u += loc.getLat();
                if (loc.getTimeStamp() > dateTs) {
                    dateTs = loc.getTimeStamp();
                }
            }
            NetLocation l = new NetLocation();
            l.setLon(1.0 * t / cluster.size());
            l.setLat(1.0 * u / cluster.size());
            l.setTimeStamp(dateTs);
            locs.add(l);
        }
        return locs;
    }

    // Flag the points where the bearing turns sharply with 1, the others with 0. The first two points are flagged -1.
    public final List<Integer> computeFlags(List<NetLocation> points) {
        List<Double> linkDistances = new ArrayList<Double>();
        List<Double> angles = new ArrayList<Double>();
        List<Integer> flags = new ArrayList<Integer>();
        flags.add(-1);
        flags.add(-1);
        for (int i = 1; i < points.size(); i++) {
            double distance = GeoMath.bearing(points.get(i - 1).getLon(), points.get(i - 1).getLat(), points.get(i).getLon(), points.get(i).getLat());
            linkDistances.add(distance);
        }
        // Each bearing change compares two consecutive segment bearings, so flags.get(k) belongs
        // to points.get(k): the two leading -1 entries stand for the first two points, which have
        // no earlier turn. With n points there are n flags when n >= 2.
        for (int i = 1; i < linkDistances.size(); i++) {
            double a = GeoMath.bearingChange(linkDistances.get(i - 1), linkDistances.get(i));
            angles.add(a);
            // A single turn of 20 or more is sharp on its own; otherwise two consecutive turns
            // summing to 45 or more count, but only when the previous point was not already
            // flagged, so one gradual bend yields at most one flag.
            if (Math.abs(angles.get(angles.size() - 1)) >= 20) {
                flags.add(1);
            } else if (angles.size() < 2) {
                flags.add(0);
            } else {
                if (Math.abs(angles.get(angles.size() - 1) + angles.get(angles.size() - 2)) >= 45 && flags.get(flags.size() - 1) == 0) {
                    flags.add(1);
                } else {
                    flags.add(0);
                }
            }
        }
        return flags;
    }

    public Map<String, VirtualLink> getLinks() {
        return links;
    }

    // Add links through an interpolated point for each flagged point.
    public final void addInterpolatedLinks(List<NetLocation> points, List<Integer> flags) {
        for (int i = 0; i < flags.size(); i++) {
            // Skipping -1 also guarantees i >= 2 below, so points.get(i - 2) is in range.
            if (flags.get(i) == 0 || flags.get(i) == -1) {
                continue;
            }
            double distance = GeoMath.distance(points.get(i - 1).getLon(), points.get(i - 1).getLat(), points.get(i).getLon(), points.get(i).getLat());
            if (distance > 500) {
                continue;
            }
            double featureAngle = GeoMath.bearing(points.get(i - 2).getLon(), points.get(i - 2).getLat(), points.get(i - 1).getLon(), points.get(i - 1).getLat());
            double linkAngle = GeoMath.bearing(points.get(i - 1).getLon(), points.get(i - 1).getLat(), points.get(i).getLon(), points.get(i).getLat());
            double angle = GeoMath.angleDifference(featureAngle, linkAngle);
            // Projects the segment onto the previous heading. For example, with a 100 segment and
            // a 60 degree turn this gives 100 * cos(60) = 50 along the old bearing, and the
            // interpolated point sits 50 ahead of points.get(i - 1) on that heading.
            double alternateLength = GeoMath.distance(points.get(i - 1).getLon(), points.get(i - 1).getLat(), points.get(i).getLon(), points.get(i).getLat()) * Math.cos(Math.toRadians(angle));
            double offsetX = alternateLength * Math.sin(Math.toRadians(featureAngle));
            double offsetY = alternateLength * Math.cos(Math.toRadians(featureAngle));
            double[] offsets = GeoMath.offset(points.get(i - 1).getLon(), points.get(i - 1).getLat(), offsetX, offsetY);
            NetLocation l = new NetLocation();
            l.setLon(offsets[0]);
            l.setLat(offsets[1]);
            VirtualLink link1 = createLink(points.get(i - 1), l);
            VirtualLink link2 = createLink(l, points.get(i));
            // The interpolated point is a fresh NetLocation with no time stamp set, so link2 takes
            // its stamp from points.get(i) when l has no valid one.
            if (link1.timeStamp >= 0) {
                links.put(link1.linkId, link1);
            }
            if (link2.timeStamp >= 0) {
                links.put(link2.linkId, link2);
            }
        }
    }

    // Extend the links ending at the last two points; only done when there are more than 2 points.
    public final void extendEnds(List<NetLocation> points, long timeDelta) {
        if (points.size() > 2) {
            // The extension shrinks by 5 per unit of time since the nearest GPS fix. With the
            // default delta of 40 it is 500; at delta 140 it reaches zero, and beyond that it
            // turns negative.
            double length = 700.0 - timeDelta * 5.0;
            addExtensions(points.get(points.size() - 1), length);
            addExtensions(points.get(points.size() - 2), length);
        }
    }

    public final void addExtensions(NetLocation p, double length) {
        List<VirtualLink> extensions = new ArrayList<VirtualLink>();
        // Links whose end node is p are found by reference identity, so p must be the same object
        // held in the links, not an equal copy. New links are collected first and added after the
        // loop so the map is not changed while it is being iterated.
        for (Map.Entry<String, VirtualLink> entry : links.entrySet()) {
            if (entry.getValue().eNode == p) {
                VirtualLink l = createExtensionLink(p, entry.getValue().direction, length);
                extensions.add(l);
            }
        }
        for (VirtualLink l : extensions) {
            links.put(l.linkId, l);
        }
    }

    public final VirtualLink createExtensionLink(NetLocation p, double direction, double length) {
        // round the direction to three decimals
        direction = Math.round(direction * 1000) / 1000.0;
        double offsetX = length * Math.sin(Math.toRadians(direction));
        double offsetY = length * Math.cos(Math.toRadians(direction));
        double[] offsets = GeoMath.offset(p.getLon(), p.getLat(), offsetX, offsetY);
        NetLocation l = new NetLocation();
        l.setLon(Math.round(offsets[0] * 100000) / 100000.0);
        l.setLat(Math.round(offsets[1] * 100000) / 100000.0);
        VirtualLink link = createLink(p, l);
        long timeStamp = p.tsIsValid() ? p.getTimeStamp() : l.getTimeStamp();
        link.timeStamp = timeStamp;
        // The suffix _d keeps extension ids apart from createLink ids ending in _c. Two extensions
        // with the same stamp and direction replace each other in the map.
        link.linkId = String.format("%d_%f_d", timeStamp, link.direction);
        return link;
    }

    // Add links between neighbouring points, and links skipping one point at the end of the sequence.
    public final void addAdjacentLinks(List<NetLocation> points) {
        // The loop stops before the last point, so every interior point links back and forward;
        // the last point is reached only as an end node.
        for (int i = 1; i < points.size() - 1; i++) {
            if (GeoMath.distance(points.get(i - 1).getLon(), points.get(i - 1).getLat(), points.get(i).getLon(), points.get(i).getLat()) <= 1000) {
                VirtualLink link = createLink(points.get(i), points.get(i - 1));
                // This keeps only links with a non-negative bearing, so a negative result from
                // GeoMath.bearing drops the link.
                if (link.direction >= 0) {
                    links.put(link.linkId, link);
                }
            }
            if (GeoMath.distance(points.get(i).getLon(), points.get(i).getLat(), points.get(i + 1).getLon(), points.get(i + 1).getLat()) <= 1000) {
                VirtualLink link = createLink(points.get(i), points.get(i + 1));
                if (link.direction >= 0) {
                    links.put(link.linkId, link);
                }
            }
        }

        // A link skipping the middle point at the tail, from the third-last point to the last,
        // covers a wrong or missing middle fix.
        if (points.size() >= 3) {
            VirtualLink l = createLink(points.get(points.size() - 3), points.get(points.size() - 1));
            if (l.direction >= 0) {
                links.put(l.linkId, l);
            }
        }

        if (points.size() >= 4) {
            VirtualLink l2 = createLink(points.get(points.size() - 4), points.get(points.size() - 2));
            if (l2.direction >= 0) {
                links.put(l2.linkId, l2);
            }
        }
    }

    // remove clusters whose newest point is more than 300 older than the given time stamp.
    public final void removeStaleClusters(long timeStamp) {
        if (clusters == null || clusters.size() <= 0) {
            return;
        }
        List<List<NetLocation>> remove = new ArrayList<List<NetLocation>>();
        for (List<NetLocation> cluster : clusters) {
            // Starting at Long.MIN_VALUE, an empty cluster gives a difference that overflows to a
            // negative value, so it is never removed here.
            long old = Long.MIN_VALUE;
            for (NetLocation loc : cluster) {
                if (loc.getTimeStamp() > old) {
                    old = loc.getTimeStamp();
                }
            }
            long keyTimeStamp = timeStamp;
            if (keyTimeStamp - old > 300) {
                remove.add(cluster);
            }
        }
        clusters.removeAll(remove);
    }

    // The central function of link extractor
    public void process(NetLocation key, List<GPSInternalWrapper> gps) {
        // Links are rebuilt from scratch on each call; only the clusters carry state from one call
        // to the next.
        links.clear();
        removeStaleClusters(key.getTimeStamp());
        List<List<NetLocation>> cls = assignToCluster(key);
        // Centroids follow cluster creation order, not time, and are used as the point sequence
        // for every later step.
        points = centroids(cls);
        addAdjacentLinks(points);
        List<Integer> flags = computeFlags(points);
        addInterpolatedLinks(points, flags);
        long timeDelta = closestTimeDelta(key, gps);
        extendEnds(points, timeDelta);
    }

    // Add the location to the first cluster having a point closer than 20, else to a new cluster
    public final List<List<NetLocation>> assignToCluster(NetLocation loc) {
        if (clusters == null) {
            clusters = new CopyOnWriteArrayList<List<NetLocation>>();
        }
        if (clusters.size() == 0) {
            List<NetLocation> cluster = new ArrayList<NetLocation>();
            cluster.add(loc);
            clusters.add(cluster);
            return clusters;
        } else {
            for (int i = 0; i < clusters.size(); i++) {
                for (NetLocation p : clusters.get(i)) {
                    // The new location joins the first cluster found in list order, even when a
                    // later cluster is nearer. Clusters are never merged.
                    if (GeoMath.distance(p.getLon(), p.getLat(), loc.getLon(), loc.getLat()) < 20) {
                        clusters.get(i).add(loc);
                        return clusters;
                    }
                }
            }
        }
        List<NetLocation> cluster = new ArrayList<NetLocation>();
        cluster.add(loc);
        clusters.add(cluster);
        return clusters;
    }

    // Time difference to the nearest GPS point at most 60 older than the key; 40 when there are no GPS points.
    public final long closestTimeDelta(NetLocation key, List<GPSInternalWrapper> gps) {
        if (gps == null || gps.size() <= 0) {
            return 40;
        }

        // Float.MAX_VALUE is only a starting value that any real distance beats. If every fix is
        // more than 60 older than the key, the delta stays 0.
        double minDist = Float.MAX_VALUE;
        long tsDelta = 0;
        int size = gps.size();
        for (int i = size - 1; i >= 0; i--) {
            long designateTimeStamp = key.getTimeStamp();
            long sensorWrapperTimeStamp = gps.get(i).timeStamp;
            long delta = designateTimeStamp - sensorWrapperTimeStamp;
            // Fixes newer than the key give a negative delta and are still considered.
            if (delta > 60) {
                continue;
            }
            double dist = GeoMath.distance(key.getLon(), key.getLat(), gps.get(i).lon, gps.get(i).lat);
            if (dist < minDist) {
                tsDelta = key.getTimeStamp() - gps.get(i).timeStamp;
                minDist = dist;
            }
        }
        return tsDelta;
    }

    public final VirtualLink createLink(NetLocation sNode, NetLocation eNode) {
        VirtualLink link = new VirtualLink();
        link.sNode = sNode;
        link.eNode = eNode;
        link.direction = (float) (Math.round(GeoMath.bearing(sNode.getLon(), sNode.getLat(), eNode.getLon(), eNode.getLat()) * 1000) / 1000.0);
        long timeStamp = sNode.tsIsValid() ? sNode.getTimeStamp() : eNode.getTimeStamp();
        link.timeStamp = timeStamp;
        // The id is built from the stamp and the rounded direction, so two links sharing both
        // overwrite each other in the links map.
        link.linkId = String.format("%d_%f_c", timeStamp, link.direction);
        return link;
    }

    public List<NetLocation> getPoints() {
        return points;
    }

}
