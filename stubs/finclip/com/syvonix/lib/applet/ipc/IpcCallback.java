// Stand-in for the mini-program SDK's AIDL callback of host calls (in-process binder); onFailure falls back to onError.
package com.syvonix.lib.applet.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IpcCallback extends IInterface {
    String DESCRIPTOR = "com.syvonix.lib.applet.ipc.IpcCallback";

    void onSuccess(String data) throws RemoteException;

    void onFailure(int code, String message) throws RemoteException;

    void onError(int code, String message) throws RemoteException;

    void onCancel() throws RemoteException;

    abstract class Stub extends Binder implements IpcCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from another process gives null here, whereas AIDL-generated code wraps it in a
         * Proxy.
         */
        public static IpcCallback asInterface(IBinder binder) {
            return binder == null ? null : (IpcCallback) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public void onFailure(int code, String message) throws RemoteException {
            onError(code, message);
        }

        @Override
        public void onError(int code, String message) throws RemoteException {
        }

        @Override
        public void onCancel() throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
