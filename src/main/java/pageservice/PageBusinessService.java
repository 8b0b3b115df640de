package pageservice;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import spi.ServiceLoader;

/**
 * Services of the general pages (web and settings pages) that other modules ask for. The pages are
 * named by the resolvers registered in META-INF/services/pageservice.PageBusinessService$PageNameResolver.
 */
public final class PageBusinessService {

    /** Tracking name of a page; null for pages the resolver does not know. */
    public interface PageNameResolver {
        @Nullable
        String resolvePageName(@Nullable Fragment fragment);
    }

    private static final PageBusinessService INSTANCE = new PageBusinessService();

    private final List<PageNameResolver> resolvers = new ArrayList<>();
    private final PageNameResolver chain = fragment -> {
        for (PageNameResolver r : resolvers) {
            String name = r.resolvePageName(fragment);
            if (name != null) {
                return name;
            }
        }
        return null;
    };

    private PageBusinessService() {
        for (PageNameResolver r : ServiceLoader.load(PageNameResolver.class)) {
            resolvers.add(r);
        }
    }

    public static PageBusinessService getInstance() {
        return INSTANCE;
    }

    /** Asks the registered resolvers in turn; the first name wins. */
    public PageNameResolver getPageNameResolver() {
        return chain;
    }
}
