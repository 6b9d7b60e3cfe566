// Stand-in for the interface of Google Play services' advertising id binder
// (play-services-ads-identifier), whose served version declares methods this project's zzd lacks;
// ad services are not rebuilt here.
package com.google.android.gms.internal.ads_identifier;

import android.os.IInterface;

public interface zzf extends IInterface {
}
