// Stand-in for the ShareInstall SDK (com.sh.sdk.shareinstall, not on any registry): receives the
// install's invitation data as a JSON string.
package com.sh.sdk.shareinstall.listener;

public interface AppGetInfoListener {
    void onGetInfoFinish(String data);
}
