/*
 * Calls a remote IDynamiteLoader through the IBinder given to the constructor. Each method writes
 * its arguments into the parcel from R() in a fixed order and sends it through i() with its own
 * transaction code. It then turns the reply's strong binder into an a_2 with a_2.a_3.W and
 * recycles the reply. The write order and the codes must match what the remote side reads, because
 * a Parcel is read back in the order it was written.
 */
package dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import w2.a_2;
import w2.b_2;

public final class DynamiteLoaderProxy extends y2.a_2 {
    public DynamiteLoaderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader", 4);
    }

    public final a_2 loadModule(b_2 wrapper, String str, int i) throws RemoteException {
        Parcel data = R();
        c3.a_2.c(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        Parcel reply = i(data, 2);
        a_2 result = a_2.a_3.W(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final a_2 loadModuleWithCreator(b_2 wrapper, String str, int i, b_2 extraWrapper) throws RemoteException {
        Parcel data = R();
        c3.a_2.c(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        c3.a_2.c(data, extraWrapper);
        Parcel reply = i(data, 8);
        a_2 result = a_2.a_3.W(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final a_2 loadModuleFallback(b_2 wrapper, String str, int i) throws RemoteException {
        Parcel data = R();
        c3.a_2.c(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        Parcel reply = i(data, 4);
        a_2 result = a_2.a_3.W(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final a_2 loadModuleWithVersion(b_2 wrapper, String str, boolean z, long j) throws RemoteException {
        Parcel data = R();
        c3.a_2.c(data, wrapper);
        data.writeString(str);
        // The boolean travels as an int, 1 for true and 0 for false, followed by the long.
        data.writeInt(z ? 1 : 0);
        data.writeLong(j);
        Parcel reply = i(data, 7);
        a_2 result = a_2.a_3.W(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
