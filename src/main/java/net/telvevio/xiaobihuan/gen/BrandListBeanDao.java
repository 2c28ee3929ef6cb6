/*
 * greenDAO access object that maps BrandListBean to the BRAND_LIST_BEAN table, which has three
 * text columns and no primary key. The static methods create and drop the table, the two
 * bindValues overloads write an entity's fields into a statement, and the readEntity methods
 * rebuild an entity from a cursor row starting at a column offset. With no key column, readKey,
 * getKey and hasKey give no identity for any row.
 */
package net.telvevio.xiaobihuan.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import net.telvevio.xiaobihuan.common.entity.BrandListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BRAND_LIST_BEAN".
*/
public class BrandListBeanDao extends AbstractDao<BrandListBean, Void> {

    public static final String TABLENAME = "BRAND_LIST_BEAN";

    /**
     * Properties of entity BrandListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal matches the column position used by bindValues (ordinal plus one) and
         * readEntity (offset plus ordinal).
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Image = new Property(2, String.class, "image", false, "IMAGE");
    }


    public BrandListBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BrandListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets creation run on a database that already has the table without an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Plain TEXT columns without constraints, so duplicate rows and null fields are accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"BRAND_LIST_BEAN\" (" + //
                "\"ID\" TEXT," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"IMAGE\" TEXT);"); // 2: image
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BRAND_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BrandListBean entity) {
        // Null fields are skipped rather than bound, so clearing first keeps a reused statement
        // from carrying the previous entity's value; cleared parameters bind as SQL NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Parameter indexes start at 1, one more than the property ordinal.
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BrandListBean entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read.
        return null;
    }    

    @Override
    public BrandListBean readEntity(Cursor cursor, int offset) {
        // offset lets these columns start anywhere in the row, not only at column 0.
        BrandListBean entity = new BrandListBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // image
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BrandListBean entity, int offset) {
        // Overwrites every field of an existing object, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(BrandListBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * Without a key column every entity reports a null key, and hasKey below always answers false.
     */
    @Override
    public Void getKey(BrandListBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(BrandListBean entity) {
        // TODO
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
