// Stand-in for the mini-program SDK's AIDL screenshot callback (in-process binder).
package com.syvonix.lib.applet.ipc;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IBitmapCallback extends IInterface {
    String DESCRIPTOR = "com.syvonix.lib.applet.ipc.IBitmapCallback";

    void onResult(Bitmap bitmap) throws RemoteException;

    abstract class Stub extends Binder implements IBitmapCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from another process gives null here, whereas AIDL-generated code wraps it in a
         * Proxy.
         */
        public static IBitmapCallback asInterface(IBinder binder) {
            return binder == null ? null : (IBitmapCallback) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
