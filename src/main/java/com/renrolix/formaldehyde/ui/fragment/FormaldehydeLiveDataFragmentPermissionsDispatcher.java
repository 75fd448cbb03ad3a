/*
 * Makes FormaldehydeLiveDataFragment's readLocalData and writeLocalData wait until their runtime
 * permissions are held, asking through the fragment otherwise. readLocalDataWithCheck needs
 * storage plus location permissions, and writeLocalDataWithCheck needs only the two storage
 * permissions. Permissions are checked against the fragment's activity. They are requested through
 * the fragment itself, so the fragment must forward its result to onRequestPermissionsResult. On a
 * passing check, the saved arguments (save and saveFalg, or result) are replayed on the weakly
 * held fragment, and the pending slot is cleared either way.
 */
package com.renrolix.formaldehyde.ui.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class FormaldehydeLiveDataFragmentPermissionsDispatcher {
  /**
   * Codes 2 and 3 are this class's own keys for matching a result to its pending request in
   * onRequestPermissionsResult.
   */
  private static final int REQUEST_READLOCALDATA = 2;

  private static final String[] PERMISSION_READLOCALDATA = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

  private static GrantableRequest PENDING_READLOCALDATA;

  private static final int REQUEST_WRITELOCALDATA = 3;

  /**
   * Only the two storage permissions, unlike the four needed for reading.
   */
  private static final String[] PERMISSION_WRITELOCALDATA = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  /**
   * One pending write at a time. A newer call overwrites the stored result value before the answer
   * comes.
   */
  private static GrantableRequest PENDING_WRITELOCALDATA;

  private FormaldehydeLiveDataFragmentPermissionsDispatcher() {
  }

  static void readLocalDataWithCheck(FormaldehydeLiveDataFragment target, String save,
      boolean saveFalg) {
    // The check uses target.getActivity(), so it depends on the fragment being attached to an
    // activity at call time.
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_READLOCALDATA)) {
      target.readLocalData(save, saveFalg);
    } else {
      PENDING_READLOCALDATA = new FormaldehydeLiveDataFragmentPermissionsDispatcher.ReadLocalDataPermissionRequest(target, save, saveFalg);
      // Uses the fragment's requestPermissions so the result is delivered to the fragment's
      // callback rather than only to the activity's.
      target.requestPermissions(PERMISSION_READLOCALDATA, REQUEST_READLOCALDATA);
    }
  }

  static void writeLocalDataWithCheck(FormaldehydeLiveDataFragment target, double result) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_WRITELOCALDATA)) {
      target.writeLocalData(result);
    } else {
      // The double is captured now and passed unchanged to writeLocalData if permission is later
      // granted.
      PENDING_WRITELOCALDATA = new FormaldehydeLiveDataFragmentPermissionsDispatcher.WriteLocalDataPermissionRequest(target, result);
      target.requestPermissions(PERMISSION_WRITELOCALDATA, REQUEST_WRITELOCALDATA);
    }
  }

  /**
   * Must be called from the fragment's permission-result callback. Each case runs its pending call
   * only when the grant check passes, then nulls it.
   */
  static void onRequestPermissionsResult(FormaldehydeLiveDataFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_READLOCALDATA:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_READLOCALDATA != null) {
            PENDING_READLOCALDATA.grant();
          }
        }
        PENDING_READLOCALDATA = null;
        break;
      case REQUEST_WRITELOCALDATA:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_WRITELOCALDATA != null) {
            PENDING_WRITELOCALDATA.grant();
          }
        }
        PENDING_WRITELOCALDATA = null;
        break;
      default:
        break;
    }
  }

  /**
   * Keeps both read arguments until the permission answer arrives, holding the fragment weakly so
   * the static slot does not retain it.
   */
  private static final class ReadLocalDataPermissionRequest implements GrantableRequest {
    private final WeakReference<FormaldehydeLiveDataFragment> weakTarget;

    private final String save;

    private final boolean saveFalg;

    private ReadLocalDataPermissionRequest(FormaldehydeLiveDataFragment target, String save,
        boolean saveFalg) {
      this.weakTarget = new WeakReference<FormaldehydeLiveDataFragment>(target);
      this.save = save;
      this.saveFalg = saveFalg;
    }

    @Override
    public void proceed() {
      FormaldehydeLiveDataFragment target = weakTarget.get();
      // A collected fragment means there is nothing to ask from, so the call is skipped.
      if (target == null) return;
      target.requestPermissions(PERMISSION_READLOCALDATA, REQUEST_READLOCALDATA);
    }

    @Override
    public void cancel() {
    }

    /**
     * Replays the read with the original save and saveFalg values, provided the fragment still
     * exists.
     */
    @Override
    public void grant() {
      FormaldehydeLiveDataFragment target = weakTarget.get();
      if (target == null) return;
      target.readLocalData(save, saveFalg);
    }
  }

  /**
   * Same weak-target pattern as the read request, storing the single result value for
   * writeLocalData.
   */
  private static final class WriteLocalDataPermissionRequest implements GrantableRequest {
    private final WeakReference<FormaldehydeLiveDataFragment> weakTarget;

    private final double result;

    private WriteLocalDataPermissionRequest(FormaldehydeLiveDataFragment target, double result) {
      this.weakTarget = new WeakReference<FormaldehydeLiveDataFragment>(target);
      this.result = result;
    }

    @Override
    public void proceed() {
      FormaldehydeLiveDataFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_WRITELOCALDATA, REQUEST_WRITELOCALDATA);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      FormaldehydeLiveDataFragment target = weakTarget.get();
      if (target == null) return;
      target.writeLocalData(result);
    }
  }
}
