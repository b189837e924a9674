/*
 * Maps Notice objects to the NOTICE table, whose three columns NOTICE_ID, USER_ID and FLAG include
 * no primary key, so the key type is Void. bindValues writes the fields into slots 1 to 3, and
 * readEntity reads them back from cursor offsets 0 to 2, in the same order as Properties and
 * createTable. Every key method returns null or false, so rows are reached by querying their
 * columns, never by a key.
 */
package com.talnonia.service.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.talnonia.service.greendao.entity.Notice;

/** 
 * DAO for table "NOTICE".
*/
public class NoticeDao extends AbstractDao<Notice, Void> {

    public static final String TABLENAME = "NOTICE";

    /**
     * Properties of entity Notice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * noticeId is an ordinary nullable text column, not a key, and createTable sets no unique
         * rule, so the same notice id can be stored more than once.
         */
        public final static Property NoticeId = new Property(0, String.class, "noticeId", false, "NOTICE_ID");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        /**
         * flag uses primitive int, so it has no null state; that matches the INTEGER NOT NULL
         * column.
         */
        public final static Property Flag = new Property(2, int.class, "flag", false, "FLAG");
    }


    public NoticeDao(DaoConfig config) {
        super(config);
    }
    
    public NoticeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only FLAG carries NOT NULL; the two text columns accept the NULL that the binders leave
        // for null fields.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTICE\" (" + //
                "\"NOTICE_ID\" TEXT," + // 0: noticeId
                "\"USER_ID\" TEXT," + // 1: userId
                "\"FLAG\" INTEGER NOT NULL );"); // 2: flag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Notice entity) {
        // Clearing first matters for the two text slots: a skipped null noticeId or userId must go
        // in as NULL, not as a value left over from an earlier row.
        stmt.clearBindings();
 
        String noticeId = entity.getNoticeId();
        if (noticeId != null) {
            stmt.bindString(1, noticeId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        // flag is always bound, widened from int to long, since its column refuses NULL.
        stmt.bindLong(3, entity.getFlag());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Notice entity) {
        // Same slots and rules as the DatabaseStatement overload; keep the two in step.
        stmt.clearBindings();
 
        String noticeId = entity.getNoticeId();
        if (noticeId != null) {
            stmt.bindString(1, noticeId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getFlag());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is never a key to read.
        return null;
    }    

    @Override
    public Notice readEntity(Cursor cursor, int offset) {
        // FLAG is read without an isNull check because the column is NOT NULL; the text columns
        // are checked so NULL stays null.
        Notice entity = new Notice( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // noticeId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.getInt(offset + 2) // flag
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Notice entity, int offset) {
        // Fills an existing entity with the same offsets as the constructor form above.
        entity.setNoticeId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFlag(cursor.getInt(offset + 2));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(Notice entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(Notice entity) {
        return null;
    }

    @Override
    public boolean hasKey(Notice entity) {
        // Notice has no primary key
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true even though hasKey is false for every Notice.
        return true;
    }
    
}
