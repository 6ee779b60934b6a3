package com.raldador.ttjz.money

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.raldador.ttjz.R
import com.raldador.ttjz.TestSupport
import com.raldador.ttjz.bean.Deposit
import com.raldador.ttjz.bean.DepositBill
import com.raldador.ttjz.databinding.ActivityCreateSavingPlanBinding
import com.raldador.ttjz.databinding.ActivityDepositGuideBinding
import com.raldador.ttjz.databinding.ActivitySavingsPlanDetailBinding
import com.raldador.ttjz.databinding.ActivitySavingsPlanListBinding
import com.raldador.ttjz.databinding.FragmentQuotaItemBinding
import com.raldador.ttjz.databinding.ItemSavingsPlanBinding
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.ui.savings.fragment.FreeSavingsItemFragment
import com.raldador.ttjz.databinding.ActivityCreateQuotaSavingPlanBinding
import com.raldador.ttjz.ui.member.benefit.MemberBenefitActivity
import com.raldador.ttjz.ui.savings.SavingPlanCreateActivity
import com.raldador.ttjz.ui.savings.SavingPlanFreeCreateActivity
import com.raldador.ttjz.ui.savings.SavingPlanQuotaCreateActivity
import com.raldador.ttjz.ui.savings.SavingsPlanDetailActivity
import com.raldador.ttjz.ui.savings.SavingsPlanGuide
import com.raldador.ttjz.ui.savings.SavingsPlanListActivity
import com.raldador.ttjz.ui.savings.adapter.SavingsPlanDetailAdapter
import com.raldador.ttjz.ui.savings.dialog.CreateSavingsPlanDialog
import com.raldador.ttjz.ui.savings.dialog.DepositBillEditDialog
import com.raldador.ttjz.ui.savings.dialog.DepositDeleteDialog
import com.raldador.ttjz.ui.savings.dialog.DepositEndDialog
import com.raldador.ttjz.ui.savings.dialog.DepositShareDialog
import com.raldador.ttjz.ui.savings.dialog.DepositShareFinishDialog
import com.raldador.ttjz.ui.savings.dialog.EditDialog
import com.raldador.ttjz.ui.savings.dialog.SelectSavingsCoverImgDialog
import com.raldador.ttjz.ui.savings.dialog.SelectSavingsTypeDialog
import com.raldador.ttjz.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class SavingsTest {

    private fun deposits() = Money.db.depositDao().queryDepositAll()
    private fun depositBills(deposit: Deposit) = Money.db.depositBillDao().getDepositBillBySuperUuid(deposit.uuid)

    private fun tabText(list: SavingsPlanListActivity, index: Int) =
        Money.binding<ActivitySavingsPlanListBinding>(list).tabLayout.getTabAt(index)!!.customView!!.findViewById<TextView>(R.id.text).text.toString()

    private fun planRow(list: RecyclerView, row: Int): ItemSavingsPlanBinding =
        Money.binding(list.findContainingViewHolder(Money.row(list, row))!!)

    /** Opens a create screen for a plan type from the list, as the type dialog does. */
    private fun createFromList(list: SavingsPlanListActivity, type: (SelectSavingsTypeDialog) -> View): Activity {
        Money.binding<ActivitySavingsPlanListBinding>(list).createSavingsPlanBtn.performClick()
        TestSupport.dialog(list, CreateSavingsPlanDialog::class.java).binding.nextBtn.performClick()
        type(TestSupport.dialog(list, SelectSavingsTypeDialog::class.java)).performClick()
        val next = Money.started()!!
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
    }

    // The list screen stays at STARTED: its bullet chat reposts itself on every main-thread turn.
    @Test
    fun guideListAndCreatingA52WeekPlan() {
        Money.signIn()
        val guide = Money.launch(SavingsPlanGuide::class.java) { SavingsPlanGuide.start(Money.host()) }
        val list = Money.launch(SavingsPlanListActivity::class.java, resume = false) { Money.binding<ActivityDepositGuideBinding>(guide).btnNext.performClick() }
        TestSupport.waitUntil { Money.binding<ActivitySavingsPlanListBinding>(list).createSavingsPlanBtn.visibility == View.VISIBLE }
        val create = createFromList(list) { it.binding.type52Week } as SavingPlanCreateActivity
        val c = Money.binding<ActivityCreateSavingPlanBinding>(create)
        c.startAmountEditTv.setText("10")
        c.createSavingsPlanBtn.performClick()
        TestSupport.waitUntil { create.isFinishing }
        val deposit = deposits().single()
        assertEquals("个人小金库", deposit.name)
        assertEquals("13780.00", deposit.sumAmount)
        assertEquals(52, depositBills(deposit).size)
        TestSupport.waitUntil { tabText(list, 0) == "进行中(1)" }
    }

    @Test
    fun quotaAndFreePlansAreForMembers() {
        Money.signIn()
        val list = Money.open(SavingsPlanListActivity::class.java, resume = false)
        TestSupport.waitUntil { Money.binding<ActivitySavingsPlanListBinding>(list).createSavingsPlanBtn.visibility == View.VISIBLE }
        var quota = createFromList(list) { it.binding.typeFix } as SavingPlanQuotaCreateActivity
        var q = Money.binding<ActivityCreateQuotaSavingPlanBinding>(quota)
        assertEquals(View.GONE, q.createSavingsPlanBtn.visibility)
        q.createSavingsPlanVipBtn.performClick()
        assertEquals(MemberBenefitActivity::class.java.name, Money.started()?.component?.className)

        Money.makeMember()
        quota = createFromList(list) { it.binding.typeFix } as SavingPlanQuotaCreateActivity
        q = Money.binding<ActivityCreateQuotaSavingPlanBinding>(quota)
        q.vp2.setCurrentItem(1, false)
        Money.layout(quota.window.decorView)
        q.createSavingsPlanBtn.performClick()
        TestSupport.waitUntil { quota.isFinishing }
        val weekly = deposits().single()
        assertEquals("52.00", weekly.sumAmount)
        assertEquals(52, depositBills(weekly).size)

        val free = createFromList(list) { it.binding.typeFree } as SavingPlanFreeCreateActivity
        val target = free.supportFragmentManager.fragments.first { it is FreeSavingsItemFragment }
        Money.binding<FragmentQuotaItemBinding>(target).startAmountEditTv.text = "500"
        Money.binding<ActivityCreateQuotaSavingPlanBinding>(free).createSavingsPlanBtn.performClick()
        TestSupport.waitUntil { free.isFinishing }
        assertTrue(deposits().single { it.uuid != weekly.uuid }.isCustom)
        TestSupport.waitUntil { tabText(list, 0) == "进行中(2)" }
    }

    @Test
    fun detailCheckInRenameCoverShareThenEndAndDelete() {
        Money.signIn()
        val today = Utils.getDateFromTimeMillis9(System.currentTimeMillis()) + " 00:00:00"
        val deposit = Deposit(title = "12月存钱", name = "trip", icon = "tuantuan_savings/vault.png", sumAmount = "300.00", saveAmount = "0.00",
            startTime = today, endTime = Utils.getDateFromTimeMillis11(System.currentTimeMillis() + 300L * 86_400_000))
        Money.db.depositDao().insertDeposit(deposit)
        Money.db.depositBillDao().insertDepositBillList((0 until 3).map { DepositBill(deposit.uuid, "", "", "100.00", today) })
        val list = Money.open(SavingsPlanListActivity::class.java, resume = false)
        val l = Money.binding<ActivitySavingsPlanListBinding>(list)
        val detail = Money.launch(SavingsPlanDetailActivity::class.java) { planRow(l.recycler, 0).content.performClick() }
        val d = Money.binding<ActivitySavingsPlanDetailBinding>(detail)
        val adapter = d.recyclerview.adapter!! as com.raldador.ttjz.ui.savings.adapter.SavingsPlanDetailAdapter
        TestSupport.waitUntil { adapter.list.count { it.type == 3 } == 3 }

        // A check-in deposits the first amount and offers the share image.
        Money.row(d.recyclerview, adapter.list.indexOfFirst { it.type == 3 }).performClick()
        TestSupport.dialog(detail, DepositBillEditDialog::class.java).binding.saveBtn.performClick()
        TestSupport.waitUntil { Money.db.depositDao().queryDepositAll().single().saveAmount == "100.00" }
        assertEquals(1, depositBills(deposit).count { it.isDeposit })
        TestSupport.dialog(detail, DepositShareDialog::class.java).binding.shareBtn.performClick()
        shadowOf(Money.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val gallery = Robolectric.setupContentProvider(DeviceGallery::class.java, MediaStore.AUTHORITY)
        val finish = TestSupport.dialog(detail, DepositShareFinishDialog::class.java)
        Money.layout(finish.dialog!!.window!!.decorView)
        finish.binding.shareDownload.performClick()
        TestSupport.waitUntil { TestSupport.lastToast()?.contains("保存") == true }
        assertEquals("截图已保存", TestSupport.lastToast())
        assertTrue(gallery.images.single().size() > 0)

        // Rename and a preset cover.
        val header = adapter.list.indexOfFirst { it.type == 1 }
        adapter.onEditNameClick!!.invoke()
        val edit = TestSupport.dialog(detail, EditDialog::class.java)
        edit.binding.edit.setText("beach")
        edit.binding.edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        adapter.onAlbum!!.invoke()
        Money.row(TestSupport.dialog(detail, SelectSavingsCoverImgDialog::class.java).binding.recyclerView, 2).performClick()
        TestSupport.waitUntil { Money.db.depositDao().queryDepositAll().single().let { it.name == "beach" && it.icon != "tuantuan_savings/vault.png" } }
        assertTrue(header >= 0)

        // End it from the list, then delete it from the ended tab.
        val again = Money.open(SavingsPlanListActivity::class.java, resume = false)
        val a = Money.binding<ActivitySavingsPlanListBinding>(again)
        planRow(a.recycler, 0).endBtnContainer.performClick()
        TestSupport.dialog(again, DepositEndDialog::class.java).binding.confirmBtn.performClick()
        TestSupport.waitUntil { tabText(again, 1) == "已结束(1)" }
        a.tabLayout.getTabAt(1)!!.select()
        planRow(a.recycler, 0).endBtnContainer.performClick()
        TestSupport.dialog(again, DepositDeleteDialog::class.java).binding.confirmBtn.performClick()
        TestSupport.waitUntil { Money.db.depositDao().queryDepositAll().single().isDelete }
        TestSupport.waitUntil { tabText(again, 1) == "已结束(0)" }
    }

    /** Turning the phone rebuilds the screen; the check-in dialog, whose plan and listener can't be kept, closes. */
    @Test
    fun turningThePhoneWithTheCheckInOpen() {
        Money.signIn()
        val deposit = Deposit(name = "trip", sumAmount = "300.00", endTime = Utils.getDateFromTimeMillis11(System.currentTimeMillis() + 86_400_000))
        Money.db.depositDao().insertDeposit(deposit)
        Money.db.depositBillDao().insertDepositBillList(listOf(DepositBill(deposit.uuid, "", "", "100.00", deposit.startTime)))
        val detail = Robolectric.buildActivity(SavingsPlanDetailActivity::class.java, Intent(Money.app, SavingsPlanDetailActivity::class.java).putExtra("data", deposit)).setup()
        val list = Money.binding<ActivitySavingsPlanDetailBinding>(detail.get()).recyclerview
        val adapter = list.adapter as SavingsPlanDetailAdapter
        TestSupport.waitUntil { adapter.list.any { it.type == 3 } }
        Money.row(list, adapter.list.indexOfFirst { it.type == 3 }).performClick()
        TestSupport.dialog(detail.get(), DepositBillEditDialog::class.java)
        detail.recreate()
        assertTrue(detail.get().supportFragmentManager.fragments.none { it is DepositBillEditDialog })
    }

    /** What each preset stores: its total, its deposit amounts and dates, and its end date. */
    @Test
    fun presetPlanSchedules() {
        Money.signIn()
        val day = 86_400_000L
        for (title in listOf("52周存钱计划", "30天倒数存钱", "12月存钱计划", "365天存钱计划")) {
            val create = Money.open(SavingPlanCreateActivity::class.java,
                Intent().putExtra("title", title).putExtra("url", "tuantuan_savings/vault.png").putExtra("savingsName", title))
            val c = Money.binding<ActivityCreateSavingPlanBinding>(create)
            c.startAmountEditTv.setText("30")
            c.createSavingsPlanBtn.performClick()
            TestSupport.waitUntil { create.isFinishing }
        }
        fun plan(name: String) = deposits().single { it.name == name }
        fun span(d: Deposit) = (Utils.getTimeMillisFromDate6(d.endTime)!! - Utils.getTimeMillisFromDate6(d.startTime)!!) / day

        val week = plan("52周存钱计划")
        assertEquals("41340.00", week.sumAmount)
        val weekBills = depositBills(week).sortedBy { it.time }
        assertEquals(listOf("30.00", "60.00", "1560.00"), listOf(weekBills[0].amount, weekBills[1].amount, weekBills[51].amount))
        assertEquals(7L, (Utils.getTimeMillisFromDate6(weekBills[1].time)!! - Utils.getTimeMillisFromDate6(weekBills[0].time)!!) / day)
        assertEquals(363L, span(week))

        val countdown = plan("30天倒数存钱")
        assertEquals("465.00", countdown.sumAmount)
        assertEquals(30, depositBills(countdown).size)
        assertEquals("1.00", depositBills(countdown).sortedBy { it.time }.last().amount)

        val months = plan("12月存钱计划")
        assertEquals("360.00", months.sumAmount)
        assertEquals(12, depositBills(months).size)
        assertEquals(359L, span(months))

        val days = plan("365天存钱计划")
        assertEquals(365, depositBills(days).size)
        assertEquals(364L, span(days))
    }
}

/** The device's photo gallery, which Robolectric lacks: the bytes written for each image saved to it. */
class DeviceGallery : ContentProvider() {
    val images = ArrayList<ByteArrayOutputStream>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, images.size.toLong()).also {
        shadowOf(context!!.contentResolver).registerOutputStream(it, ByteArrayOutputStream().also(images::add))
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 1

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) = null

    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0

    override fun getType(uri: Uri): String? = null
}
