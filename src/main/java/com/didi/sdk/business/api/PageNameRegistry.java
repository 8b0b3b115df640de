package com.didi.sdk.business.api;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tracking names of pages: each business registers a resolver; the first name found wins. */
public final class PageNameRegistry {

    /** Names the pages (fragments) of one business; null for pages it does not know. */
    public interface Resolver {
        String getPageName(Fragment fragment);

        /** Names the business's screens; null for screens it does not know. */
        default String getPageName(android.app.Activity activity) {
            return null;
        }
    }

    /** Asks the registered resolvers in turn. */
    public final class Chain {
        public String resolvePageName(Fragment fragment) {
            for (Resolver r : resolvers) {
                String name = r.getPageName(fragment);
                if (name != null) {
                    return name;
                }
            }
            return null;
        }
    }

    private static final PageNameRegistry INSTANCE = new PageNameRegistry();

    private final List<Resolver> resolvers = new CopyOnWriteArrayList<>();
    private final Chain chain = new Chain();

    private PageNameRegistry() {
    }

    public static PageNameRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Resolver resolver) {
        if (resolver != null && !resolvers.contains(resolver)) {
            resolvers.add(resolver);
        }
    }

    public void unregister(Resolver resolver) {
        resolvers.remove(resolver);
    }

    public Chain getPageNameResolver() {
        return chain;
    }
}
