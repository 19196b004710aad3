/*
 * Shows a web page in an embedded WebView whose address comes from the launching intent's "data"
 * extra, appending a user id and a key code as query parameters before loading. When the page asks
 * for a file, onShowFileChooser stores the WebView's callback and takePhoto starts the camera on a
 * new file. onActivityResult then hands that file's URI back through the stored callback. With the
 * "isShare" extra set, a share button sends the key-code-free URL through the Umeng share API.
 * Links with non-web schemes are handed to other apps.
 */
package com.example.sunng.mzxf.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.blankj.utilcode.util.FileUtils
import com.example.sunng.mzxf.R
import com.example.sunng.mzxf.file_provider.MyFileProvider
import com.example.sunng.mzxf.presenter.BasePresenter
import com.example.sunng.mzxf.ui.base.BaseActivity
import com.example.sunng.mzxf.ui.widget.MJavascriptInterface
import com.example.sunng.mzxf.ui.widget.ShareDialog
import com.example.sunng.mzxf.view.BaseView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import kotlinx.android.synthetic.main.activity_web.*

import java.io.File
import java.net.URISyntaxException

class WebActivity : BaseActivity<BasePresenter<BaseView>>() {
    /**
     * Returns null, so this activity works without a presenter.
     */
    override fun buildPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun onError(type: String?, errorCode: String?) {


    }

    private var title: String? = null
    private var url: String? = null
    /**
     * Absolute path of the latest capture file; createImageFile sets it and takePhotoResult reads
     * it.
     */
    private var photoPath: String? = ""

