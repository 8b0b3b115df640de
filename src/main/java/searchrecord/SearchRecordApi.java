package searchrecord;

/** The search-record API under the package the city loader names: record.SearchRecordApi. */
public class SearchRecordApi extends record.SearchRecordApi {
}
