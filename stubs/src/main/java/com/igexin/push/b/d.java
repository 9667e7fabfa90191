package com.igexin.push.b;

import android.database.sqlite.SQLiteDatabase;

/**
 * A plain stand-in for the push SDK's internals, which can't be had here: a database task. It holds
 * only what com.igexin.push.core.c.aa and ac use: the database they write to and the task's body.
 * The field is public so that whoever runs a task (here, a test) can hand it its database.
 */
public abstract class d {

    /** The database the task writes to; set before a() runs. */
    public SQLiteDatabase d;

    /** The task's body. */
    public abstract void a();
}
