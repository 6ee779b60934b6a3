package com.raldador.ttjz

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Picture
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.SystemClock
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.raldador.ttjz.flutter.BaseFlutterActivity
import com.raldador.ttjz.flutter.FlutterSpineActivity
import com.raldador.ttjz.flutter.channel.FlutterMethodChannel
import com.raldador.ttjz.flutter.register.FlutterToNativeRegister
import com.raldador.ttjz.utils.Configs
import io.flutter.embedding.engine.dart.DartExecutor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import org.xmlpull.v1.XmlPullParser
import java.io.File

/**
 * The start command (README "Start"): `mvn -q test -Dtest=StartRunner -Dsteps='call:clickMine'`.
 * Starts the app from its launcher as a user taps the icon, agrees to the privacy notice, follows the activities
 * until the home screen is up, then runs the steps: `call:method` or `call:method:{json args}` (a channel call as the
 * Dart page sends it), `click:idName` or `click:text` (a tap), `type:idName=text` (typing), `widget:Provider` (a widget
 * placed on the home screen), `pick:file` (the gallery answers the app's last picture request), `allow:` (the system's
 * permission dialog answered with Allow), `back` (the back key), separated by `;`.
 * After each step it prints the top activity and its texts and writes target/start/NN-step.png; -Dlogcat=1 adds the log.
 * Its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartRunner {

    @Test
    fun start() {
        if (System.getProperty("logcat") != null) ShadowLog.stream = System.out
        val driver = Driver()
        driver.startToHome(System.getProperty("share")?.let { driver.shareIntent(Uri.fromFile(File(it).absoluteFile)) } ?: driver.launcherIntent())
        driver.report("start")
        for ((i, step) in splitSteps(System.getProperty("steps").orEmpty()).withIndex()) {
            driver.step(step)
            driver.report("${i + 1}-" + step.replace(Regex("[^\\p{L}\\p{N}]+"), "_").take(40))
        }
    }

    private fun splitSteps(steps: String): List<String> {
        // `;` separates steps, except inside the JSON of a channel call's arguments.
        val out = ArrayList<String>()
        var depth = 0
        var quoted = false
        val cur = StringBuilder()
        for (c in steps) {
            if (c == '"') quoted = !quoted
            if (!quoted && (c == '{' || c == '[')) depth++
            if (!quoted && (c == '}' || c == ']')) depth--
            if (c == ';' && depth == 0 && !quoted) {
                out.add(cur.toString().trim()); cur.clear()
            } else cur.append(c)
        }
        out.add(cur.toString().trim())
        return out.filter { it.isNotEmpty() }
    }
}

/**
 * Plays the host under Robolectric: starts each activity the app starts, finishes those it finishes, and finds,
 * taps and draws what the top one shows. Used by the start command and the start tests.
 */
class Driver {
    val app = RuntimeEnvironment.getApplication()
    private val controllers = ArrayList<ActivityController<out Activity>>()
    private val stopped = HashSet<ActivityController<out Activity>>()
    private val reported = HashSet<DartExecutor.Sent>()
    /** The widgets placed on the home screen, and the last request to the picker with the activity that made it. */
    private val widgets = ArrayList<Int>()
    private var picking: Pair<Activity, Intent>? = null
    /** The last permission request that the system's dialog has not answered, and the permissions asked since the last report. */
    private var asking: Pair<Activity, Intent>? = null
    private val asked = ArrayList<String>()
    private var toastsReported = 0

