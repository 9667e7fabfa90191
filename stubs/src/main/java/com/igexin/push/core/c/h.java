package com.igexin.push.core.c;

import android.database.sqlite.SQLiteDatabase;

import com.igexin.push.util.EncryptUtils;

import java.nio.charset.StandardCharsets;

/**
 * A plain stand-in for the push SDK's internals, which can't be had here. It holds only what
 * aa and ac call: the instance, writes of one row each to the runtime table, the encryption of a
 * text, and f(), which aa calls when its writes are done.
 *
 * <p>The table is {@code runtime (id INTEGER PRIMARY KEY, value)}: one row per id, replaced when
 * written again. The value column has no declared type, so a text stays text and bytes stay a blob.
 */
public class h {

    static final String TABLE = "runtime";

    private static final h INSTANCE = new h();

    private h() {
    }

    public static h a() {
        return INSTANCE;
    }

    /** Writes the text value of row id. */
    static void access$10200(h self, SQLiteDatabase db, int id, String value) {
        write(db, id, value);
    }

    /** Writes the bytes value of row id. */
    static void access$11600(h self, SQLiteDatabase db, int id, byte[] value) {
        write(db, id, value);
    }

    /** The text's UTF-8 bytes, encrypted with EncryptUtils; null for null. */
    static byte[] access$11800(h self, String text) {
        return text == null ? null
                : EncryptUtils.getBytesEncrypted(text.getBytes(StandardCharsets.UTF_8));
    }

    private static void write(SQLiteDatabase db, int id, Object value) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (id INTEGER PRIMARY KEY, value)");
        db.execSQL("INSERT OR REPLACE INTO " + TABLE + " (id, value) VALUES (?, ?)",
                new Object[] {id, value});
    }

    /**
     * Called by aa after its writes. Each write above is complete when it returns and nothing in
     * the callers asks for more (no cache, listener or follow-up), so the stand-in does nothing.
     */
    void f() {
    }
}
