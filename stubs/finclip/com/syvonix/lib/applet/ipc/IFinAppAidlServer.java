// Stand-in for the mini-program SDK's AIDL interface of the host side that applets call (in-process binder).
package com.syvonix.lib.applet.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

public interface IFinAppAidlServer extends IInterface {
    String DESCRIPTOR = "com.syvonix.lib.applet.ipc.IFinAppAidlServer";

    void registerCallback(IFinAppAidlCallback callback) throws RemoteException;

    void unregisterCallback(IFinAppAidlCallback callback) throws RemoteException;

    Map getActivityTransitionAnim() throws RemoteException;

    void getUserProfile(String appId, String finAppInfoJson, IpcCallback callback) throws RemoteException;

    void onPerformanceEvent(String appId, String performanceJson) throws RemoteException;

    abstract class Stub extends Binder implements IFinAppAidlServer {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from another process gives null here, whereas AIDL-generated code wraps it in a
         * Proxy.
         */
        public static IFinAppAidlServer asInterface(IBinder binder) {
            return binder == null ? null : (IFinAppAidlServer) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
