/*
 * Maps annotated bean classes onto SQLite tables by reflection. createDb builds the helper; every
 * public call then goes through open, which issues CREATE TABLE IF NOT EXISTS for the bean's class
 * before returning the database. columns decides the column list for table creation, inserts and
 * queries alike. put and value convert between field values and ContentValues or Cursor columns
 * for the same set of types that sqlType accepts.
 */
package com.renrolix.formaldehyde.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.renrolix.formaldehyde.model.bean.FormaldehtdeDataBean;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库。Beans are mapped through their LiteOrm annotations: @Table names the table, every
 * non-static field not marked @Ignore is a column named by @Column (or the field name), and the
 * @PrimaryKey field is the key. A table is created the first time its class is used.
 */
public class DbUtils {

    /**
     * Set only by createDb and used by every other method, so createDb must run before any insert,
     * query or delete, or they fail with a NullPointerException.
     */
    private static SQLiteOpenHelper sHelper;

    public static void createDb(Context context, String dbName) {
        // The schema version is fixed at 1 and both callbacks are empty, because tables are
        // created on demand by open.
        sHelper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * 插入一条记录；自增主键为 0 时由数据库分配，并写回 bean。
     */
    public static synchronized void insert(Object bean) {
        // open is called on every insert, so a new bean class gets its table the first time it is
        // saved.
        SQLiteDatabase db = open(bean.getClass());
        ContentValues values = new ContentValues();
        Field autoKey = null;
        for (Field field : columns(bean.getClass())) {
            Object value = read(field, bean);
            PrimaryKey key = field.getAnnotation(PrimaryKey.class);
            // An auto-increment key holding null or 0 is left out of the row so SQLite assigns the
            // id. Any other value is inserted as given.
            if (key != null && key.value() == AssignType.AUTO_INCREMENT
                    && (value == null || ((Number) value).longValue() == 0)) {
                autoKey = field;
                continue;
            }
            put(values, columnName(field), value);
        }
        // SQLiteDatabase.insert returns -1 on failure. In that case the bean is left unchanged.
        long rowId = db.insert(tableName(bean.getClass()), null, values);
        if (autoKey != null && rowId != -1) {
            // rowId is a long, but Field.set on an int or Integer field needs an Integer, so the
            // id is narrowed for those key types.
            write(autoKey, bean, autoKey.getType() == int.class || autoKey.getType() == Integer.class
                    ? (Object) (int) rowId : (Object) rowId);
        }
    }

    public static synchronized <T> List<T> getQueryAll(Class<T> cla) {
        return query(cla, null, null);
    }

    /**
     * 检测数据中 create_time 不早于 createTime（yyyy-MM-dd HH:mm:ss）的记录。
     */
    public static synchronized List<FormaldehtdeDataBean> getQueryByWhere(String createTime) {
        // create_time is compared as text. That works because yyyy-MM-dd HH:mm:ss strings sort in
        // time order.
        return query(FormaldehtdeDataBean.class, "create_time >= ?", new String[]{createTime});
    }

    /**
     * 删除 getQueryByWhere(createTime) 查到的那些检测数据。
     */
    public static synchronized void deleteWhere(String createTime) {
        // Uses the same condition as getQueryByWhere, so it removes exactly the rows that call
        // would return.
        open(FormaldehtdeDataBean.class).delete(tableName(FormaldehtdeDataBean.class),
                "create_time >= ?", new String[]{createTime});
    }

    /**
     * 按主键删除列表中的每条记录。
     */
    public static synchronized void deleteList(List<?> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // The first element's class decides the table and key for the whole list, so every element
        // must be of that class.
        Class<?> cla = list.get(0).getClass();
        SQLiteDatabase db = open(cla);
        // Throws IllegalArgumentException before anything is deleted if the class has no
        // @PrimaryKey field.
        Field key = primaryKey(cla);
        String where = columnName(key) + " = ?";
        // All deletes run in one transaction; if any of them throws, endTransaction runs without
        // success and none are kept.
        db.beginTransaction();
        try {
            for (Object bean : list) {
                // The key value is bound as a string, which SQLite compares against the column
                // using the column's type affinity.
                db.delete(tableName(cla), where, new String[]{String.valueOf(read(key, bean))});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static <T> List<T> query(Class<T> cla, String where, String[] args) {
        List<T> list = new ArrayList<>();
        // A null column list selects every column; a null where clause selects every row.
        Cursor cursor = open(cla).query(tableName(cla), null, where, args, null, null, null);
        try {
            List<Field> fields = columns(cla);
            while (cursor.moveToNext()) {
                T bean = newInstance(cla);
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(columnName(field));
                    // A column missing from the table (index -1) or holding NULL leaves the field
                    // at its constructor default.
                    if (index >= 0 && !cursor.isNull(index)) {
                        write(field, bean, value(cursor, index, field.getType()));
                    }
                }
                list.add(bean);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static SQLiteDatabase open(Class<?> cla) {
        SQLiteDatabase db = sHelper.getWritableDatabase();
        // IF NOT EXISTS leaves an existing table unchanged, so a field added to a bean later gets
        // no column in an already created table.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(cla)).append(" (");
        List<Field> fields = columns(cla);
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            sql.append(i == 0 ? "" : ", ").append(columnName(field)).append(' ').append(sqlType(field.getType()));
            PrimaryKey key = field.getAnnotation(PrimaryKey.class);
            if (key != null) {
                // SQLite accepts AUTOINCREMENT only on an INTEGER PRIMARY KEY, which is what
                // sqlType gives int and long keys.
                sql.append(key.value() == AssignType.AUTO_INCREMENT ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
        }
        db.execSQL(sql.append(')').toString());
        return db;
    }

    private static String tableName(Class<?> cla) {
        Table table = cla.getAnnotation(Table.class);
        // Without @Table, the table name is the class's simple name.
        return table != null ? table.value() : cla.getSimpleName();
    }

    private static String columnName(Field field) {
        Column column = field.getAnnotation(Column.class);
        return column != null ? column.value() : field.getName();
    }

    /**
     * Fields stored as columns: non-static, not @Ignore, of a type sqlType knows.
     */
    private static List<Field> columns(Class<?> cla) {
        List<Field> list = new ArrayList<>();
        for (Field field : cla.getDeclaredFields()) {
            // Synthetic fields, such as an inner class's outer reference, are skipped. So is any
            // field whose type sqlType does not know, for example a List; those fields are neither
            // stored nor loaded.
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()
                    && field.getAnnotation(Ignore.class) == null && sqlType(field.getType()) != null) {
                // setAccessible lets private fields be read and written through read and write.
                field.setAccessible(true);
                list.add(field);
            }
        }
        return list;
    }

    private static Field primaryKey(Class<?> cla) {
        // Returns the first @PrimaryKey field that columns yields; a key field of a type sqlType
        // does not know is never found.
        for (Field field : columns(cla)) {
            if (field.getAnnotation(PrimaryKey.class) != null) {
                return field;
            }
        }
        throw new IllegalArgumentException(cla.getName() + " has no @PrimaryKey");
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        return null;
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else if (value instanceof Boolean) {
            // Booleans are stored as 1 or 0; value reads any non-zero integer back as true.
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Double || value instanceof Float) {
            // Floats are widened to double because ContentValues stores REAL columns as Double
            // here.
            values.put(column, ((Number) value).doubleValue());
        } else {
            // Every other accepted type is an int, long or their wrappers, all stored as long.
            values.put(column, ((Number) value).longValue());
        }
    }

    private static Object value(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        }
        if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        }
        if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        }
        if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        }
        // Only boolean fields reach this line, because columns admits no other types.
        return cursor.getInt(index) != 0;
    }

    private static Object read(Field field, Object bean) {
        try {
            return field.get(bean);
        } catch (IllegalAccessException e) {
            // Access errors are rethrown unchecked so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object bean, Object value) {
        try {
            field.set(bean, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> T newInstance(Class<T> cla) {
        try {
            // Each bean class needs a no-argument constructor; it may be private. Without one, the
            // query fails with IllegalStateException.
            Constructor<T> constructor = cla.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
