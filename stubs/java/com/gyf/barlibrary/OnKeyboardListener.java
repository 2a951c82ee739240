// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary, not served by any registry): soft keyboard shown/hidden.
package com.gyf.barlibrary;

public interface OnKeyboardListener {
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
