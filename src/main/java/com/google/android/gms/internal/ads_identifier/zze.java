/*
 * Abstract Binder base implementing IInterface, adding only a static int set to zero in a static
 * initializer.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.Binder;
import android.os.IInterface;

public abstract class zze extends Binder implements zzf, IInterface {
    public static final int a;

    static {
        a = 0;
    }
}
