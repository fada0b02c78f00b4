// Stand-in for the mini-program SDK's AIDL result callback (in-process binder: the Stub answers only local calls).
package com.syvonix.lib.applet.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IResultCallback extends IInterface {
    String DESCRIPTOR = "com.syvonix.lib.applet.ipc.IResultCallback";

    void onSuccess(String result) throws RemoteException;

    void onError(int code, String message) throws RemoteException;

    abstract class Stub extends Binder implements IResultCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from another process gives null here, whereas AIDL-generated code wraps it in a
         * Proxy.
         */
        public static IResultCallback asInterface(IBinder binder) {
            return binder == null ? null : (IResultCallback) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
