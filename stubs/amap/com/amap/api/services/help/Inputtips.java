// Stand-in for the Amap input suggestions: there is no suggestion service here.
package com.amap.api.services.help;

import java.util.List;

public class Inputtips {
    public interface InputtipsListener { void onGetInputtips(List<?> tips, int code); }

    private InputtipsListener listener;

    public void setInputtipsListener(InputtipsListener listener) { this.listener = listener; }
}
