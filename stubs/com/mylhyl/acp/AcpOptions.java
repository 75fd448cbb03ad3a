// Stand-in for Acp (com.mylhyl.acp): the permissions one request asks for.
package com.mylhyl.acp;

public final class AcpOptions {

    private final String[] mPermissions;

    private AcpOptions(String[] permissions) {
        mPermissions = permissions;
    }

    String[] getPermissions() {
        return mPermissions;
    }

    public static class Builder {
        private String[] mPermissions = new String[0];

        public Builder setPermissions(String... permissions) {
            mPermissions = permissions;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(mPermissions);
        }
    }
}
