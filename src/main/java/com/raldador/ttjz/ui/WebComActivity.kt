/*
 * Hosts a single web page in a WebView under a title bar with a progress bar, taking the title and
 * URL from the launching intent. initCreate reads the extras, wires the back button, subscribes to
 * RxBus JumpOutActivity events and only then configures and loads the WebView. Links with any
 * scheme other than http or https go to AppConfirmDialogActivity, and the confirmed launch returns
 * through that RxBus subscription, which is started here. The subscription is released in
 * onDestroy.
 */
package com.raldador.ttjz.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.raldador.ttjz.base.BaseActivity
import com.raldador.ttjz.bean.JumpOutActivity
import com.raldador.ttjz.databinding.ActivityWebComBinding
import com.raldador.ttjz.utils.RxBus
import java.lang.reflect.Method
import rx.Subscription

class WebComActivity : BaseActivity() {
    /**
     * When this extra is null or empty, the page's own title fills the title bar in
     * onReceivedTitle.
     */
    private var title: String?=null
    private var url: String?=null
    private lateinit var binding: ActivityWebComBinding
    /**
     * Kept so onDestroy can unsubscribe and the bus stops calling into a finished activity.
     */
    private var jumpOutSub: Subscription? = null
    override fun getContentView(): View {
        binding = ActivityWebComBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initCreate() {
        title = intent.getStringExtra("title")
        url = intent.getStringExtra("url")
        binding.layoutTitle.backImg.setOnClickListener {
            // clickOperate runs before finish, so it still sees a live activity.
            clickOperate()
            this@WebComActivity.finish()
        }
        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = title
        binding.progressBar.max = 100
        // The external app opens only once AppConfirmDialogActivity's confirm posts the link back.
        jumpOutSub = RxBus.getDefault().onSubscribe(RxBus.getDefault().toObservable(JumpOutActivity::class.java)) {
            try {
                startActivity(it.intent, it.options)
            } catch (e: Exception) {
                url?.let { binding.webView.loadUrl(it) }
            }
        }
        // Runs last because it needs the inflated binding and may start loading url straight away.
        initSettingAndData()
    }

    override fun onDestroy() {
        super.onDestroy()
        jumpOutSub?.unsubscribe()
    }
    @SuppressLint("SetJavaScriptEnabled")
    private fun initSettingAndData() {

        val webSettings: WebSettings = binding.webView.settings
        //是否启用javascript
        webSettings.javaScriptEnabled = true
        //启用本地存储
        webSettings.domStorageEnabled = true
        webSettings.defaultTextEncodingName = "utf-8"
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(webView: WebView, request:WebResourceRequest): Boolean {

                // request.url is already a Uri, so parsing its string gives an equivalent value
                // whose scheme is tested below.
                val uri: Uri = Uri.parse(request.url.toString())
                // Only http and https load inside the WebView; any other scheme is handed to an
                // external app via ACTION_VIEW, after the user confirms.
                if (uri.scheme != "https" && uri.scheme != "http") {
                    // Example: "tel:123" has scheme "tel", so it opens the confirm dialog instead
                    // of loading.
                    AppConfirmDialogActivity.start(this@WebComActivity, Intent(Intent.ACTION_VIEW, uri))
                } else {
                    webView.loadUrl(request.url.toString())
                }
                // Returning true in both branches tells the WebView the app handled the request,
                // so http and https pages load only through the explicit loadUrl above.
                return true
            }
            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String,
                failingUrl: String
            ) {
                // Only tells the user; the WebView keeps whatever it was showing.
                showSnackBar(
                    toastType = 0,
                    text = "网络异常，请稍后再试"
                )
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // The default WebViewClient handler cancels the request, so the page with the
                // certificate error does not load and only the message is shown.
                super.onReceivedSslError(view, handler, error)
                showSnackBar(
                    toastType = 0,
                    text = "网络异常，请稍后再试"
                )
            }
        }
        // 设置WebChromeClient处理网站标题、加载进度
        binding.webView.webChromeClient = object : WebChromeClient() {

            //获取网站标题
            override fun onReceivedTitle(view: WebView, str: String) {
                super.onReceivedTitle(view, str)
                // A title passed in the intent always wins over the page title.
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(str)){
                    binding.layoutTitle.titleText.text = str
                }

            }

            //加载进度回调
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Example: 40 shows the bar at 40 out of a max of 100; 100 hides it until the next
                // load reports lower progress.
                if (newProgress >= 100) {
                    binding.progressBar.visibility = View.GONE
                } else {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.progressBar.progress = newProgress
                }
            }


        }

        //通过反射禁止file URL中的JS跨源访问
        try {
            // Looked up by reflection so a WebSettings without this method only prints the
            // exception and page loading goes on.
            val setAllowUniversalAccessFromFileURLs: Method = webSettings.javaClass
                .getMethod("setAllowUniversalAccessFromFileURLs", Boolean::class.javaPrimitiveType)
            setAllowUniversalAccessFromFileURLs.invoke(webSettings, false)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        if (url != null) {
            // With no url extra the WebView stays blank.
            binding.webView.loadUrl(url!!)
        }
    }
}
