// Stand-in for RongCloud IMKit (io.rong.imkit.RongExtensionManager): the registered input bar modules.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

/**
 * Empty until RongIM.init, which replaces any registered modules with one new default module.
 */
public class RongExtensionManager {

    private static final RongExtensionManager sInstance = new RongExtensionManager();

    private final List<IExtensionModule> mModules = new ArrayList<>();

    public static RongExtensionManager getInstance() {
        return sInstance;
    }

    void reset() {
        mModules.clear();
        mModules.add(new DefaultExtensionModule());
    }

    public List<IExtensionModule> getExtensionModules() {
        return mModules;
    }

    public void registerExtensionModule(IExtensionModule module) {
        mModules.add(module);
    }

    public void unregisterExtensionModule(IExtensionModule module) {
        mModules.remove(module);
    }
}