    init {
        // The device id the Umeng SDK would give; here it gives none, and the start would wait 6 s to fall back to the uuid.
        Configs.instance.encode("umid", Configs.instance.decodeString("uuid"))
        // The phone is online: Robolectric's network has no internet capability, and the chat would offer manual bookkeeping.
        val network = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    val top: Activity? get() = stack().lastOrNull()

    /** The running activities, bottom first. */
    fun stack(): List<Activity> = controllers.map { it.get() }.filter { !it.isFinishing }

    /** The launcher activity from the merged manifest, found as the home screen finds it. */
    fun launcherIntent(): Intent {
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(main, 0).single().activityInfo
        return main.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /** A CSV file shared to the app as a file manager or chat app shares it, to the activity the manifest takes it with. */
    fun shareIntent(uri: Uri): Intent {
        val send = Intent(Intent.ACTION_SEND).setType("text/csv").putExtra(Intent.EXTRA_STREAM, uri).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(send, 0).single().activityInfo
        return send.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /** Launcher → privacy notice (agreed with a tap) → the activities that follow → the home screen, logged in. */
    fun startToHome(intent: Intent = launcherIntent()): FlutterSpineActivity {
        TestSupport.useServer()
        launch(intent)
        settle()
        agreePrivacy()
        // A shared file opens the import over the home screen.
        TestSupport.waitUntil(30_000) { follow(); stack().any { it is FlutterSpineActivity } }
        val home = stack().filterIsInstance<FlutterSpineActivity>().last()
        TestSupport.waitUntil(30_000) { follow(); dart(home).sent.any { it.method == "loginedToFlutter" } }
        settle()
        return home
    }

    /** Taps the privacy notice's agree button (确认) while it shows. */
    fun agreePrivacy() {
        for (i in 0 until 3) tap(find("agreeText") ?: return)
    }

    fun launch(intent: Intent): Activity {
        val below = controllers.lastOrNull { !it.get().isFinishing }
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(cls, intent)
        TestSupport.shareWidgetHost(controller.get())
        below?.pause()
        controllers.add(controller)
        // As setup(), but the window is shown before onResume: Robolectric's visible() idles the main looper until it is
        // empty, which a screen that starts reposting in onResume (the savings list's scrolling) would never let it be.
        controller.create().start().postCreate(null).visible().resume().topActivityResumed(true)
        below?.let { it.stop(); stopped.add(it) }
        val activity = controller.get()
        // The Dart page's first call once its channel is up.
        if (activity is FlutterSpineActivity) dart(activity).send(CHANNEL, "channelReadyFromFlutter", null)
        return activity
    }

    /**
     * Starts what the app asked to start, and ends what it finished as the device does: the finished activity pauses,
     * the one below gets its result and resumes, and only then the finished one stops and is destroyed.
     */
    fun follow() {
        TestSupport.runMainLooper()
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            if (next.component?.packageName == app.packageName) launch(next) else {
                println("(outside the app: $next)")
                if (next.action == Intent.ACTION_GET_CONTENT) picking = top!! to next
                if (next.action == REQUEST_PERMISSIONS) {
                    asking = top!! to next
                    asked.addAll(next.getStringArrayExtra(PERMISSION_NAMES)!!)
                }
            }
        }
        for (c in controllers.filter { it.get().isFinishing }) {
            val below = controllers.getOrNull(controllers.indexOf(c) - 1)
            controllers.remove(c)
            c.pause()
            val done = shadowOf(c.get())
            // An activity started for a result hands it to the one that started it.
            if (below != null) runCatching { shadowOf(below.get()).receiveResult(c.get().intent, done.resultCode, done.resultIntent) }
            controllers.lastOrNull()?.takeIf { stopped.remove(it) }?.restart()?.resume()?.topActivityResumed(true)
            c.stop().destroy()
        }
    }

    /** Ends the activities, top first, as the end of the process would: the app's static registers let go of them. */
    fun close() {
        if (controllers.isEmpty()) return
        settle(1_000)
        for (c in controllers.reversed()) runCatching { if (stopped.contains(c)) c.destroy() else c.pause().stop().destroy() }
        controllers.clear()
    }

    /** Lets the app's background work and delayed posts run for a while, and the screen draw its frames. */
    fun settle(ms: Long = 2_000) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            follow()
            TestSupport.runMainLooper(clockMs = 50)
            frame()
            Thread.sleep(20)
        }
        follow()
    }

    /** A frame as the device draws it: the windows that changed are drawn, which moves their scrolls on (a pager's page turn). */
    private fun frame() {
        for (w in windows()) if (w.isDirty && w.width > 0 && w.height > 0) Picture().apply { w.draw(beginRecording(w.width, w.height)) }.endRecording()
    }

    fun dart(activity: FlutterSpineActivity): DartExecutor = activity.flutterEngine.dartExecutor

