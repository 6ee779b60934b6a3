/*
 * A full-height dialog that shows the current ledger's name and lets the user confirm it, close
 * the dialog, or pick a different private ledger through ChooseLedgerDialog. The starting ledger
 * comes from the "ledger" Parcelable argument. A selection in the chooser replaces mLedger and the
 * label, so onSure reports the latest choice. The chooser is held through a weak reference, which
 * stops a second chooser opening while one is showing.
 */
package com.raldador.ttjz.widget

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.raldador.ttjz.R
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.databinding.LayoutEditInputBillLedgerlBinding
import com.raldador.ttjz.ui.ledger_manager.LedgerManagerActivity
import com.raldador.ttjz.utils.Configs
import java.lang.ref.WeakReference

class EditInputBillLedgerDialog : BaseDialogFragment<LayoutEditInputBillLedgerlBinding>() {
    private var mLedger: Ledger? = null
    /**
     * Lets the dialog reach the chooser without keeping it alive. It is used both to skip
     * reopening and to dismiss the chooser from its callbacks.
     */
    private var chooseLedgerDialog: WeakReference<ChooseLedgerDialog>? = null
    var listener: ConfirmListener? = null
    fun setListener(listener: ConfirmListener?) = apply { this.listener = listener }

    override fun getInflate(): (LayoutInflater) -> LayoutEditInputBillLedgerlBinding {
        return LayoutEditInputBillLedgerlBinding::inflate
    }

    override fun onClick(p0: View?) {

    }

    override fun setListeners() {

    }

    override fun init() {
        arguments?.let {
            mLedger = it.getParcelable("ledger")
        }
        setGravity(Gravity.CENTER)
        setWindowAnimations(R.style.dialog_anim_center_scale)
        setDialogCancelable(false)
        setDimAmount(0.0f)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        binding.run {
            accountNameText.text = mLedger?.name
            closeImg.setOnClickListener {
                clickOperate()
                listener?.close()
            }
            sureText.setOnClickListener {
                clickOperate()
                listener?.onSure(mLedger)
            }
            view3.setOnClickListener {
                clickOperate()
                clickChooseLedger()
            }
        }
    }

    private fun clickChooseLedger() {
        // Repeated taps on view3 while a chooser is showing do nothing.
        if (chooseLedgerDialog?.get()?.isShowing == true) return
        val ledgerDialog = ChooseLedgerDialog()
        val argument = Bundle()
        // Falls back to id 1 when no ledger argument was given.
        argument.putInt("ledgerId", mLedger?.id ?: 1)
        argument.putInt("type", 0)
        argument.putInt("onlySelect", 1)
        // Only non-public ledgers from the app-wide list are offered. If the app or its list is
        // null, an empty list is passed.
        val list = MyApplication.app?.ledgerList ?: arrayListOf()
        val privateArrayList = arrayListOf<Ledger>()
        list.map {
            if (!it.isPublic) {
                privateArrayList.add(it)
            }
        }
        argument.putParcelableArrayList("ledgerList", privateArrayList)
        ledgerDialog.arguments = argument
        ledgerDialog.listener = object : ChooseLedgerDialog.ChooserListener {
            // Dismisses the chooser before updating the label, so the next tap on view3 can open a
            // new one.
            override fun onSelected(ledger: Ledger) {
                chooseLedgerDialog?.get()?.dismiss()
                setLedgerInfo(ledger)
            }

            override fun onClickAdd() {
                chooseLedgerDialog?.get()?.dismiss()
                val loginBean = Configs.getInstance()
                    .decodeParcelable("loginInfo", LoginInfo::class.java)
                loginBean?.user
                // Opens the ledger manager screen from the chooser's activity after asking the
                // chooser to dismiss.
                ledgerDialog.startActivity(
                    Intent(
                        ledgerDialog.requireActivity(),
                        LedgerManagerActivity::class.java
                    )
                )
            }

            override fun lookAll() {

            }
        }
        // Assigned before show so the guard in this method sees the new chooser.
        chooseLedgerDialog = WeakReference(ledgerDialog)
        chooseLedgerDialog?.get()?.show(requireActivity().supportFragmentManager)
    }

    private fun setLedgerInfo(ledger: Ledger) {
        mLedger = ledger
        binding.run {
            accountNameText.text = mLedger?.name
        }
    }

    /**
     * close comes from the close image. onSure receives the current ledger, which is null if no
     * ledger argument was supplied and none was picked.
     */
    interface ConfirmListener {
        fun close()
        fun onSure(ledger: Ledger?)
    }
}
