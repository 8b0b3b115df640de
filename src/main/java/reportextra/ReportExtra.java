package reportextra;

import java.io.Serializable;

/** What a caller adds to a report beyond its fixed part; the report entry only carries it along. */
public class ReportExtra implements Serializable {
}
