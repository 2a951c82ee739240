/*
 * An empty holder class; it declares no view or presenter roles.
 */
package com.gartatix.ml.contract;

public class HostProfileContract {

}
