/*
 * Runs SettingAddressActivity's readLocalData or readLocal only once four storage and location
 * runtime permissions are held, and asks the system for them otherwise. Each ...WithCheck call
 * either calls the activity method at once or saves a pending request that holds the address
 * argument, then asks for the permissions under request code 0 or 1. The activity must pass its
 * permission result on to onRequestPermissionsResult. That method replays the saved call when the
 * check passes and always clears the slot afterwards. Pending requests sit in static fields and
 * hold the activity only weakly, so a collected activity is skipped rather than called.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class SettingAddressActivityPermissionsDispatcher {
  /**
   * Matched by the first case in onRequestPermissionsResult, and must differ from
   * REQUEST_READLOCAL so the two flows can be told apart in that switch.
   */
  private static final int REQUEST_READLOCALDATA = 0;

  private static final String[] PERMISSION_READLOCALDATA = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

  /**
   * Holds at most one waiting readLocalData call. A second call made before the result arrives
   * replaces it, so only the latest address is run.
   */
  private static GrantableRequest PENDING_READLOCALDATA;

  private static final int REQUEST_READLOCAL = 1;

  private static final String[] PERMISSION_READLOCAL = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

  private static GrantableRequest PENDING_READLOCAL;

  private SettingAddressActivityPermissionsDispatcher() {
  }

  static void readLocalDataWithCheck(SettingAddressActivity target, String localAddress) {
    // The activity method runs directly only when all four permissions in the array are already
    // granted.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_READLOCALDATA)) {
      target.readLocalData(localAddress);
    } else {
      // The request is stored before the dialog is shown, because the result comes back later
      // through onRequestPermissionsResult.
      PENDING_READLOCALDATA = new SettingAddressActivityPermissionsDispatcher.ReadLocalDataPermissionRequest(target, localAddress);
      ActivityCompat.requestPermissions(target, PERMISSION_READLOCALDATA, REQUEST_READLOCALDATA);
    }
  }

  /**
   * Must be called from the activity's own permission-result callback with the same request code
   * and grant array, or pending calls never run.
   */
  static void onRequestPermissionsResult(SettingAddressActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_READLOCALDATA:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_READLOCALDATA != null) {
            PENDING_READLOCALDATA.grant();
          }
        }
        // Cleared whether the permissions were granted or denied. A denial therefore drops the
        // saved call, and a later result with the same code finds null and does nothing.
        PENDING_READLOCALDATA = null;
        break;
      case REQUEST_READLOCAL:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_READLOCAL != null) {
            PENDING_READLOCAL.grant();
          }
        }
        PENDING_READLOCAL = null;
        break;
      // Request codes from other permission requests are ignored here.
      default:
        break;
    }
  }

  static void readLocalWithCheck(SettingAddressActivity target, String localAddress) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_READLOCAL)) {
      target.readLocal(localAddress);
    } else {
      PENDING_READLOCAL = new SettingAddressActivityPermissionsDispatcher.ReadLocalPermissionRequest(target, localAddress);
      ActivityCompat.requestPermissions(target, PERMISSION_READLOCAL, REQUEST_READLOCAL);
    }
  }

  /**
   * Carries the address across the permission dialog so readLocalData can be called with it after
   * a grant.
   */
  private static final class ReadLocalDataPermissionRequest implements GrantableRequest {
    private final WeakReference<SettingAddressActivity> weakTarget;

    private final String localAddress;

    private ReadLocalDataPermissionRequest(SettingAddressActivity target, String localAddress) {
      // A weak reference lets the static pending field avoid keeping the activity alive. Once the
      // activity is collected, proceed and grant return without acting.
      this.weakTarget = new WeakReference<SettingAddressActivity>(target);
      this.localAddress = localAddress;
    }

    @Override
    public void proceed() {
      SettingAddressActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_READLOCALDATA, REQUEST_READLOCALDATA);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      SettingAddressActivity target = weakTarget.get();
      if (target == null) return;
      target.readLocalData(localAddress);
    }
  }

  /**
   * Same pattern as the class above, but for readLocal under request code 1.
   */
  private static final class ReadLocalPermissionRequest implements GrantableRequest {
    private final WeakReference<SettingAddressActivity> weakTarget;

    private final String localAddress;

    private ReadLocalPermissionRequest(SettingAddressActivity target, String localAddress) {
      this.weakTarget = new WeakReference<SettingAddressActivity>(target);
      this.localAddress = localAddress;
    }

    @Override
    public void proceed() {
      SettingAddressActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_READLOCAL, REQUEST_READLOCAL);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      SettingAddressActivity target = weakTarget.get();
      if (target == null) return;
      target.readLocal(localAddress);
    }
  }
}
