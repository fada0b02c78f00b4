// Stand-in for the private refreshlib: a refresh header drawn from a layout; subclass it for your own header.
package mandy.com.refreshlib.coreview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class RefreshHeader {
    protected final int layoutId;
    protected final int style;

    public RefreshHeader(int layoutId, int style) {
        this.layoutId = layoutId;
        this.style = style;
    }

    public View onCreateView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }
}
