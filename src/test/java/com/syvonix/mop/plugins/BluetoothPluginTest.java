/*
 * Sets Robolectric's Bluetooth adapter to enabled and on, then drives the applet's Bluetooth
 * plugin through its APIs manager. Opening the adapter raises a scope dialog that the test accepts
 * before checking errCode 0. The first test then reads the adapter state through the page bridge.
 * The second creates a BLE peripheral server, adds and removes one service, and closes the same
 * server, expecting errCode 0 each time. The dispatch helper clears the answer slot and idles the
 * looper, so each step reads only its own callback.
 */
package com.syvonix.mop.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.syvonix.lib.applet.AppletTestSupport;
import com.syvonix.lib.applet.interfaces.ICallback;
import com.syvonix.lib.applet.main.FinAppHomeActivity;
import com.syvonix.lib.applet.model.Event;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BluetoothPluginTest {
    @Test
    public void openAdapterAfterScopeThenReportState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before the adapter is touched, so the plugin's permission checks
        // pass.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        Shadows.shadowOf(adapter).setEnabled(true);
        // Both the enabled flag and the state are set, so the adapter reads as fully on.
        Shadows.shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);

        FinAppHomeActivity applet = AppletTestSupport.startApplet("demo");
        JSONObject[] open = new JSONObject[1];
        applet.getFinAppletContainer().getApisManager().dispatch(new Event("openBluetoothAdapter", "{}", "1"), new ICallback() {
            public void onSuccess(JSONObject r) { open[0] = r; }
            public void onFail(JSONObject r) { open[0] = r; }
            public void onFail() { }
            public void onCancel() { }
        });
        // Idling shows the scope dialog. Pressing its positive button and idling again delivers
        // the open result.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, open[0].getInt("errCode"));

        // This call goes through the page bridge, unlike the dispatch above, so it also covers the
        // JS path.
        JSONObject state = AppletTestSupport.call(applet, "getBluetoothAdapterState", new JSONObject());
        assertTrue(state.getBoolean("available"));
        // Discovery was never started, so discovering must be false.
        assertEquals(false, state.getBoolean("discovering"));
    }

    @Test
    public void removingAServiceKeepsThePeripheralServerForTheNextCall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The peripheral server calls additionally need the advertise permission, which the first
        // test does not grant.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        Shadows.shadowOf(adapter).setEnabled(true);
        Shadows.shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);

        FinAppHomeActivity applet = AppletTestSupport.startApplet("demo");
        JSONObject[] open = new JSONObject[1];
        dispatch(applet, "openBluetoothAdapter", new JSONObject(), open);
        // The helper's own idle has already shown the scope dialog. Pressing positive and idling
        // again fills open[0].
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, open[0].getInt("errCode"));

        JSONObject[] answer = new JSONObject[1];
        dispatch(applet, "createBLEPeripheralServer", new JSONObject(), answer);
        // The id from create is reused for every later call. They must all address the same
        // server.
        String serverId = answer[0].getString("serverId");
        // The same UUID string is used as the service's uuid when adding and as serviceId when
        // removing, so both refer to one service.
        String serviceId = "0000180d-0000-1000-8000-00805f9b34fb";
        dispatch(applet, "addBLEPeripheralService", new JSONObject().put("serverId", serverId)
                .put("service", new JSONObject().put("uuid", serviceId).put("characteristics", new JSONArray())), answer);
        assertEquals(0, answer[0].getInt("errCode"));
        dispatch(applet, "removeBLEPeripheralService", new JSONObject().put("serverId", serverId).put("serviceId", serviceId), answer);
        assertEquals(0, answer[0].getInt("errCode"));

        // Closing with the same serverId after the removal must still succeed, which shows the
        // server outlived the service removal.
        dispatch(applet, "closeBLEPeripheralServer", new JSONObject().put("serverId", serverId), answer);
        assertEquals(0, answer[0].getInt("errCode"));
    }

    /**
     * Resets the slot first so a callback that never comes shows as null rather than as the
     * previous call's answer. The no-argument fail and cancel callbacks also leave it null. Only
     * answers delivered by the time the main looper is idle are seen.
     */
    private static void dispatch(FinAppHomeActivity applet, String event, JSONObject params, JSONObject[] answer) {
        answer[0] = null;
        applet.getFinAppletContainer().getApisManager().dispatch(new Event(event, params.toString(), "1"), new ICallback() {
            public void onSuccess(JSONObject r) { answer[0] = r; }
            public void onFail(JSONObject r) { answer[0] = r; }
            public void onFail() { }
            public void onCancel() { }
        });
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
