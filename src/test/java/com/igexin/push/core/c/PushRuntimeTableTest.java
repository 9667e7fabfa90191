package com.igexin.push.core.c;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.igexin.push.core.f;
import com.igexin.push.util.EncryptUtils;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushRuntimeTableTest {

    private static SQLiteDatabase run(com.igexin.push.b.d task, String name) {
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase(name, 0, null);
        task.d = db;
        task.a();
        return db;
    }

    private static Cursor row(SQLiteDatabase db, int id) {
        Cursor c = db.rawQuery("SELECT value FROM runtime WHERE id = ?",
                new String[] {String.valueOf(id)});
        assertTrue("row " + id, c.moveToFirst());
        return c;
    }

    private static void assertEncrypted(SQLiteDatabase db, int id, String text) {
        byte[] plain = text.getBytes(StandardCharsets.UTF_8);
        try (Cursor c = row(db, id)) {
            byte[] stored = c.getBlob(0);
            assertArrayEquals(EncryptUtils.getBytesEncrypted(plain), stored);
            assertFalse(Arrays.equals(plain, stored));
        }
    }

    private static long count(SQLiteDatabase db) {
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM runtime", null)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    @Test
    public void aaWritesPlainIdAndEncryptedValues() {
        SQLiteDatabase db = run(new aa(h.a()), "aa.db");
        try (Cursor c = row(db, 2)) {
            assertEquals(f.y, c.getString(0));
        }
        assertEncrypted(db, 1, String.valueOf(f.q_2));
        assertEncrypted(db, 20, f.r);
        assertEquals(3, count(db));
        db.close();
    }

    @Test
    public void acWritesEncryptedValuesAndReplacesRows() {
        SQLiteDatabase db = run(new ac(h.a()), "ac.db");
        assertEncrypted(db, 1, String.valueOf(f.q_2));
        assertEncrypted(db, 20, f.r);
        assertEquals(2, count(db));
        run(new ac(h.a()), "ac.db").close();
        assertEquals(2, count(db));
        db.close();
    }
}
