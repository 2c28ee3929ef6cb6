/*
 * Maps EpcSubPartBean objects to rows of the EPC_SUB_PART_BEAN SQLite table for greenDAO: a Long
 * primary key in _id and fourteen text columns. One column order is repeated in every method: a
 * column's ordinal in Properties is its position in createTable and its cursor offset, and one
 * less than its statement bind index. greenDAO calls bindValues when writing, readKey and
 * readEntity when loading, and updateKeyAfterInsert after an insert to copy the new row id back
 * into the entity. A change to one column therefore has to be made in all of these together.
 */
package net.telvevio.xiaobihuan.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import net.telvevio.xiaobihuan.modules.epc.bean.EpcSubPartBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "EPC_SUB_PART_BEAN".
*/
public class EpcSubPartBeanDao extends AbstractDao<EpcSubPartBean, Long> {

    /**
     * Table name for the SQL below; it has to match the quoted name written out in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "EPC_SUB_PART_BEAN";

    /**
     * Properties of entity EpcSubPartBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property with the primary-key flag set, and it maps the entity
         * field id to the column _id rather than to an upper-case copy of its name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each Property gives ordinal, Java type, entity field name, primary-key flag and column
         * name; the ordinal must equal the column's position in createTable and its offset in
         * readEntity.
         */
        public final static Property Part_id = new Property(1, String.class, "part_id", false, "PART_ID");
        public final static Property Part_name = new Property(2, String.class, "part_name", false, "PART_NAME");
        public final static Property Part_order = new Property(3, String.class, "part_order", false, "PART_ORDER");
        public final static Property Quality_source = new Property(4, String.class, "quality_source", false, "QUALITY_SOURCE");
        public final static Property Part_num = new Property(5, String.class, "part_num", false, "PART_NUM");
        public final static Property Parts_imagepath = new Property(6, String.class, "parts_imagepath", false, "PARTS_IMAGEPATH");
        public final static Property Foursprice = new Property(7, String.class, "foursprice", false, "FOURSPRICE");
        public final static Property Parts_original = new Property(8, String.class, "parts_original", false, "PARTS_ORIGINAL");
        public final static Property Remark = new Property(9, String.class, "remark", false, "REMARK");
        public final static Property Part_img = new Property(10, String.class, "part_img", false, "PART_IMG");
        public final static Property Part_img_url = new Property(11, String.class, "part_img_url", false, "PART_IMG_URL");
        public final static Property Pic_sequence = new Property(12, String.class, "pic_sequence", false, "PIC_SEQUENCE");
        public final static Property Standard_name = new Property(13, String.class, "standard_name", false, "STANDARD_NAME");
        /**
         * Ordinal 14 is the last column, so a full row holds 15 values and binds at indexes 1 to
         * 15.
         */
        public final static Property Pic_path = new Property(14, String.class, "pic_path", false, "PIC_PATH");
    }


    /**
     * Builds a DAO with no session; DaoSession uses the two-argument form below instead.
     */
    public EpcSubPartBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used by DaoSession, which passes its own cloned config with the identity scope already set.
     */
    public EpcSubPartBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement succeeds on a database that already has the table;
        // without it, SQLite reports an error for an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here is the row layout that readEntity reads by offset, so a new column
        // must go at the same place in Properties, in both bindValues methods and in both
        // readEntity methods.
        db.execSQL("CREATE TABLE " + constraint + "\"EPC_SUB_PART_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PART_ID\" TEXT," + // 1: part_id
                "\"PART_NAME\" TEXT," + // 2: part_name
                "\"PART_ORDER\" TEXT," + // 3: part_order
                "\"QUALITY_SOURCE\" TEXT," + // 4: quality_source
                "\"PART_NUM\" TEXT," + // 5: part_num
                "\"PARTS_IMAGEPATH\" TEXT," + // 6: parts_imagepath
                "\"FOURSPRICE\" TEXT," + // 7: foursprice
                "\"PARTS_ORIGINAL\" TEXT," + // 8: parts_original
                "\"REMARK\" TEXT," + // 9: remark
                "\"PART_IMG\" TEXT," + // 10: part_img
                "\"PART_IMG_URL\" TEXT," + // 11: part_img_url
                "\"PIC_SEQUENCE\" TEXT," + // 12: pic_sequence
                "\"STANDARD_NAME\" TEXT," + // 13: standard_name
                "\"PIC_PATH\" TEXT);"); // 14: pic_path
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EPC_SUB_PART_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Writes entity fields into a prepared insert or update statement through greenDAO's Database
     * wrapper. Bind indexes are 1-based, so the field with Property ordinal n goes to index n + 1;
     * for example, pic_path, ordinal 14, binds at index 15.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, EpcSubPartBean entity) {
        // Clearing first matters because statements are reused: a null field is skipped below and
        // must read as SQL NULL, not as the value left over from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so on insert SQLite chooses the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String part_id = entity.getPart_id();
        if (part_id != null) {
            stmt.bindString(2, part_id);
        }
 
        String part_name = entity.getPart_name();
        if (part_name != null) {
            stmt.bindString(3, part_name);
        }
 
        String part_order = entity.getPart_order();
        if (part_order != null) {
            stmt.bindString(4, part_order);
        }
 
        String quality_source = entity.getQuality_source();
        if (quality_source != null) {
            stmt.bindString(5, quality_source);
        }
 
        String part_num = entity.getPart_num();
        if (part_num != null) {
            stmt.bindString(6, part_num);
        }
 
        String parts_imagepath = entity.getParts_imagepath();
        if (parts_imagepath != null) {
            stmt.bindString(7, parts_imagepath);
        }
 
        String foursprice = entity.getFoursprice();
        if (foursprice != null) {
            stmt.bindString(8, foursprice);
        }
 
        String parts_original = entity.getParts_original();
        if (parts_original != null) {
            stmt.bindString(9, parts_original);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }
 
        String part_img = entity.getPart_img();
        if (part_img != null) {
            stmt.bindString(11, part_img);
        }
 
        String part_img_url = entity.getPart_img_url();
        if (part_img_url != null) {
            stmt.bindString(12, part_img_url);
        }
 
        String pic_sequence = entity.getPic_sequence();
        if (pic_sequence != null) {
            stmt.bindString(13, pic_sequence);
        }
 
        String standard_name = entity.getStandard_name();
        if (standard_name != null) {
            stmt.bindString(14, standard_name);
        }
 
        String pic_path = entity.getPic_path();
        if (pic_path != null) {
            stmt.bindString(15, pic_path);
        }
    }

    /**
     * Same bindings as the method above, but for a raw Android SQLiteStatement. The base class may
     * call either method, so the two must stay identical in order and indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EpcSubPartBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String part_id = entity.getPart_id();
        if (part_id != null) {
            stmt.bindString(2, part_id);
        }
 
        String part_name = entity.getPart_name();
        if (part_name != null) {
            stmt.bindString(3, part_name);
        }
 
        String part_order = entity.getPart_order();
        if (part_order != null) {
            stmt.bindString(4, part_order);
        }
 
        String quality_source = entity.getQuality_source();
        if (quality_source != null) {
            stmt.bindString(5, quality_source);
        }
 
        String part_num = entity.getPart_num();
        if (part_num != null) {
            stmt.bindString(6, part_num);
        }
 
        String parts_imagepath = entity.getParts_imagepath();
        if (parts_imagepath != null) {
            stmt.bindString(7, parts_imagepath);
        }
 
        String foursprice = entity.getFoursprice();
        if (foursprice != null) {
            stmt.bindString(8, foursprice);
        }
 
        String parts_original = entity.getParts_original();
        if (parts_original != null) {
            stmt.bindString(9, parts_original);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }
 
        String part_img = entity.getPart_img();
        if (part_img != null) {
            stmt.bindString(11, part_img);
        }
 
        String part_img_url = entity.getPart_img_url();
        if (part_img_url != null) {
            stmt.bindString(12, part_img_url);
        }
 
        String pic_sequence = entity.getPic_sequence();
        if (pic_sequence != null) {
            stmt.bindString(13, pic_sequence);
        }
 
        String standard_name = entity.getStandard_name();
        if (standard_name != null) {
            stmt.bindString(14, standard_name);
        }
 
        String pic_path = entity.getPic_path();
        if (pic_path != null) {
            stmt.bindString(15, pic_path);
        }
    }

    /**
     * Reads only the key column at offset and gives null for SQL NULL, so callers can tell a
     * missing key apart from an id of 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EpcSubPartBean readEntity(Cursor cursor, int offset) {
        // Builds one entity from the cursor's current row, starting at column offset. The offset
        // lets the entity's columns sit after other columns, as in a joined query; with offset 3,
        // id comes from column 3 and pic_path from column 17. Each column is checked with isNull
        // first so that SQL NULL becomes Java null.
        EpcSubPartBean entity = new EpcSubPartBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // part_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // part_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // part_order
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // quality_source
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // part_num
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // parts_imagepath
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // foursprice
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // parts_original
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // remark
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // part_img
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // part_img_url
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // pic_sequence
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // standard_name
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // pic_path
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EpcSubPartBean entity, int offset) {
        // Overwrites every field of an existing entity in place, including fields whose column is
        // NULL, using the same offsets as the constructor form above. This lets an object that is
        // already held, for instance in the identity scope, be reloaded without building a new
        // one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPart_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPart_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPart_order(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setQuality_source(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPart_num(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setParts_imagepath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFoursprice(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setParts_original(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRemark(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPart_img(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPart_img_url(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPic_sequence(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStandard_name(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPic_path(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(EpcSubPartBean entity, long rowId) {
        // Called after an insert with the row id SQLite assigned. For an INTEGER PRIMARY KEY
        // column that row id is the _id value, so it is stored into the entity and returned as its
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EpcSubPartBean entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(EpcSubPartBean entity) {
        // An entity has a key only once its id is set, which after an insert happens in
        // updateKeyAfterInsert; save-style calls use this to choose between insert and update.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Fixed at true for every EpcSubPartBean; the base class reads this flag, and nothing here
        // varies it per entity.
        return true;
    }
}
