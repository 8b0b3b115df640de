package o70;

/** The host of the pay pages (the page container of one cashier screen). */
public interface PageHost extends page.PageHost {
}
