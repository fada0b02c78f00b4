// Stand-in for the mini-program SDK's AIDL interface the host uses to reach a running applet (in-process binder).
package com.syvonix.lib.applet.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IFinAppAidlCallback extends IInterface {
    String DESCRIPTOR = "com.syvonix.lib.applet.ipc.IFinAppAidlCallback";

    void webSubscribeCallbackHandler(FinAppProcess process, String event, String params, int webviewId, IResultCallback callback) throws RemoteException;

    void serviceSubscribeCallbackHandler(FinAppProcess process, String event, String params, int webviewId, IResultCallback callback) throws RemoteException;

    void serviceEvaluateJavascript(FinAppProcess process, String js, IResultCallback callback) throws RemoteException;

    void getCurrentWebViewURL(FinAppProcess process, IResultCallback callback) throws RemoteException;

    void evaluateWebJavascript(FinAppProcess process, String events, String params) throws RemoteException;

    int getProcessId() throws RemoteException;

    void setUserId2(String userId) throws RemoteException;

    void capturePicture(FinAppProcess process, boolean isCompact, IBitmapCallback callback) throws RemoteException;

    void getPerformanceList2(IResultCallback callback) throws RemoteException;

    void reportPerformance(String type, String appPerformance) throws RemoteException;

    void moveTaskToFront() throws RemoteException;

    String getAppId() throws RemoteException;

    void syncApp() throws RemoteException;

    boolean ifLoadingStatusMoveTaskToFront(String appId) throws RemoteException;

    void releaseProcess(FinAppProcess process) throws RemoteException;

    void killDuplicateApplet(FinAppProcess process) throws RemoteException;

    void invokeAppletEvent(FinAppProcess process, String event, String params) throws RemoteException;

    void callAppletApi(FinAppProcess process, String apiName, String params, IResultCallback callback) throws RemoteException;

    boolean isWebViewAvailable(String pageId) throws RemoteException;

    String getFinAppInfoJson() throws RemoteException;

    void showGlobalTip(String title, String icon) throws RemoteException;

    /**
     * This Stub does not override onTransact, so it answers no calls from another process, unlike
     * an AIDL-generated Stub.
     */
    abstract class Stub extends Binder implements IFinAppAidlCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from another process gives null here, whereas AIDL-generated code wraps it in a
         * Proxy.
         */
        public static IFinAppAidlCallback asInterface(IBinder binder) {
            return binder == null ? null : (IFinAppAidlCallback) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
