// Stand-in for RongCloud IMKit (io.rong.imkit.IExtensionModule): a module that extends the chat input bar. This
// stand-in has no input bar, so a module declares nothing.
package io.rong.imkit;

public interface IExtensionModule {
}
