package activityhost;

import re0.ContainerHost;

/** The commute settings page as its containers see it: the address containers' host. */
public interface ActivityHost {

    interface Host extends ContainerHost.Host {
    }
}
