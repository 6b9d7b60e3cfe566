/*
 * Client-side proxy around an IBinder: transact sends a request parcel synchronously and returns
 * the reply after rethrowing any exception recorded in it.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzd implements zzf, IInterface {
    public final IBinder remote;

    public zzd(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final Parcel transact(Parcel parcel, int n) throws RemoteException {
        Parcel parcel2 = Parcel.obtain();
        try {
            // Flag 0 blocks until the reply is written; the request parcel is always recycled, the
            // reply only when a RuntimeException escapes, so on success the caller owns and
            // recycles it.
            this.remote.transact(n, parcel, parcel2, 0);
            parcel2.readException();
            return parcel2;
        } catch (RuntimeException runtimeException) {
            parcel2.recycle();
            throw runtimeException;
        } finally {
            parcel.recycle();
        }
    }
}
