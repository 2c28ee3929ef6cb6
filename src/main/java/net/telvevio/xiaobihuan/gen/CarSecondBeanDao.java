/*
 * Maps CarSecondBean objects to and from the two-column CAR_SECOND_BEAN SQLite table through
 * greenDAO's AbstractDao. DaoMaster calls the static createTable and dropTable. The bindValues
 * pair writes an entity's fields into a prepared insert or update statement, and the two
 * readEntity forms build a new entity from a cursor row or refill an existing one. The table has
 * no primary key, so the key type is Void, and readKey, getKey and updateKeyAfterInsert all return
 * null.
 */
package net.telvevio.xiaobihuan.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import net.telvevio.xiaobihuan.common.entity.CarSecondBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CAR_SECOND_BEAN".
*/
public class CarSecondBeanDao extends AbstractDao<CarSecondBean, Void> {

    public static final String TABLENAME = "CAR_SECOND_BEAN";

    /**
     * Properties of entity CarSecondBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal used for cursor reads (offset + 0 for
         * id, offset + 1 for name); statement binding uses that ordinal plus one.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }


    public CarSecondBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CarSecondBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set the statement becomes CREATE TABLE IF NOT EXISTS "CAR_SECOND_BEAN"
        // (...), so calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CAR_SECOND_BEAN\" (" + //
                "\"ID\" TEXT," + // 0: id
                "\"NAME\" TEXT);"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAR_SECOND_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CarSecondBean entity) {
        // A statement can be reused across entities, so old bindings are cleared first; a null
        // field is then skipped and its column is stored as NULL rather than keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1, so id goes to parameter 1 and name to parameter 2, matching
            // the column order in createTable.
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CarSecondBean entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, so entities loaded by this DAO carry no
        // key.
        return null;
    }    

    @Override
    public CarSecondBean readEntity(Cursor cursor, int offset) {
        // Cursor columns are read at offset plus the property ordinal, so the same code works when
        // this table's columns start mid-row; with offset 3, id is column 3 and name is column 4.
        // SQL NULL becomes Java null.
        CarSecondBean entity = new CarSecondBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CarSecondBean entity, int offset) {
        // Overwrites both fields in place, so any earlier id or name on the entity is replaced,
        // including by null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(CarSecondBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(CarSecondBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(CarSecondBean entity) {
        // TODO
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update statements for this entity through
        // bindValues.
        return true;
    }
    
}
