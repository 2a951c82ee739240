// Stand-in for UpdateAppUtils (com.vector.update_app, not served by any registry):
// the app's side of a version check: onBefore, parseJson, then hasNewApp or noNewApp, then
// onAfter.
package com.vector.update_app;

public abstract class UpdateCallback {

    protected abstract UpdateAppBean parseJson(String json);

    protected abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager);

    protected abstract void noNewApp(String error);

    protected void onBefore() {
    }

    protected void onAfter() {
    }
}
