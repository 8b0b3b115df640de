package entity;

/** The stored POI list of one city: keyed by the city id, kept until save_end_time (ms). */
public class PoiList {
    private Long id;
    private long save_end_time;

    public PoiList() {
    }

    public PoiList(Long id, long save_end_time) {
        this.id = id;
        this.save_end_time = save_end_time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getSave_end_time() {
        return save_end_time;
    }

    public void setSave_end_time(long save_end_time) {
        this.save_end_time = save_end_time;
    }
}
