/*
 * Previews a bill's photos in a swipeable pager with optional delete and download buttons. start
 * packs the bill, the path list, the start index and the edit flag into the Intent. initIntent
 * copies these into vm, and initViews builds the pager and wires up the buttons. After that, vm's
 * LiveData drives the screen: refreshImgLD rebuilds the adapter, closePageLD finishes, loadingLD
 * shows or hides a loading dialog, and toastLD shows a snackbar.
 */
package com.raldador.ttjz.ui.bill_detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.raldador.ttjz.base.BaseVMActivity
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.databinding.ActivityPreviewPhotoBinding
import com.raldador.ttjz.utils.listener.SimpleOnPageChangeListener
import com.raldador.ttjz.widget.ConfirmDialog
import com.raldador.ttjz.widget.LoadingAlertDialog
import java.lang.ref.WeakReference

//图片预览
class PreviewPhotoNewActivity : BaseVMActivity<ActivityPreviewPhotoBinding, PreviewPhotoVM>() {
    companion object {

       /**
        * Does nothing when context is null; by default the preview opens on the first photo with
        * editing allowed.
        */
       fun start(context: Context?, bill: Bill?, photoPath: ArrayList<String>?,index:Int=0,isCanEdit:Boolean=true) {
            context ?: return
            val intent = Intent(context, PreviewPhotoNewActivity::class.java)
            intent.apply {
                putExtra("bill", bill)
                putExtra("photo_path", photoPath)
                putExtra("index", index)
                putExtra("isCanEdit", isCanEdit)
            }
            context.startActivity(intent)
        }
    }

    private var delImgDialog: WeakReference<ConfirmDialog>?= null
    private var loadingDialog: WeakReference<LoadingAlertDialog>?= null
    private var pagerAdapter:SamplePagerAdapter?=null


    private fun showLoadingDialog() {
        // Each call creates a new dialog and overwrites the reference, so dismissLoadingDialog
        // only reaches the latest one.
        loadingDialog = WeakReference(LoadingAlertDialog(this))
        loadingDialog?.get()?.show()
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.get()?.dismiss()
    }

    override fun initIntent() {
        vm.bill=intent.getParcelableExtra("bill")
        vm.index=intent.getIntExtra("index",0)
        // The page opened on is the one selected until the user swipes.
        vm.selIndex=vm.index
        // A missing extra leaves the list empty, and the paths are appended to vm's existing list
        // rather than replacing it.
        val pathList=intent.getSerializableExtra("photo_path") as ArrayList<String>? ?: arrayListOf()
        vm.photoPathStringList.addAll(pathList)
    }

    override fun initViews() {
        // When this is false, the delete and download buttons are hidden; a missing extra counts
        // as editable.
        val isCanEdit=intent.getBooleanExtra("isCanEdit",true)
        binding.apply {
            if(!isCanEdit){
                llDelete.visibility=View.GONE
                llDownload.visibility=View.GONE

            }else{
                llDelete.visibility=View.VISIBLE
                llDownload.visibility=View.VISIBLE
            }
            backImg.setOnClickListener { finish() }
            titleText.text = "图片预览"
            initAdapter()
            // This must follow initAdapter, because ViewPager ignores a current page until it has
            // an adapter with items.
            viewPager.currentItem = vm.index
            viewPager.addOnPageChangeListener(object :SimpleOnPageChangeListener(){
                override fun onPageSelected(position: Int) {
                    // Keeps vm.selIndex on the visible page so that a later refresh can return to
                    // it.
                    vm.selIndex=position
                }
            })
            llDelete.setOnClickListener { showDeleteDialog() }
            llDownload.setOnClickListener { vm.downloadCurrent() }
            initLiveData()
        }
    }

    private fun initAdapter() {
        // Runs again on every refreshImgLD emission, replacing the adapter so the pager reloads
        // vm.photoPathStringList from scratch.
        pagerAdapter=SamplePagerAdapter(this)
        pagerAdapter?.setList(vm.photoPathStringList)
        pagerAdapter?.setOnItemClick {
            binding.apply {
                val visible=layoutTitle.visibility
                // Both bars follow the title bar's state, so they toggle together.
                val visible2=if(visible==View.VISIBLE)View.GONE else View.VISIBLE
                clBottomBar.visibility=visible2
                layoutTitle.visibility=visible2
            }
        }
        binding.viewPager.adapter = pagerAdapter
        pagerAdapter?.notifyDataSetChanged()
    }

    private fun initLiveData() {
        vm.refreshImgLD.observe(this) {
            initAdapter()
            // ViewPager clamps this to the last page, so a selIndex of 3 over a rebuilt list of 3
            // paths lands on page 2.
            binding.viewPager.currentItem = vm.selIndex
        }
        vm.closePageLD.observe(this) {
            finish()
        }
        vm.loadingLD.observe(this) {
            if (it) showLoadingDialog()
            else dismissLoadingDialog()
        }
        vm.toastLD.observe(this) {
            showSnackBar(it.type, it.msg, null)
        }
    }


    private fun showDeleteDialog() {
        // Skips opening a second confirm dialog while one is still showing.
        if (delImgDialog?.get() != null) {
            if (delImgDialog?.get()?.isShowing == true) return
        }
        val dialog = ConfirmDialog()
        val bundle = Bundle()
        bundle.putString("content", "确定删除？")
        dialog.arguments = bundle
        dialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onSure() {
                dialog.dialog?.dismiss()
                vm.deleteImageCurrent()
            }

        })
        delImgDialog = WeakReference(dialog)
        delImgDialog?.get()?.show(this.supportFragmentManager)
    }


}
