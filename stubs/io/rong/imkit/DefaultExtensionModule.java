// Stand-in for RongCloud IMKit (io.rong.imkit.DefaultExtensionModule): the stock input bar module, registered by
// RongIM.init.
package io.rong.imkit;

public class DefaultExtensionModule implements IExtensionModule {
}
