/*
 * Shows a file handed over through intent extras and sends it on to be turned into bill entries.
 * The file, its name and its byte size are read on creation and again on each new intent, and the
 * size is shown in b, kb, mb or g. Tapping the input text asks the presenter to upload the file.
 * The presenter answers through setBillInfo, which opens InputBillActivity through a launcher
 * registered in initView. A RESULT_OK from that screen, the title back button and the system back
 * press all go to FlutterSpineActivity and close this screen.
 */
package com.raldador.ttjz.ui.file_receive

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.InputBillInfo
import com.raldador.ttjz.databinding.ActivityFileReceiveBinding
import com.raldador.ttjz.flutter.FlutterSpineActivity
import com.raldador.ttjz.ui.input_bill.InputBillActivity
import com.raldador.ttjz.utils.LogUtil
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

class FileReceiveActivity : BasePresenterActivity<FileReceiveContract.MyPresenter, FileReceiveContract.MyView>(), FileReceiveContract.MyView {
    private var file: File? = null
    private var fileName: String? = null
    private var fileSize = 0L
    private lateinit var binding: ActivityFileReceiveBinding
    private lateinit var intentActivityResultLauncher: ActivityResultLauncher<Intent>

    override fun getContentView(): View {
        binding = ActivityFileReceiveBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        // The extras are read before the listeners and the launcher are set up, so the name and
        // size fields are filled when the screen first shows.
        readFileFromShare(intent)
        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "导入账单"

        //返回
        binding.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            startMainActivity()
        }

        binding.inputText.setOnClickListener { 
            clickOperate()
            // A null file is still passed on; the presenter then shows its upload-failed message.
            mPresenter.updateFile(file, file != null)
        }
        // Only RESULT_OK leaves this screen; any other result keeps it open so the user can try
        // again.
        intentActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
            if (result?.resultCode == Activity.RESULT_OK) {
                startMainActivity()
            }
        }
    }

    /**
     * The default back handling is replaced, so back always opens the main screen instead of just
     * closing this one.
     */
    override fun onBackPressed() {
        startMainActivity()
    }

    fun startMainActivity() {
        startActivity(Intent(this, FlutterSpineActivity::class.java))
        // Finishing keeps this screen out of the back stack once the main screen is open.
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        readFileFromShare(intent)
    }

    private fun readFileFromShare(intent: Intent?) {
        // A missing extra gives null here.
        file = intent?.getSerializableExtra("file") as File?
        fileName = intent?.getStringExtra("fileName")
        // The default 0 covers a missing extra, and the elvis covers a null intent, so an absent
        // size shows as "0b".
        fileSize = intent?.getLongExtra("fileSize", 0) ?: 0L
        LogUtil.d(msg = "file2: $fileName, $fileSize, ${file?.absolutePath}")
        binding.fileName.text = fileName
        // Each branch divides by its unit with two decimals, rounding half down; for example 1023
        // shows "1023b", 1024 shows "1.00kb" and 1536 shows "1.50kb".
        binding.fileSize.text = when {
            fileSize < 1024 -> {
                "${fileSize}b"
            }

            fileSize < 1024 * 1024 -> {
                BigDecimal(fileSize).divide(BigDecimal(1024), 2, RoundingMode.HALF_DOWN).toString() + "kb"
            }

            fileSize < 1024 * 1024 * 1024 -> {
                BigDecimal(fileSize).divide(BigDecimal(1024 * 1024), 2, RoundingMode.HALF_DOWN).toString() + "mb"
            }

            else -> {
                // Sizes of 1024 mb or more fall here.
                BigDecimal(fileSize).divide(BigDecimal(1024 * 1024 * 1024), 2, RoundingMode.HALF_DOWN).toString() + "g"
            }
        }

    }

    override fun setPresenter(): FileReceiveContract.MyPresenter {
        return FileReceivePresenter()
    }

    override fun setBillInfo(inputBillInfo: InputBillInfo) {
        // The bill info goes through MyApplication rather than as an intent extra.
        MyApplication.setInputBillInfo(inputBillInfo)
        val intent = Intent(this, InputBillActivity::class.java)
        intentActivityResultLauncher.launch(intent)
    }
}
