// Stand-in for the OA sign-in screen: there is no OA sign-in service here, so the screen closes at once without a sign-in.
package oa.activities;

import android.app.Activity;
import android.os.Bundle;

public class OALoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
