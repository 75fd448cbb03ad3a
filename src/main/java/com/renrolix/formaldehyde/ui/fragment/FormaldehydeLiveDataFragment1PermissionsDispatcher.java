/*
 * Gates three fragment data operations behind Android runtime permissions. Each WithCheck method
 * runs the fragment method at once when every permission in its array is already held. Otherwise
 * it asks the fragment to request those permissions under its own request code. The result only
 * comes back here if the fragment passes it to onRequestPermissionsResult, which uses the code to
 * choose the call to replay. The read and write calls keep their arguments in a static
 * GrantableRequest that holds the fragment weakly, while the read-all call has no arguments and is
 * re-invoked on the target given with the result.
 */
package com.renrolix.formaldehyde.ui.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class FormaldehydeLiveDataFragment1PermissionsDispatcher {
  /**
   * The request codes are the only link between a permission request and the switch in
   * onRequestPermissionsResult, so all three must stay distinct.
   */
  private static final int REQUEST_READLOCALDATA = 0;

  private static final int REQUEST_READALLLOCALDATA = 1;

  private static final int REQUEST_WRITELOCALDATA = 2;

  private static final String[] PERMISSION_READLOCALDATA = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

  /**
   * Only one pending read is held at a time; a second denied-path call overwrites the first.
   */
  private static GrantableRequest PENDING_READLOCALDATA;

  private static final String[] PERMISSION_READALLLOCALDATA = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

  private static final String[] PERMISSION_WRITELOCALDATA = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private static GrantableRequest PENDING_WRITELOCALDATA;

  private FormaldehydeLiveDataFragment1PermissionsDispatcher() {
  }

  static void readLocalDataWithCheck(FormaldehydeLiveDataFragment1 target, String save,
      boolean saveFalg) {
    // hasSelfPermissions is true only when all four permissions are granted, so holding the
    // storage ones alone still takes the request path.
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_READLOCALDATA)) {
      target.readLocalData(save, saveFalg);
    } else {
      // The arguments are captured now because the permission result arrives later, in a separate
      // callback.
      PENDING_READLOCALDATA = new ReadLocalDataPermissionRequest(target, save, saveFalg);
      target.requestPermissions(PERMISSION_READLOCALDATA, REQUEST_READLOCALDATA);
    }
  }

  static void readAllLocalDataWithCheck(FormaldehydeLiveDataFragment1 target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_READALLLOCALDATA)) {
      target.readAllLocalData();
    } else {
      target.requestPermissions(PERMISSION_READALLLOCALDATA, REQUEST_READALLLOCALDATA);
    }
  }

  static void writeLocalDataWithCheck(FormaldehydeLiveDataFragment1 target, double result) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_WRITELOCALDATA)) {
      target.writeLocalData(result);
    } else {
      PENDING_WRITELOCALDATA = new WriteLocalDataPermissionRequest(target, result);
      target.requestPermissions(PERMISSION_WRITELOCALDATA, REQUEST_WRITELOCALDATA);
    }
  }

  /**
   * Runs the deferred call only if verifyPermissions reports every entry of grantResults as
   * granted.
   */
  static void onRequestPermissionsResult(FormaldehydeLiveDataFragment1 target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_READLOCALDATA:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_READLOCALDATA != null) {
          PENDING_READLOCALDATA.grant();
        }
      }
      // Cleared whether the request was granted or denied, so a stale pending read is never
      // replayed by a later result.
      PENDING_READLOCALDATA = null;
      break;
      case REQUEST_READALLLOCALDATA:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.readAllLocalData();
      }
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
   * Holds the arguments of one deferred readLocalData call until its permissions are granted.
   */
  private static final class ReadLocalDataPermissionRequest implements GrantableRequest {
    /**
     * Held weakly so a pending request does not keep a destroyed fragment alive.
     */
    private final WeakReference<FormaldehydeLiveDataFragment1> weakTarget;

    private final String save;

    private final boolean saveFalg;

    private ReadLocalDataPermissionRequest(FormaldehydeLiveDataFragment1 target, String save,
        boolean saveFalg) {
      this.weakTarget = new WeakReference<FormaldehydeLiveDataFragment1>(target);
      this.save = save;
      this.saveFalg = saveFalg;
    }

    @Override
    public void proceed() {
      // Re-issues the same permission request if the fragment still exists.
      FormaldehydeLiveDataFragment1 target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_READLOCALDATA, REQUEST_READLOCALDATA);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      // A fragment collected before the result arrives makes this a no-op, and the captured
      // arguments are dropped.
      FormaldehydeLiveDataFragment1 target = weakTarget.get();
      if (target == null) return;
      target.readLocalData(save, saveFalg);
    }
  }

  /**
   * Carries the result value for one deferred writeLocalData call, with the same weak-reference
   * handling as the read request.
   */
  private static final class WriteLocalDataPermissionRequest implements GrantableRequest {
    private final WeakReference<FormaldehydeLiveDataFragment1> weakTarget;

    private final double result;

    private WriteLocalDataPermissionRequest(FormaldehydeLiveDataFragment1 target, double result) {
      this.weakTarget = new WeakReference<FormaldehydeLiveDataFragment1>(target);
      this.result = result;
    }

    @Override
    public void proceed() {
      FormaldehydeLiveDataFragment1 target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_WRITELOCALDATA, REQUEST_WRITELOCALDATA);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      FormaldehydeLiveDataFragment1 target = weakTarget.get();
      if (target == null) return;
      target.writeLocalData(result);
    }
  }
}
