/*
 * greenDAO access object that stores CarPartInfoListJsonStr rows in CAR_PART_INFO_LIST_JSON_STR,
 * an autoincrement integer _id plus one text column holding a JSON string. Binding writes the id
 * only when set, so a new entity with a null id lets SQLite assign one, and updateKeyAfterInsert
 * copies that row id back into the entity. readKey, getKey and hasKey expose the id so it can
 * identify a row.
 */
package net.telvevio.xiaobihuan.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import net.telvevio.xiaobihuan.common.entity.CarPartInfoListJsonStr;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CAR_PART_INFO_LIST_JSON_STR".
*/
public class CarPartInfoListJsonStrDao extends AbstractDao<CarPartInfoListJsonStr, Long> {

    public static final String TABLENAME = "CAR_PART_INFO_LIST_JSON_STR";

    /**
     * Properties of entity CarPartInfoListJsonStr.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Marked as the primary key; its column is named _id, not ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property InfoJsonStr = new Property(1, String.class, "infoJsonStr", false, "INFO_JSON_STR");
    }


    public CarPartInfoListJsonStrDao(DaoConfig config) {
        super(config);
    }
    
    public CarPartInfoListJsonStrDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the SQLite row id, and AUTOINCREMENT keeps ids of deleted
        // rows from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"CAR_PART_INFO_LIST_JSON_STR\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"INFO_JSON_STR\" TEXT);"); // 1: infoJsonStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAR_PART_INFO_LIST_JSON_STR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CarPartInfoListJsonStr entity) {
        // A null id or text is left unbound, so clearing ensures it binds as NULL; for a new
        // entity a NULL id lets SQLite choose the next id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // The null check comes before unboxing the Long, which would throw for a new entity.
            stmt.bindLong(1, id);
        }
 
        String infoJsonStr = entity.getInfoJsonStr();
        if (infoJsonStr != null) {
            stmt.bindString(2, infoJsonStr);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CarPartInfoListJsonStr entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String infoJsonStr = entity.getInfoJsonStr();
        if (infoJsonStr != null) {
            stmt.bindString(2, infoJsonStr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // NULL in the id column maps to a null Long rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CarPartInfoListJsonStr readEntity(Cursor cursor, int offset) {
        // Columns are read in property order from offset: id first, then the text.
        CarPartInfoListJsonStr entity = new CarPartInfoListJsonStr( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // infoJsonStr
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CarPartInfoListJsonStr entity, int offset) {
        // Refills an existing object in place, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInfoJsonStr(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CarPartInfoListJsonStr entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity so later updates and deletes can
        // find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CarPartInfoListJsonStr entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CarPartInfoListJsonStr entity) {
        // Unlike getKey this dereferences the entity, so the argument must be non-null; false
        // means no id has been assigned yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
