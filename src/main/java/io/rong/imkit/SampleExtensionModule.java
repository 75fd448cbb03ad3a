package io.rong.imkit;

/**
 * The app's input bar module, registered by CheckMouse in place of the stock DefaultExtensionModule.
 * The IMKit here draws no input bar plugins, so it keeps the stock module's (empty) set.
 */
public class SampleExtensionModule extends DefaultExtensionModule {
}
