package je0;

import com.sdk.address.address.storage.auto.SingleCityDataEntityDao;
import com.sdk.address.fastframe.CollectionUtil;

import java.util.List;

import ke0.DaoSession;

import org.greenrobot.greendao.DaoException;

/**
 * 单个城市的POI列表,通过greenDAO存储
 */
public class SingleCityDataEntity {

    public Long id;
    public List<PoiEntity> poiList;
    public long createTime;
    public long updateTime;
    public String search_id;

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearchId() {
        return this.search_id;
    }

    public void setSearchId(String search_id) {
        this.search_id = search_id;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    public List<PoiEntity> getPoiList() {
        // Once loaded, the list is returned even if the entity is later detached; only an unloaded
        // list needs a session.
        if (poiList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both query; whichever assigns
            // first wins and the other result is dropped.
            List<PoiEntity> poiListNew = daoSession.getPoiEntityDao()
                    ._querySingleCityDataEntity_PoiList(id);
            // Locks on this, the same monitor as resetPoiList, so a reset cannot interleave with
            // the assignment.
            synchronized (this) {
                if (poiList == null) {
                    poiList = poiListNew;
                }
            }
        }
        return poiList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetPoiList() {
        poiList = null;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Reads the field directly and never triggers the lazy query, so an unloaded list prints
        // as "null".
        String result = "";
        if (!CollectionUtil.isEmpty(poiList)) {
            for (PoiEntity poi :
                    poiList) {
                // Only phone numbers are appended, with no separator, e.g. "123" and "456" give
                // "123456"; a null phone appends "null".
                result += poi.getPhone();
            }
        } else {
            result = "null";
        }
        return "SingleCityDataEntity{" +
                "id=" + id +
                ", poiList='" + result + '\'' +
                '}';
    }

    /**
     * poiList is not set here; it is loaded later through getPoiList.
     */
    public SingleCityDataEntity(Long id, long createTime, long updateTime,
            String search_id) {
        this.id = id;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.search_id = search_id;
    }

    public SingleCityDataEntity() {
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public Long getId() {
        return this.id;
    }

    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient SingleCityDataEntityDao myDao;

    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, after which delete, refresh and update throw.
        myDao = daoSession != null ? daoSession.getSingleCityDataEntityDao() : null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Without a DAO there is nothing to act on, so fail instead of silently skipping the
        // delete.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
