/*
 * Gates the RECORD_AUDIO permission for ChatActivity. The WithPermissionCheck extension runs
 * onRecordAudioPermissionResult at once when the permission is already held, and otherwise
 * requests it with request code 0. The activity must forward its results to
 * onRequestPermissionsResult, where a grant runs that same callback.
 */
@file:JvmName("ChatActivityPermissionsDispatcher")

package com.raldador.ttjz.ui.chat

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_ONRECORDAUDIOPERMISSIONRESULT = 0

private val PERMISSION_ONRECORDAUDIOPERMISSIONRESULT = arrayOf("android.permission.RECORD_AUDIO")

fun ChatActivity.onRecordAudioPermissionResultWithPermissionCheck() {
  if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ONRECORDAUDIOPERMISSIONRESULT)) {
    onRecordAudioPermissionResult()
  } else {
    ActivityCompat.requestPermissions(this, PERMISSION_ONRECORDAUDIOPERMISSIONRESULT, REQUEST_ONRECORDAUDIOPERMISSIONRESULT)
  }
}

fun ChatActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
  when (requestCode) {
    REQUEST_ONRECORDAUDIOPERMISSIONRESULT -> {
      if (PermissionUtils.verifyPermissions(*grantResults)) {
        onRecordAudioPermissionResult()
      } else {
        // A denial while a rationale may still be shown does nothing; only a permanent denial
        // reaches onRecordAudioNeverAskAgain.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_ONRECORDAUDIOPERMISSIONRESULT)) {
          onRecordAudioNeverAskAgain()
        }
      }
    }
  }
}