    /** One step: `call:method[:{json}]`, `click:idName|text`, `type:idName=text`, `widget:Provider`, `pick:file`, `allow:`, `back`. */
    fun step(step: String) {
        val kind = step.substringBefore(':')
        val rest = step.substringAfter(':')
        when (kind) {
            "call" -> {
                val home = controllers.map { it.get() }.filterIsInstance<FlutterSpineActivity>().last()
                val method = channelName(home, rest.substringBefore(':'))
                val args = if (rest.contains(':')) plain(JsonParser.parseString(rest.substringAfter(':'))) else null
                println("answer: " + dart(home).send(CHANNEL, method, args))
            }
            "click" -> tap(find(rest) ?: error("nothing shows '$rest'"))
            "type" -> {
                val field = find(rest.substringBefore('=')) as? EditText ?: error("no field '${rest.substringBefore('=')}'")
                field.requestFocus()
                field.setText(rest.substringAfter('='))
            }
            // The keyboard's action key (Done, Search, …) on that field.
            "enter" -> (find(rest) as? EditText ?: error("no field '$rest'")).let { it.onEditorAction(it.imeOptions and EditorInfo.IME_MASK_ACTION) }
            "widget" -> {
                // Placed as the launcher places it: the provider's initial layout, then its onUpdate.
                val receiver = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_RECEIVERS or PackageManager.GET_META_DATA)
                    .receivers.firstOrNull { it.name.substringAfterLast('.') == rest } ?: error("no widget '$rest'")
                val xml = app.resources.getXml(receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER))
                while (xml.eventType != XmlPullParser.START_TAG) xml.next()
                val layout = xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0)
                widgets.add(shadowOf(AppWidgetManager.getInstance(app)).createWidget(Class.forName(receiver.name).asSubclass(AppWidgetProvider::class.java), layout))
            }
            "pick" -> {
                // The gallery hands back the file the user picked.
                val (activity, request) = picking ?: error("nothing asked for a picture")
                shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(rest).absoluteFile)))
            }
            "allow" -> {
                // The system's permission dialog, answered with Allow: the app holds the permissions, and the result goes
                // back to the activity that asked.
                val (activity, request) = asking ?: error("nothing asks for a permission")
                val names = request.getStringArrayExtra(PERMISSION_NAMES)!!
                shadowOf(app).grantPermissions(*names)
                shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().putExtra(PERMISSION_NAMES, names)
                    .putExtra(PERMISSION_RESULTS, IntArray(names.size) { PackageManager.PERMISSION_GRANTED }))
                asking = null
            }
            // The back key, given to the top window: an open dialog or pop-up first, else the activity.
            "back" -> windows().last().let { w ->
                for (action in intArrayOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) w.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
            }
            else -> error("unknown step '$step' (call:, click:, type:, enter:, widget:, pick:, allow:, back)")
        }
        settle()
    }

    /** The name as the page sends it: most of its calls end in FromFlutter, which may be left off (clickMine). */
    private fun channelName(home: FlutterSpineActivity, name: String): String {
        fun field(owner: Class<*>, name: String, of: Any) = owner.getDeclaredField(name).apply { isAccessible = true }.get(of)
        val register = (field(BaseFlutterActivity::class.java, "methodChannel", home) as FlutterMethodChannel).methodRegister
        val known = listOf("methodMap", "methodMapWithReturn").flatMap { (field(FlutterToNativeRegister::class.java, it, register) as Map<*, *>).keys }
        return listOf(name, name + "FromFlutter").firstOrNull { it in known } ?: error("the page sends no '$name'; it sends $known")
    }

    /** A JSON value as the Flutter codec hands it over: maps, lists, strings, booleans, Int/Long/Double. */
    private fun plain(e: JsonElement): Any? = when {
        e.isJsonNull -> null
        e.isJsonObject -> e.asJsonObject.entrySet().associateTo(HashMap<String, Any?>()) { it.key to plain(it.value) }
        e.isJsonArray -> e.asJsonArray.mapTo(ArrayList()) { plain(it) }
        e.asJsonPrimitive.isBoolean -> e.asBoolean
        e.asJsonPrimitive.isNumber -> e.asBigDecimal.let { n ->
            if (n.stripTrailingZeros().scale() > 0) n.toDouble()
            else n.toLong().let { if (it in Int.MIN_VALUE..Int.MAX_VALUE) it.toInt() else it }
        }
        else -> e.asString
    }

    /** The windows on screen, bottom first: the top activity's, then the dialogs and pop-ups it shows, as they opened. */
    fun windows(): List<View> {
        val activity = top ?: return emptyList()
        val decor = activity.window.decorView
        val opened = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
        return listOf(decor) + opened.filter { it !== decor && it.visibility == View.VISIBLE && owner(it.context) === activity }
    }

    private fun owner(context: Context): Activity? {
        var c = context
        while (c is android.content.ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    /** The placed widgets' views, as the home screen shows them. */
    fun widgetViews(): List<View> = widgets.map { shadowOf(AppWidgetManager.getInstance(app)).getViewFor(it) }

    /**
     * The shown view with this id name, else the one whose text is this, else the one whose text holds it; topmost
     * window first, then the placed widgets. Of the texts that match, one that takes taps comes first: the key "3", not
     * the box that shows a typed 3.
     */
    fun find(what: String): View? {
        val id = app.resources.getIdentifier(what, "id", app.packageName)
        val views = (windows().reversed() + widgetViews()).map { all(it).filter(::shows) }
        fun first(w: List<View>, match: (View) -> Boolean) = w.filter(match).let { m -> m.firstOrNull { it.isClickable } ?: m.firstOrNull() }
        return views.firstNotNullOfOrNull { w -> w.firstOrNull { id != 0 && it.id == id } }
            ?: views.firstNotNullOfOrNull { w -> first(w) { (it as? TextView)?.text?.toString() == what } }
            ?: views.firstNotNullOfOrNull { w -> first(w) { (it as? TextView)?.text?.contains(what) == true } }
    }

    /** A window's name for the report: its dialog fragment, dialog or pop-up. */
    private fun title(w: View): String {
        val callback = runCatching { ReflectionHelpers.getField<Window>(w, "mWindow").callback }.getOrNull()
        val fragment = (top as? FragmentActivity)?.supportFragmentManager?.fragments?.firstOrNull { (it as? DialogFragment)?.dialog === callback }
        return (fragment ?: callback ?: w).javaClass.simpleName
    }

    /**
     * A tap as a finger gives it: a down and an up at the centre of the view, dispatched to the topmost window at that
     * point, so the view that takes touches there acts. A view in a scrolling parent is scrolled into view first; one
     * whose centre still lies outside its window, or under a window above it, is refused. A modal window above (a
     * dialog) takes the touch even outside itself, as a tap outside it. A placed widget's views have no window: the
     * nearest one that takes clicks gets the click.
     */
    fun tap(view: View) {
        if (widgetViews().any { w -> generateSequence(view) { it.parent as? View }.any { it === w } }) {
            var v: View? = view
            while (v != null && !v.isClickable) v = v.parent as? View
            (v ?: view).performClick()
        } else {
            view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
            TestSupport.runMainLooper()
            val root = view.rootView
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            val x = at[0] + view.width / 2f
            val y = at[1] + view.height / 2f
            val name = runCatching { app.resources.getResourceEntryName(view.id) }.getOrNull() ?: (view as? TextView)?.text
            check(x >= 0 && y >= 0 && x < root.width && y < root.height) {
                "'$name' is off the screen: its centre (${x.toInt()}, ${y.toInt()}) lies outside the ${root.width}x${root.height} window"
            }
            var target = root
            val point = IntArray(2).also { root.getLocationOnScreen(it) }.let { floatArrayOf(it[0] + x, it[1] + y) }
            var inTarget = floatArrayOf(x, y)
            for (w in windows().reversed().takeWhile { it !== root }) {
                val flags = (w.layoutParams as WindowManager.LayoutParams).flags
                if (flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE != 0) continue
                val wAt = IntArray(2).also { w.getLocationOnScreen(it) }.let { floatArrayOf(point[0] - it[0], point[1] - it[1]) }
                check(wAt[0] < 0 || wAt[1] < 0 || wAt[0] >= w.width || wAt[1] >= w.height) { "'$name' is covered by ${title(w)}" }
                if (flags and WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL == 0) {
                    println("('$name' lies outside ${title(w)}: the tap goes to it)")
                    target = w
                    inTarget = wAt
                    break
                }
            }
            val time = SystemClock.uptimeMillis()
            for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                val event = MotionEvent.obtain(time, time, action, inTarget[0], inTarget[1], 0)
                event.source = InputDevice.SOURCE_TOUCHSCREEN
                target.dispatchTouchEvent(event)
                event.recycle()
            }
        }
        settle()
    }

    /** Whether it and its parents are visible: a placed widget's views have no window here, so isShown won't do. */
    private fun shows(v: View): Boolean = v.visibility == View.VISIBLE && (v.parent as? View)?.let(::shows) != false

    private fun all(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** Prints the top activity and its texts, and writes target/start/<name>.png. */
    fun report(name: String) {
        val activity = top
        println("== $name: top activity ${activity?.javaClass?.name}")
        val sent = controllers.map { it.get() }.filterIsInstance<FlutterSpineActivity>().flatMap { dart(it).sent }
        println("   sent to the page: " + sent.filter { reported.add(it) }.joinToString { it.method + if (it.method == "loginedToFlutter") it.arguments else "" })
        fun texts(w: View) = all(w).filter(::shows).mapNotNull { (it as? TextView)?.text?.toString()?.trim() }.filter { it.isNotEmpty() }
        for (w in windows()) println("   " + texts(w).joinToString(" | "))
        for (w in widgetViews()) println("   widget: " + texts(w).joinToString(" | "))
        // The toasts shown since the last report: their text, or the texts of a custom toast's view.
        val toasts = shadowOf(app).shownToasts
        for (t in toasts.drop(toastsReported)) println("   toast: " + (t.view?.let { texts(it).joinToString(" | ") } ?: ReflectionHelpers.getField<String>(shadowOf(t), "text")))
        toastsReported = toasts.size
        if (asked.isNotEmpty()) println("   the system asks to allow: " + asked.joinToString())
        asked.clear()
        val root = windows().firstOrNull() ?: return
        if (root.width == 0 || root.height == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        for (w in windows().drop(1)) {
            canvas.drawColor(Color.argb(0x80, 0, 0, 0))
            val at = IntArray(2).also { w.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            w.draw(canvas)
            canvas.restore()
        }
        val file = File("target/start/$name.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: ${file.absolutePath}")
    }

    companion object {
        const val CHANNEL = "com.iBookkeep.app"
        /** The system's permission request (PackageManager's, hidden) and its extras. */
        const val REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS"
        const val PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        const val PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"
    }
}
