package pageresolver;

import pagerouter.PageTypeRouter;

/**
 * Holds the page-type resolvers of the remaining modules, registered in
 * META-INF/services/pageresolver.PageResolverHolder$PageTypeResolver.
 */
public final class PageResolverHolder {

    /** Page type of a module's pages. */
    public interface PageTypeResolver extends PageTypeRouter.PageTypeResolver {
    }

    private static final PageResolverHolder INSTANCE = new PageResolverHolder();

    private final PageTypeRouter.PageTypeResolver resolver =
            PageTypeRouter.of(PageTypeRouter.registered(PageTypeResolver.class));

    private PageResolverHolder() {
    }

    public static PageResolverHolder getInstance() {
        return INSTANCE;
    }

    public PageTypeRouter.PageTypeResolver getPageTypeResolver() {
        return resolver;
    }
}
