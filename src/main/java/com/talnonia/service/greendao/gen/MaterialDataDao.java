/*
 * Maps MaterialData objects to rows of the MATERIAL_DATA SQLite table for greenDAO's AbstractDao,
 * keyed by the Long id held in the _id column. createTable and dropTable run the DDL. The two
 * bindValues overloads write an entity's five fields into statement slots 1 to 5 for inserts and
 * updates. readKey and the readEntity methods turn cursor columns offset to offset+4 back into
 * objects. Properties, createTable, the binders and the readers all share one column order, so a
 * column added or moved must change in every one of them.
 */
package com.talnonia.service.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.talnonia.service.greendao.entity.MaterialData;

/** 
 * DAO for table "MATERIAL_DATA".
*/
public class MaterialDataDao extends AbstractDao<MaterialData, Long> {

    /**
     * Table name as SQL sees it; createTable and dropTable spell the same name quoted.
     */
    public static final String TABLENAME = "MATERIAL_DATA";

    /**
     * Properties of entity MaterialData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, marked by the true flag, and maps field id to column _id.
         * Each ordinal equals the cursor offset used by the readers and, plus one, the statement
         * slot used by the binders.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Material_name = new Property(1, String.class, "material_name", false, "MATERIAL_NAME");
        public final static Property Public_price = new Property(2, Double.class, "public_price", false, "PUBLIC_PRICE");
        public final static Property Receive_price = new Property(3, String.class, "receive_price", false, "RECEIVE_PRICE");
        public final static Property Apply_amount = new Property(4, Integer.class, "apply_amount", false, "APPLY_AMOUNT");
    }


    public MaterialDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Both constructors only hand their arguments to AbstractDao; this form also ties the DAO to
     * its DaoSession.
     */
    public MaterialDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is SQLite's rowid alias, so a row inserted with no _id
        // gets one assigned. RECEIVE_PRICE is TEXT while PUBLIC_PRICE is REAL, matching the String
        // and Double fields.
        db.execSQL("CREATE TABLE " + constraint + "\"MATERIAL_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MATERIAL_NAME\" TEXT," + // 1: material_name
                "\"PUBLIC_PRICE\" REAL," + // 2: public_price
                "\"RECEIVE_PRICE\" TEXT," + // 3: receive_price
                "\"APPLY_AMOUNT\" INTEGER);"); // 4: apply_amount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATERIAL_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MaterialData entity) {
        // Bindings are cleared first because a statement can be reused; a slot skipped below for a
        // null field then goes in as NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so SQLite picks the key on insert. For example, a new
        // entity gets rowid 7, and updateKeyAfterInsert stores 7 in it.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String material_name = entity.getMaterial_name();
        if (material_name != null) {
            stmt.bindString(2, material_name);
        }
 
        Double public_price = entity.getPublic_price();
        if (public_price != null) {
            stmt.bindDouble(3, public_price);
        }
 
        String receive_price = entity.getReceive_price();
        if (receive_price != null) {
            stmt.bindString(4, receive_price);
        }
 
        Integer apply_amount = entity.getApply_amount();
        if (apply_amount != null) {
            // The Integer is unboxed and widened to long, because bindLong is the integer binder.
            stmt.bindLong(5, apply_amount);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MaterialData entity) {
        // Same slots and null rules as the DatabaseStatement overload, here for the platform
        // SQLiteStatement; keep the two in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String material_name = entity.getMaterial_name();
        if (material_name != null) {
            stmt.bindString(2, material_name);
        }
 
        Double public_price = entity.getPublic_price();
        if (public_price != null) {
            stmt.bindDouble(3, public_price);
        }
 
        String receive_price = entity.getReceive_price();
        if (receive_price != null) {
            stmt.bindString(4, receive_price);
        }
 
        Integer apply_amount = entity.getApply_amount();
        if (apply_amount != null) {
            stmt.bindLong(5, apply_amount);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; a NULL _id gives a null key, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MaterialData readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. Each column is checked with isNull first
        // because the primitive getters cannot return null.
        MaterialData entity = new MaterialData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // material_name
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // public_price
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // receive_price
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // apply_amount
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MaterialData entity, int offset) {
        // Fills an existing entity in place, using the same offsets as the constructor form above,
        // so the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMaterial_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPublic_price(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setReceive_price(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setApply_amount(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MaterialData entity, long rowId) {
        // The rowid SQLite assigned becomes the entity's id, so a later update or delete of the
        // same object finds its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MaterialData entity) {
        // A null entity yields a null key rather than a dereference.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MaterialData entity) {
        // An entity counts as stored only once id is set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets update calls run on this table, matching rows by the _id key.
        return true;
    }
    
}
