package k70;

/** The error a pay page frame shows (handed to PayPageView.setErrorInfo; no member is read in the tree). */
public class ErrorInfo {
}
