package pagerouter;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import spi.ServiceLoader;

/**
 * Page types of the pages that modules register (META-INF/services/pagerouter.PageTypeRouter$PageTypeResolver):
 * the first registered resolver that knows the page answers; null when none does.
 */
public final class PageTypeRouter {

    /** Page type of a module's own screens and fragments; null for pages it does not know. */
    public interface PageTypeResolver {

        String getActivityPageType(Activity activity);

        String getFragmentPageType(Fragment fragment);
    }

    private static final PageTypeRouter INSTANCE = new PageTypeRouter();

    private final PageTypeResolver resolver = of(registered(PageTypeResolver.class));

    private PageTypeRouter() {
    }

    public static PageTypeRouter getInstance() {
        return INSTANCE;
    }

    public PageTypeResolver getPageTypeResolver() {
        return resolver;
    }

    /** New instances of the registered implementations of a resolver type, in their listed order. */
    public static <R extends PageTypeResolver> List<R> registered(Class<R> type) {
        List<R> list = new ArrayList<>();
        for (R r : ServiceLoader.load(type)) {
            list.add(r);
        }
        return list;
    }

    /** One resolver over the given ones, asked in order. */
    public static PageTypeResolver of(List<? extends PageTypeResolver> resolvers) {
        return new PageTypeResolver() {
            @Override
            public String getActivityPageType(Activity activity) {
                for (PageTypeResolver r : resolvers) {
                    String type = r.getActivityPageType(activity);
                    if (type != null) {
                        return type;
                    }
                }
                return null;
            }

            @Override
            public String getFragmentPageType(Fragment fragment) {
                for (PageTypeResolver r : resolvers) {
                    String type = r.getFragmentPageType(fragment);
                    if (type != null) {
                        return type;
                    }
                }
                return null;
            }
        };
    }
}
