// Part of the backend stand-in (see BackendServer): wallets (coins, diamonds, beans).
package backend;

import backend.BackendServer.ApiError;

public class WalletApi {

    static void register(BackendServer s) {
        Store st = s.store;

        s.on("GET", "userWallet/(\\d+)", true, r -> {
            Store.User u = st.users.get(r.groups[1]);
            if (u == null) {
                throw new ApiError(404, "10007", "用户不存在");
            }
            return u.wallet;
        });
    }
}
