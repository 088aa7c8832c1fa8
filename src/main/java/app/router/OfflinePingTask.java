/*
 * Small multipurpose task whose two fields mean different things depending on the constructor.
 * saveAndSchedule treats them as a ping store and a ping, zza as a cd0 source and an rh1 provider,
 * and iterate uses the payload as a wv1 splitter. Each method casts the fields, so it must be
 * called on an object built with the matching constructor.
 */
package app.router;

import app.core.i4;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;

import java.util.Iterator;

import p1.r_2;

import ipc.binder.cd0;
import ipc.binder.do1;
import ipc.binder.fl2;
import ipc.binder.gi1;
import ipc.binder.hl2;
import ipc.binder.iv1;
import ipc.binder.jv0;
import ipc.binder.k60;
import ipc.binder.n61;
import ipc.binder.no;
import ipc.binder.o61;
import ipc.binder.rh1;
import ipc.binder.wv1;
import ipc.binder.xc0;

import s1.c1_2;
import s1.m0_2;
import s1.q1_2;

public final class OfflinePingTask implements d, rh1, do1, jv0 {
    @Override
    public final void d(Object value) {
        hl2 result = (hl2) value;
    }

    public final Object context;

    public final Object payload;

    public OfflinePingTask(Object obj, Object obj2) {
        this.context = obj;
        this.payload = obj2;
    }

    /**
     * Unlike the other constructors, this one puts the first argument in payload and the name in
     * context.
     */
    public OfflinePingTask(i4 source, String name) {
        this.payload = source;
        this.context = name;
    }

    public OfflinePingTask(fl2 first, no second) {
        this.context = first;
        this.payload = second;
    }

    /**
     * The matcher is fixed to iv1.p; only the splitter comes from the caller.
     */
    public OfflinePingTask(wv1 splitter) {
        iv1 matcher = iv1.p;
        this.payload = splitter;
        this.context = matcher;
    }

    /**
     * Writes the ping as one row of offline_buffered_pings, storing event_state one lower than
     * ping.d, so a d of 1 is saved as 0. It then asks for a scheduler. If none is returned, the
     * row just waits. A RemoteException is logged rather than thrown, so the insert stands either
     * way.
     */
    @Override
    public final Object saveAndSchedule(Object obj) {
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        n61 pingStore = (n61) this.context;
        o61 ping = (o61) this.payload;
        pingStore.getClass();
        ContentValues contentValues = new ContentValues();
        contentValues.put("timestamp", Long.valueOf(ping.a));
        contentValues.put("gws_query_id", ping.b);
        contentValues.put("url", ping.c);
        contentValues.put("event_state", Integer.valueOf(ping.d - 1));
        sQLiteDatabase.insert("offline_buffered_pings", null, contentValues);
        q1_2 utilities = r_2.A.c;
        m0_2 scheduler = q1_2.F(pingStore.p);
        if (scheduler != null) {
            try {
                scheduler.zze(new p2.b_2(pingStore.p));
            } catch (RemoteException e) {
                c1_2.l("Failed to schedule offline ping sender.", e);
            }
        }
        return null;
    }

    @Override
    public final gi1 zza() {
        cd0 source = (cd0) this.context;
        rh1 provider = (rh1) this.payload;
        return new xc0(source.r, provider.zza(), source.E, source.F, source, new k60(1, source));
    }

    /**
     * Passes this object, whose context holds the matcher, to the splitter together with the text.
     */
    public final Iterator iterate(CharSequence charSequence) {
        return ((wv1) this.payload).b(this, charSequence);
    }
}
