// Stand-in for the mini-program SDK's per-applet performance records and their listeners.
package com.syvonix.lib.applet.sdk.api;

import com.syvonix.lib.applet.interfaces.FinCallback;
import com.syvonix.lib.applet.sdk.model.Performance;

import java.util.List;

public interface IAppletPerformanceManager {
    void addPerformance(Performance performance);

    void addPerformanceListener(List<String> entryTypes, PerformanceListener performanceListener);

    List<Performance> getPerformanceList();

    void getPerformanceList(FinCallback<List<Performance>> callback);

    void removePerformanceListener(PerformanceListener performanceListener);

    void traceEventStart(Performance performance);

    void traceEventEnd(Performance performance);

    interface PerformanceListener {
        void onPerformanceEvents(List<Performance> performances);
    }
}
