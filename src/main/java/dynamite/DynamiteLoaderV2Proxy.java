/*
 * Calls a remote IDynamiteLoaderV2 through the given IBinder, using the same write, send, read and
 * recycle steps as DynamiteLoaderProxy. Both methods write the same layout: wrapper, string, int,
 * then a second wrapper. They differ only in transaction code, 2 or 3, so swapping the codes would
 * call the other remote method with no layout error.
 */
package dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import w2.a_2;
import w2.b_2;

public final class DynamiteLoaderV2Proxy extends y2.a_2 {
    public DynamiteLoaderV2Proxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2", 4);
    }

    public final a_2 loadModuleV2(b_2 wrapper, String str, int i, b_2 extraWrapper) throws RemoteException {
        Parcel data = R();
        c3.a_2.c(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        c3.a_2.c(data, extraWrapper);
        Parcel reply = i(data, 2);
        a_2 result = a_2.a_3.W(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final a_2 loadModuleV2Fallback(b_2 wrapper, String str, int i, b_2 extraWrapper) throws RemoteException {
        Parcel data = R();
        c3.a_2.c(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        c3.a_2.c(data, extraWrapper);
        Parcel reply = i(data, 3);
        a_2 result = a_2.a_3.W(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
