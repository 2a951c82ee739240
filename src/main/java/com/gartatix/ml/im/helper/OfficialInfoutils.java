/*
 * Lazily created singleton that caches the official account list and answers whether an account is
 * official. The first getInstance call starts the network request from the constructor; until its
 * callback arrives, or when parsing returns null, lookups scan an empty list and return null or
 * false.
 */
package com.gartatix.ml.im.helper;

import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultCallback;
import com.gartatix.ml.bean.OfficialUser;
import com.gartatix.ml.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 官方账号：首次使用时从服务端取官方账号列表并缓存
 */
public class OfficialInfoutils {

    private static OfficialInfoutils instance;
    private List<OfficialUser> officialUsers = new ArrayList<>();

    private OfficialInfoutils() {
        OkgoRequest.getOfficialUser(new ResultCallback() {
            @Override
            public void onResult(String json) {
                List<OfficialUser> list = GsonUtil.GsonToList(json, OfficialUser.class);
                if (list != null) {
                    // The whole list is replaced, not merged, so the field always holds one
                    // complete result.
                    officialUsers = list;
                }
            }
        });
    }

    public static synchronized OfficialInfoutils getInstance() {
        if (instance == null) {
            instance = new OfficialInfoutils();
        }
        return instance;
    }

    public boolean isOfficialUser(String account) {
        return getOfficialUser(account) != null;
    }

    public OfficialUser getOfficialUser(String account) {
        for (OfficialUser user : officialUsers) {
            // Entries with a null user id are skipped, and a null account never matches.
            if (user.getUserId() != null && user.getUserId().equals(account)) {
                return user;
            }
        }
        return null;
    }
}
