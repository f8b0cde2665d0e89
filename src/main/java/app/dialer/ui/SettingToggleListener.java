/*
 * Persists the state of the settings switches. Kinds 0 to 4 each store isChecked under their own
 * boolean key, and kind 5 controls flashlight blinking, which can only be enabled when the
 * hardware and the permission allow it. Every handled branch casts the target to SettingsFragment,
 * so any other target type throws a ClassCastException.
 */
package app.dialer.ui;

import android.content.pm.PackageManager;
import android.widget.CompoundButton;
import android.widget.Toast;


import app.swipe.PrefsHelper;

import androidx.core.app.ActivityCompat;


public final class SettingToggleListener
    implements CompoundButton.OnCheckedChangeListener
{
  public final int kind;

  public final Object target;

  public SettingToggleListener(int kind, Object target)
  {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    int k = kind;
    Object t = target;

    switch (k)
    {
      case 0:
      {
        SettingsFragment fragment = (SettingsFragment) t;
        PrefsHelper.putBoolean(fragment.requireContext(), "swipe_bool_check", isChecked);
        break;
      }

      case 1:
      {
        SettingsFragment fragment = (SettingsFragment) t;
        PrefsHelper.putBoolean(fragment.requireContext(), "volume_bool_check", isChecked);
        break;
      }

      case 2:
      {
        SettingsFragment fragment = (SettingsFragment) t;
        PrefsHelper.putBoolean(fragment.requireContext(), "CALL_END_SHOW_FLAG_CHECK", isChecked);
        break;
      }

      case 3:
      {
        SettingsFragment fragment = (SettingsFragment) t;
        PrefsHelper.putBoolean(fragment.requireContext(), "VIBRATE_WHEN_CALL_ANSWERED", isChecked);
        break;
      }

      case 4:
      {
        SettingsFragment fragment = (SettingsFragment) t;
        PrefsHelper.putBoolean(fragment.requireContext(), "VIBRATE_WHEN_CALL_ENDS", isChecked);
        break;
      }

      case 5:
      {
        SettingsFragment fragment = (SettingsFragment) t;

        // Blinking is stored as true only when the device reports a camera flash and the CAMERA
        // permission is already granted; every other path while checking stores false and unchecks
        // the switch.
        if (isChecked)
        {
          PackageManager packageManager = fragment.requireContext().getPackageManager();
          boolean hasFlash = packageManager.hasSystemFeature("android.hardware.camera.flash");

          if (hasFlash)
          {
            // 0 is PackageManager.PERMISSION_GRANTED.
            if (ActivityCompat.checkSelfPermission(fragment.requireContext(), "android.permission.CAMERA") == 0)
            {
              PrefsHelper.putBoolean(fragment.requireContext(), "FLASH_LIGHT_BLINK_CHECK_FLAG", true);
            }
            else
            {
              String[] permissions = new String[] { "android.permission.CAMERA" };
              // A detached fragment throws here, so it never reaches requestPermissions and leaves
              // the switch unchanged.
              if (fragment.getHost() == null)
              {
                throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
              }


              // Queue the permission request through the fragment manager's launcher
              {
                fragment.requestPermissions(permissions, 100);
              }

              // The permission answer arrives later and is not awaited, so the switch goes back
              // off now. setChecked(false) on a checked button fires this listener again with
              // isChecked false, which also stores false through the branch at the bottom.
              buttonView.setChecked(false);
              PrefsHelper.putBoolean(fragment.requireContext(), "FLASH_LIGHT_BLINK_CHECK_FLAG", false);
              Toast.makeText(fragment.requireContext(), "Please allow camera permission to enable this feature.", Toast.LENGTH_SHORT).show();
            }
          }
          else
          {
            // When the device has no flash, the switch is forced back off and the feature is
            // stored as disabled.
            Toast.makeText(fragment.requireContext(), "Flashlight is not supported on this device.", Toast.LENGTH_SHORT).show();
            buttonView.setChecked(false);
            PrefsHelper.putBoolean(fragment.requireContext(), "FLASH_LIGHT_BLINK_CHECK_FLAG", false);
          }
        }
        else
        {
          // Turning the switch off needs no hardware or permission check.
          PrefsHelper.putBoolean(fragment.requireContext(), "FLASH_LIGHT_BLINK_CHECK_FLAG", false);
        }
        break;
      }

      // Any kind outside 0–5 was the Chip's own listener, which the library itself runs.
      default:
      {
        break;
      }
    }
  }
}
