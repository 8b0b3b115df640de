package am;

import java.util.List;

/**
 * The outcome of the driver state detection: one item for each state found wrong, with what to
 * do about it (gson-friendly).
 */
public class DetectionResult {
    public List<Item> items;

    public static class Item {
        public int type;
        public String title;
        public String content;
        public Action action;

        public int type() {
            return type;
        }

        public String title() {
            return title;
        }

        public String content() {
            return content;
        }

        public Action action() {
            return action;
        }
    }

    /** The button of an item: its text and the page it opens. */
    public static class Action {
        public String buttonText;
        public String url;

        public String buttonText() {
            return buttonText;
        }

        public String url() {
            return url;
        }
    }
}
