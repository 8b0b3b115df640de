package payrecord;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The pay records of this run, by order id: what the pay pushes said about each order. */
public final class PayRecordStore {

    private static final PayRecordStore INSTANCE = new PayRecordStore();

    public final DataSource dataSource = new DataSource();

    public static PayRecordStore getInstance() {
        return INSTANCE;
    }

    /** One order's pay record: a pay push came for it. */
    public static final class PayRecord {
        public final String oid;

        public PayRecord(String oid) {
            this.oid = oid;
        }
    }

    /** Records keyed by order id; an empty id is not kept. */
    public static final class DataSource {
        private final Map<String, PayRecord> records = new ConcurrentHashMap<>();

        public PayRecord findByOid(String oid) {
            return oid == null ? null : records.get(oid);
        }

        public void save(PayRecord record) {
            if (record.oid != null && !record.oid.isEmpty()) {
                records.put(record.oid, record);
            }
        }
    }
}
