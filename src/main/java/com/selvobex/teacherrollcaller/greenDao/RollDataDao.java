/*
 * Maps RollData to the ROLL_DATA table for greenDAO. createTable declares six columns, bindValues
 * copies an entity's fields into an insert or update statement, and readEntity copies a cursor row
 * back. Column order is shared by Properties, the CREATE statement, the bind slots and the cursor
 * offsets, so all four must change together.
 */
package com.selvobex.teacherrollcaller.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selvobex.teacherrollcaller.Enity.MovieCastsConvert;
import com.selvobex.teacherrollcaller.Enity.RollData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table "ROLL_DATA", in the form greenDAO's generator writes.
 */
public class RollDataDao extends AbstractDao<RollData, Long> {

    public static final String TABLENAME = "ROLL_DATA";

    /**
     * Properties of entity RollData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position used for cursor reads; bind slots are one
         * higher because SQLite numbers parameters from 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Status = new Property(4, boolean.class, "status", false, "STATUS");
        public final static Property Data01 = new Property(5, String.class, "data01", false, "DATA01");
    }

    /**
     * A single converter serves both binding and reading the name list.
     */
    private final MovieCastsConvert data01Converter = new MovieCastsConvert();

    public RollDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true lets the call run against a database that already has the table without
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ROLL_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"TIME\" TEXT," + // 2: time
                "\"TYPE\" TEXT," + // 3: type
                "\"STATUS\" INTEGER NOT NULL ," + // 4: status
                "\"DATA01\" TEXT);"); // 5: data01
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RollData entity) {
        // Null fields are skipped below, so clearing first ensures their slots go in as NULL
        // instead of keeping a value from an earlier entity on a reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound, so SQLite assigns the next key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
        // The boolean is stored as 1 or 0, which is why the column can be NOT NULL.
        stmt.bindLong(5, entity.getStatus() ? 1L : 0L);
        List data01 = entity.getData01();
        if (data01 != null) {
            stmt.bindString(6, data01Converter.convertToDatabaseValue(data01));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RollData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor; the key is column 0
        // relative to it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RollData readEntity(Cursor cursor, int offset) {
        RollData entity = new RollData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RollData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Any non-zero value reads back as true.
        entity.setStatus(cursor.getShort(offset + 4) != 0);
        // A NULL column gives a null list, not an empty one.
        entity.setData01(cursor.isNull(offset + 5) ? null : data01Converter.convertToEntityProperty(cursor.getString(offset + 5)));
    }

    @Override
    protected final Long updateKeyAfterInsert(RollData entity, long rowId) {
        // Runs after an insert, so the caller's object carries its new id and a later
        // insertOrReplace updates that same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RollData entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RollData entity) {
        // A null id means the entity has no row key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