    /**
     * The pending file-input callback from the WebView; each answer in takePhotoResult clears it
     * so the same callback is not answered twice.
     */
    var mFilePathCallback :ValueCallback<Array<Uri>>? = null
    var mFileChooserParams :WebChromeClient.FileChooserParams? = null
    private var showShare = false
    /**
     * The URL after userId is added but before keycode, so the shared link never carries the key
     * code.
     */
    private var shareUrl: String? = null
    companion object {
        /**
         * Sets no "title" extra, so the title stays null and the navigation bar takes the page's
         * own title later.
         */
        fun start(context: Context, url: String?): Intent {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("data", url)
            context.startActivity(intent)
            return intent
        }

        /**
         * Like start, but the "noKeyCode" flag stops onCreate from appending the keycode
         * parameter.
         */
        fun startNoKeyCode(context: Context, url: String?): Intent {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("data", url)
            intent.putExtra("noKeyCode", true)
            context.startActivity(intent)
            return intent
        }

        /**
         * Kotlin prefers the two-argument start for a call with only context and url, so this
         * overload runs only when title or isShare is passed. Its default title "" is non-null, so
         * the bar is built with an empty title and page titles never replace it.
         */
        fun start(context: Context, url: String?, title: String = "", isShare: Boolean = false) {
            context.startActivity(Intent(context, WebActivity::class.java).putExtra("data", url).putExtra("isShare", isShare).putExtra("title", title))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)

        showShare = intent.getBooleanExtra("isShare", false)

        title = intent.getStringExtra("title")

        val noKeyCode= intent.getBooleanExtra("noKeyCode", false)

        url = intent.getStringExtra("data")


        if (title != null) {
            initNavigationBar(title!!, View.OnClickListener { finish() })
        }
        if (showShare) {
            url = url?.let { it + (if (it.contains("?")) "&" else "?") + "userId=" + getHttpSecret().id }
        }

        shareUrl = url

        if (!noKeyCode) {
            url = url?.let { it + (if (it.contains("?")) "&" else "?") + "keycode=" + getHttpSecret().keyCode }
        }

        tv_share.visibility = if (showShare) View.VISIBLE else View.GONE

        customWebView.settings.defaultTextEncodingName = "utf-8"
        customWebView.settings.javaScriptEnabled = true
        customWebView.settings.domStorageEnabled = true
        customWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url: String
                // Reads the address from request.url on API 21 and above.
                if (Build.VERSION.SDK_INT >= 21) {
                    url = request.url.toString()
                } else {
                    url = request.toString()
                }
                // If an app takes the link, the WebView skips it. Below API 26 the WebView loads
                // the link itself and returns true. On API 26+ it returns false and lets the
                // WebView load normally.
                return if (shouldOverrideUrlLoadingByApp(url)) {
                    true
                } else if (Build.VERSION.SDK_INT < 26) {
                    view.loadUrl(url)
                    true
                } else {
                    false
                }
            }
        }
        customWebView.webChromeClient = object: WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String) {
                super.onReceivedTitle(view, title)
                // Uses the page title only when no "title" extra was given.
                if (this@WebActivity.title == null) {
                    initNavigationBar(title, View.OnClickListener { finish() })
                }
            }


            // Returning true means this activity must call filePathCallback later; takePhotoResult
            // does this once the camera returns.
            override fun onShowFileChooser(webView: WebView?,  filePathCallback: ValueCallback<Array<Uri>>? , fileChooserParams: FileChooserParams?): Boolean {
                this@WebActivity.mFilePathCallback = filePathCallback
                this@WebActivity.mFileChooserParams = fileChooserParams
                takePhoto()
                return true
            }

        }
        // Gives the page's JavaScript an MJavascriptInterface object under the name
        // "imageListener".
        customWebView.addJavascriptInterface(MJavascriptInterface(this), "imageListener")
        customWebView.loadUrl(url)
        tv_share.setOnClickListener { share() }
    }


    fun  takePhoto() {
        val intent = Intent()
        intent.action = MediaStore.ACTION_IMAGE_CAPTURE
        val imageFile = createImageFile()
        if (imageFile != null) {
            // The camera writes the full image into the file through a content URI from
            // MyFileProvider. Request code 100 returns through onActivityResult.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, MyFileProvider.getUriForFile(this, "com.example.sunng.mzxf.myfileprovider", imageFile))
            startActivityForResult(intent, 100)
        }
    }

    private fun createImageFile(): File? {
        // The path has the form "<app external Pictures dir>/<millis>.jpg", for example
        // ".../Pictures/1700000000000.jpg". If the external directory is unavailable, photoPath
        // becomes null.
        photoPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.path?.plus("/")?.plus("${System.currentTimeMillis()}.jpg")
        return if (FileUtils.createOrExistsFile(photoPath)) {
            File(photoPath)
        } else null
    }


    /**
     * Opens the system chooser for images and uses the same request code 100 as takePhoto.
     */
    private fun choosePic() {
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.putExtra("return-data", true)
        i.type = "image/*"
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,  "image/*")
        val wrapperIntent = Intent.createChooser(i, "选择图片")
        this.startActivityForResult(wrapperIntent, 100)

    }

    override fun onActivityResult(  requestCode: Int,  resultCode: Int,  data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each activity result goes to takePhotoResult, whatever its request code.
        takePhotoResult(resultCode, data)
    }


    private fun takePhotoResult(resultCode: Int, data: Intent?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A cancelled capture answers with null, which ends the page's file request so the
            // input can be used again.
            if (resultCode != Activity.RESULT_OK) {
                mFilePathCallback?.onReceiveValue(null)
                mFilePathCallback = null
                return
            }
            // On success the camera's result intent is ignored; the photo is read from photoPath,
            // which createImageFile set before launch.
            val photo_file = File(photoPath)
            var photoUri: Uri = Uri.fromFile(photo_file)
            // Asks the media scanner to index the new photo so it shows in the gallery.
            val intentScan = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, photoUri)
            sendBroadcast(intentScan)

            photoUri = Uri.fromFile(photo_file)
            mFilePathCallback?.onReceiveValue(arrayOf(photoUri))
            mFilePathCallback = null

        }else{
            // Below API 21 the URI comes from the result intent's data, and nothing is sent when
            // it is missing.
            var result: Uri? = null
            if (resultCode == Activity.RESULT_OK && data != null) {
                result = data.data
            }
            if (result != null) {
                mFilePathCallback?.onReceiveValue(arrayOf(result))
                mFilePathCallback = null
            }
        }
    }



    private fun choosePicResult(resultCode: Int, data: Intent?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // parseResult turns the picker's result into a URI array, or null when there is none.
            mFilePathCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
        } else {
            var result: Uri? = null
            if (resultCode == Activity.RESULT_OK && data != null) {
                result = data.data
            }
            if (result != null) {
                mFilePathCallback?.onReceiveValue(arrayOf(result))
            }
        }
    }

    private fun share() {
        val shareDialog = ShareDialog(this, true)
        // The dialog reports the platform the user picks, which is then passed to doShare.
        shareDialog.setOnShareListener(object : ShareDialog.onShareListener {
            override fun onShare(type: SHARE_MEDIA) {
                doShare(type)
            }
        })
        shareDialog.show()
    }

    private fun doShare(type: SHARE_MEDIA) {
        // Shows a toast and stops when the target app isn't installed; both WEIXIN types share one
        // name in the message.
        if (!UMShareAPI.get(this).isInstall(this, type)) {
            val desc: String = when (type) {
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE -> "微信"
                else -> "相应APP"
            }
            Toast.makeText(this, "请先安装$desc", Toast.LENGTH_SHORT).show()
            return
        }
        // The share card uses the launcher icon as its thumbnail and shareUrl as its link. The
        // listener's methods are empty, so the outcome is not reported.
        val thumb = UMImage(this, R.mipmap.ic_launcher)
        val web = UMWeb(shareUrl, "参与工行积分兑换活动", "参与工行积分兑换活动", thumb)
        ShareAction(this).setPlatform(type).withMedia(web).setCallback(object : UMShareListener {
            override fun onStart(share_media: SHARE_MEDIA) {

            }

            override fun onResult(share_media: SHARE_MEDIA) {

            }

            override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {

            }

            override fun onCancel(share_media: SHARE_MEDIA) {

            }
        }).share()
    }

    // Non-web schemes are handed to an installed app that can open them
    private fun shouldOverrideUrlLoadingByApp(url: String): Boolean {
        if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
            val intent: Intent
            try {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            } catch (e: URISyntaxException) {
                return false
            }

            // The BROWSABLE category plus null component and selector mean the link cannot name a
            // specific target. Android resolves it only by action, data and that category.
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            intent.selector = null
            try {
                startActivity(intent)
                return true
            } catch (e: ActivityNotFoundException) {
            }
        }
        // Also reached when no activity accepts the intent, so the WebView then treats the URL as
        // an ordinary load.
        return false
    }







}
