package provider;

import com.didi.map.sdk.assistant.business.AssistantReporter;

/** The page id that assistant reports carry for a page name. */
public final class PageTypes {

    private PageTypes() {
    }

    public static String fromPage(String page) {
        if ("navi_page".equals(page)) {
            return AssistantReporter.PAGEID_SELFNAVIFATION;
        }
        if ("main_page".equals(page) || "page_cruise".equals(page)) {
            return AssistantReporter.PAGEID_SELFDRIVING;
        }
        return page;
    }
}
