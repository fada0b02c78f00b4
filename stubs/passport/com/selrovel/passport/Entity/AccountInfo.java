// Stand-in for the unified sign-in SDK's account: its linked third-party accounts.
package com.selrovel.passport.Entity;

import java.util.List;

public class AccountInfo {
    public List<ThirdParty> third_parties;

    public static class ThirdParty {
        public int auth_type;
    }
}
