/*
 * Maps Yield entities to the SQLite table YIELD for greenDAO, using an INTEGER PRIMARY KEY _id and
 * fifteen TEXT columns. Each column has a Properties constant whose ordinal is its cursor offset
 * and whose bind index is that ordinal plus one. createTable and dropTable manage the schema, and
 * the two bindValues overloads copy an entity into a prepared statement for writes. The readEntity
 * methods and readKey copy a cursor row back. After an insert the new row id reaches
 * updateKeyAfterInsert, so the column order in createTable, the Properties ordinals, the bind
 * indices and the Yield constructor arguments must stay in step.
 */
package com.talnonia.service.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talnonia.service.greendao.entity.Yield;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

public class YieldDao extends AbstractDao<Yield, Long> {

    /**
     * greenDAO reads this name for generated queries, but createTable and dropTable spell "YIELD"
     * out literally, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "YIELD";

    /**
     * Properties of entity Yield.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key (fourth argument true), kept in column _id as a
         * Long so an unsaved entity can carry null; ordinals 0 to 15 here are the offsets
         * readEntity adds to its offset argument.
         */
        public final static Property MId = new Property(0, Long.class, "mId", true, "_id");
        /**
         * Every other property is a nullable String in a TEXT column; adding a column needs a
         * constant here, a line in createTable, a bind in both bindValues overloads and a read in
         * both readEntity methods, all at the same position.
         */
        public final static Property Brandid = new Property(1, String.class, "brandid", false, "BRANDID");
        public final static Property Brandname = new Property(2, String.class, "brandname", false, "BRANDNAME");
        public final static Property Modelsname = new Property(3, String.class, "modelsname", false, "MODELSNAME");
        public final static Property Mpercent = new Property(4, String.class, "mpercent", false, "MPERCENT");
        public final static Property Mpercenttype = new Property(5, String.class, "mpercenttype", false, "MPERCENTTYPE");
        public final static Property Productid = new Property(6, String.class, "productid", false, "PRODUCTID");
        public final static Property Remark = new Property(7, String.class, "remark", false, "REMARK");
        public final static Property Servername = new Property(8, String.class, "servername", false, "SERVERNAME");
        public final static Property Serviceid = new Property(9, String.class, "serviceid", false, "SERVICEID");
        public final static Property Spercent = new Property(10, String.class, "spercent", false, "SPERCENT");
        public final static Property Spercenttype = new Property(11, String.class, "spercenttype", false, "SPERCENTTYPE");
        public final static Property Standardid = new Property(12, String.class, "standardid", false, "STANDARDID");
        public final static Property Standardname = new Property(13, String.class, "standardname", false, "STANDARDNAME");
        public final static Property Tspercent = new Property(14, String.class, "tspercent", false, "TSPERCENT");
        public final static Property Tspercenttype = new Property(15, String.class, "tspercenttype", false, "TSPERCENTTYPE");
    }


    /**
     * Builds the DAO without a session; the second constructor also passes a DaoSession to the
     * base class.
     */
    public YieldDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public YieldDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "YIELD" (...), so
        // running it against a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // In SQLite a column declared INTEGER PRIMARY KEY is the row id, so inserting a row whose
        // _id is NULL lets SQLite pick the next id, which is the value later handed to
        // updateKeyAfterInsert.
        db.execSQL("CREATE TABLE " + constraint + "\"YIELD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: mId
                "\"BRANDID\" TEXT," + // 1: brandid
                "\"BRANDNAME\" TEXT," + // 2: brandname
                "\"MODELSNAME\" TEXT," + // 3: modelsname
                "\"MPERCENT\" TEXT," + // 4: mpercent
                "\"MPERCENTTYPE\" TEXT," + // 5: mpercenttype
                "\"PRODUCTID\" TEXT," + // 6: productid
                "\"REMARK\" TEXT," + // 7: remark
                "\"SERVERNAME\" TEXT," + // 8: servername
                "\"SERVICEID\" TEXT," + // 9: serviceid
                "\"SPERCENT\" TEXT," + // 10: spercent
                "\"SPERCENTTYPE\" TEXT," + // 11: spercenttype
                "\"STANDARDID\" TEXT," + // 12: standardid
                "\"STANDARDNAME\" TEXT," + // 13: standardname
                "\"TSPERCENT\" TEXT," + // 14: tspercent
                "\"TSPERCENTTYPE\" TEXT);"); // 15: tspercenttype
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // ifExists false gives plain DROP TABLE "YIELD", which fails when the table is absent;
        // true turns that case into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YIELD\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Yield entity) {
        // A statement can be reused for many entities, and null fields below are skipped rather
        // than bound, so without clearing first a field that is null now would keep the previous
        // entity's value instead of being written as NULL.
        stmt.clearBindings();

        Long mId = entity.getMId();
        // Leaving parameter 1 unbound when mId is null writes NULL into _id, which makes SQLite
        // assign the key on insert.
        if (mId != null) {
            stmt.bindLong(1, mId);
        }

        String brandid = entity.getBrandid();
        if (brandid != null) {
            stmt.bindString(2, brandid);
        }

        String brandname = entity.getBrandname();
        if (brandname != null) {
            stmt.bindString(3, brandname);
        }

        String modelsname = entity.getModelsname();
        if (modelsname != null) {
            stmt.bindString(4, modelsname);
        }

        String mpercent = entity.getMpercent();
        if (mpercent != null) {
            stmt.bindString(5, mpercent);
        }

        String mpercenttype = entity.getMpercenttype();
        if (mpercenttype != null) {
            stmt.bindString(6, mpercenttype);
        }

        String productid = entity.getProductid();
        if (productid != null) {
            stmt.bindString(7, productid);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(8, remark);
        }

        String servername = entity.getServername();
        if (servername != null) {
            stmt.bindString(9, servername);
        }

        String serviceid = entity.getServiceid();
        if (serviceid != null) {
            stmt.bindString(10, serviceid);
        }

        String spercent = entity.getSpercent();
        if (spercent != null) {
            stmt.bindString(11, spercent);
        }

        String spercenttype = entity.getSpercenttype();
        if (spercenttype != null) {
            stmt.bindString(12, spercenttype);
        }

        String standardid = entity.getStandardid();
        if (standardid != null) {
            stmt.bindString(13, standardid);
        }

        String standardname = entity.getStandardname();
        if (standardname != null) {
            stmt.bindString(14, standardname);
        }

        String tspercent = entity.getTspercent();
        if (tspercent != null) {
            stmt.bindString(15, tspercent);
        }

        String tspercenttype = entity.getTspercenttype();
        if (tspercenttype != null) {
            // Index 16 is the last parameter and matches column ordinal 15 in createTable.
            stmt.bindString(16, tspercenttype);
        }
    }

    /**
     * Example: an entity with mId 7, brandid null and remark set binds 7 at index 1, leaves index
     * 2 NULL after clearBindings, and binds the remark at index 8.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Yield entity) {
        // Same layout as the SQLiteStatement overload: clearBindings() runs before any binding, then indices 1
        // to 16 are bound with nulls skipped. Change the two overloads together.
        stmt.clearBindings();

        Long mId = entity.getMId();
        if (mId != null) {
            stmt.bindLong(1, mId);
        }

        String brandid = entity.getBrandid();
        if (brandid != null) {
            stmt.bindString(2, brandid);
        }

        String brandname = entity.getBrandname();
        if (brandname != null) {
            stmt.bindString(3, brandname);
        }

        String modelsname = entity.getModelsname();
        if (modelsname != null) {
            stmt.bindString(4, modelsname);
        }

        String mpercent = entity.getMpercent();
        if (mpercent != null) {
            stmt.bindString(5, mpercent);
        }

        String mpercenttype = entity.getMpercenttype();
        if (mpercenttype != null) {
            stmt.bindString(6, mpercenttype);
        }

        String productid = entity.getProductid();
        if (productid != null) {
            stmt.bindString(7, productid);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(8, remark);
        }

        String servername = entity.getServername();
        if (servername != null) {
            stmt.bindString(9, servername);
        }

        String serviceid = entity.getServiceid();
        if (serviceid != null) {
            stmt.bindString(10, serviceid);
        }

        String spercent = entity.getSpercent();
        if (spercent != null) {
            stmt.bindString(11, spercent);
        }

        String spercenttype = entity.getSpercenttype();
        if (spercenttype != null) {
            stmt.bindString(12, spercenttype);
        }

        String standardid = entity.getStandardid();
        if (standardid != null) {
            stmt.bindString(13, standardid);
        }

        String standardname = entity.getStandardname();
        if (standardname != null) {
            stmt.bindString(14, standardname);
        }

        String tspercent = entity.getTspercent();
        if (tspercent != null) {
            stmt.bindString(15, tspercent);
        }

        String tspercenttype = entity.getTspercenttype();
        if (tspercenttype != null) {
            stmt.bindString(16, tspercenttype);
        }
    }

    @Override
    public Long getKey(Yield entity) {
        // A null entity yields a null key, and so does an unsaved entity whose mId is still null.
        if (entity != null) {
            return entity.getMId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Yield entity) {
        // Unlike getKey this dereferences entity directly, so a null entity throws
        // NullPointerException; it returns true only once mId is set, for example after
        // updateKeyAfterInsert.
        return entity.getMId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true; readEntity(Cursor, Yield, int) and updateKeyAfterInsert both write into
        // existing Yield objects through setters.
        return true;
    }

    /** @inheritdoc */
    @Override
    public Yield readEntity(Cursor cursor, int offset) {
        // getLong returns a primitive long and cannot report a missing value, so each column is
        // checked with isNull first to keep a NULL _id as null rather than a number. offset lets
        // the columns start later in a wider row: with offset 3, mId comes from column 3 and
        // tspercenttype from column 18.
        Yield entity = new Yield( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // mId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // brandid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // brandname
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // modelsname
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mpercent
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mpercenttype
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // productid
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // remark
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // servername
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // serviceid
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // spercent
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // spercenttype
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // standardid
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // standardname
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // tspercent
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // tspercenttype
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Yield entity, int offset) {
        // Overwrites every field of an existing object, so a NULL column clears the matching field
        // instead of leaving its old value.
        entity.setMId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBrandid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBrandname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setModelsname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMpercent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMpercenttype(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProductid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRemark(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setServername(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setServiceid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSpercent(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSpercenttype(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStandardid(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStandardname(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTspercent(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTspercenttype(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Yield entity, long rowId) {
        // Because _id is the INTEGER PRIMARY KEY, rowId equals the stored _id; saving an entity
        // with mId null that SQLite stores as row 12 sets mId to 12, after which hasKey returns
        // true.
        entity.setMId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0, with the same NULL-to-null rule as readEntity,
        // and builds no entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
