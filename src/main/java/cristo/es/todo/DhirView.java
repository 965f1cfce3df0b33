/*
 * A WebView that, once setup() has run, turns on JavaScript, zoom, DOM storage and file access and
 * installs download, chrome and page clients. Navigation is split by isInternal: URLs whose host
 * is in the list from setAllowedDomains load in the view, and others open in a custom tab or an
 * external viewer. Page events drive an optional progress bar, a pull-to-refresh parent and a
 * DhirViewListener. File inputs start an activity for result on the host, which must pass its
 * results to onActivityResult so the pending callback is answered. The context is cast to Activity
 * throughout, so the view needs an Activity context.
 */
package cristo.es.todo;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;

import java.io.File;
import java.util.ArrayList;

public class DhirView extends WebView {

    public DhirView( Context context) {
        super(context);
    }

    public DhirView( Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DhirView( Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DhirView( Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
    }



    /**
     * Read once by setup() for the WebSettings geolocation switches and again on every geolocation
     * or permission request, so it should be set before setup().
     */
    public boolean isLocationEnabled() {
        return locationEnabled;
    }

    public void setLocationEnabled(boolean locationEnabled) {
        this.locationEnabled = locationEnabled;
    }

    boolean locationEnabled =false;

    private static final String TAG = MainActivity.class.getSimpleName();


    /**
     * When true, the legacy chooser asks for multi-select and the 624 result branch reads the
     * ClipData items.
     */
    private boolean multiple_files = true; //tweaks per device

    private String mCapturedFilePath;
    /**
     * Pending single-URI callback from the legacy openFileChooser path; it is answered and cleared
     * when the FILE_CHOOSER_REQUEST result arrives.
     */
    private ValueCallback<Uri>  mUploadMessage;//fr
    /**
     * Pending callback from onShowFileChooser; it is answered and cleared for request codes 100
     * and 624 and for any code the other branches don't handle.
     */
    ValueCallback<Uri[]>  mFilePathCallback;//lollipop
    private static final int FILE_CHOOSER_REQUEST=1;//media request code
    /**
     * Last non-empty image-picker selection; it is reused when a later result carries nothing and
     * is cleared in onPageFinished.
     */
    Uri[] oldresults =null;

    ProgressBar pb=null;
    DhirViewListener dvlistener=null;
    String[] ALLOWED_DOMAINS=null;
    SwipeRefreshLayout swipeRefreshLayout=null;




    /**
     * Re-enables pull-to-refresh only when the page is clamped at its top edge (scrollY 0);
     * together with onTouchEvent this means a swipe starting mid-page scrolls the page instead of
     * refreshing.
     */
    @Override
    protected  void onOverScrolled ( int scrollX, int scrollY, boolean clampedX, boolean clampedY ){
        super.onOverScrolled(scrollX,scrollY,clampedX,clampedY);
        if(clampedY&&scrollY==0){ if( swipeRefreshLayout!=null) swipeRefreshLayout.setEnabled(true);}
    }

    @Override
    public boolean onTouchEvent (MotionEvent ev) {
        super.onTouchEvent(ev);
        final int action = ev.getActionMasked();
        if(action==MotionEvent.ACTION_DOWN){if( swipeRefreshLayout!=null)swipeRefreshLayout.setEnabled(false);}
        // Returns true whatever super reported, so the event always counts as consumed; each
        // touch-down also disables the refresh parent until the top is reached again.
        return true;
    }


    /**
     * Must run after the view is added to its parent, so that getParent() can find a
     * SwipeRefreshLayout; called earlier, the refresh wiring is skipped.
     */
    public void setup(){

     ViewParent parent = getParent();
     if (parent instanceof SwipeRefreshLayout) {
         swipeRefreshLayout =(SwipeRefreshLayout) parent;
         swipeRefreshLayout.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener() {
             @Override
             public void onRefresh() {
                 // The spinner started by the swipe is stopped in onPageFinished once the reload
                 // completes.
                 reload();

             }
         });}


        final WebSettings s=this.getSettings();
        s.setSupportZoom(true);
        s.setBuiltInZoomControls(true);
        s.setDisplayZoomControls(false);
        s.setUseWideViewPort(true);
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setAllowContentAccess(true);
        s.enableSmoothTransition();
        s.setAllowFileAccess(true);
        s.setLoadsImagesAutomatically(true);
        s.setPluginState( WebSettings.PluginState.ON );
        // Strips the "; wv" token from the default user agent string.
        s.setUserAgentString(s.getUserAgentString().replace("; wv",""));
        s.setSupportMultipleWindows(false);

        //mixed content https http
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets HTTPS pages load some HTTP subresources; the setter exists
            // only on Lollipop and later, hence the version check.
            s.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);}

        //gps
        if(isLocationEnabled()) {
            // Applied only at setup time, so changing locationEnabled afterwards does not toggle
            // these two settings.
            s.setGeolocationEnabled(true);
            s.setGeolocationDatabasePath(this.getContext().getFilesDir().getPath());
        }

        //download file
        this.setDownloadListener(new DownloadListener() {
            // Each download is handed to the system as a VIEW intent on its URL; user agent,
            // disposition, MIME type and length are ignored, and a missing handler is only logged.
            @Override
            public void  onDownloadStart ( String url,  String userAgent,  String contentDisposition,  String mimetype,  long contentLength) {
                Uri source = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, source);
                try {
                    getContext().startActivity(intent);
                }
                catch (ActivityNotFoundException e){
                    Log.d("logevent",e.toString());}
            }
        });


        //progress
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is shown while progress is below 100 and hidden at 100; for example, 45
                // shows it at 45 and 100 hides it.
                if(pb!=null){
                    if(newProgress<100){pb.setVisibility(VISIBLE);}else{pb.setVisibility(GONE); }
                    pb.setProgress(newProgress);
                }

                if(dvlistener!=null) dvlistener.onPageProgressed(view,newProgress);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The view's current URL, not the title, goes to onPageAppeared once the title
                // arrives.
                if(dvlistener!=null) dvlistener.onPageAppeared(view.getUrl());
                super.onReceivedTitle(view, title);
            }

            //gpS
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Three cases: with location off, the default WebChromeClient handling is used;
                // origins outside the allowed domains are refused with retain set to false;
                // internal origins are granted.
                if(!isLocationEnabled()) {
                    super.onGeolocationPermissionsShowPrompt(origin, callback);

                }else if(!isInternalOrigin(origin)){
                    callback.invoke(origin, false, false);
                }else{
                    final String [] perms={Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                    //ensure permissions
                    if (ContextCompat.checkSelfPermission(getContext(),
                            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(getContext(),
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        // request the missing location permissions
                        ActivityCompat.requestPermissions((Activity) getContext(),perms,2);
                    }
                    // The runtime permission request (code 2) is asynchronous, and the origin is
                    // granted here without waiting for its answer.
                    callback.invoke(origin, true, false);
                }
            }

            @Override
            public void onPermissionRequest(PermissionRequest request){
                // With location off, the method returns without calling grant, deny or super; a
                // null or non-internal origin is denied.
                if(isLocationEnabled()) {
                    Uri requestOrigin = request.getOrigin();
                    if (requestOrigin == null || !isInternalOrigin(requestOrigin.toString())) {
                        request.deny();
                        return;
                    }
                    final String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                    //ensure permissions
                    if (ContextCompat.checkSelfPermission(getContext(),
                            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(getContext(),
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        // request the missing location permissions
                        ActivityCompat.requestPermissions((Activity) getContext(), perms, 2);
                    }
                    // Grants every resource listed in the request.
                    request.grant(request.getResources());
                }
            }



            //media choser oldandroid
            public  void  openFileChooser ( ValueCallback<Uri > valueCallback,  String acceptType,  String capture) {
                // Not declared in the public WebChromeClient API, so it carries no @Override;
                // older WebView versions look it up by this signature, which must stay as is. Its
                // result arrives with FILE_CHOOSER_REQUEST.
                mUploadMessage = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");


                // Multi-select is requested only when multiple_files is set and the platform is
                // JELLY_BEAN_MR2 or newer; the legacy callback still receives only data.getData().
                if(multiple_files){if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,true);}
                ((Activity)getContext()).startActivityForResult(Intent.createChooser(i,"File Chooser"), FILE_CHOOSER_REQUEST);

            }

            //media chooser new android
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

                // WebView expects exactly one onReceiveValue per stored callback, which is why
                // every matching result branch in onActivityResult clears it after answering.
                mFilePathCallback = filePathCallback;

                String[] mimeTypes = TextUtils.join(",", fileChooserParams.getAcceptTypes()).split(", ?+");
                String finalType="*/*";
                boolean doImage=false;
                 for(String mimeType:mimeTypes){  Log.d("logevent", "all:" + mimeType);

                     if(mimeType.startsWith("image/")){
                         doImage=true;

                     }

                     else{if(mimeType.length()>0) finalType=mimeType;}

                  }


                //Run the normal picker here
                if(doImage) {pickImage();}else{
                    // Image picks come back with request code 100 from pickImage; every other type
                    // uses 624; onActivityResult handles both.
                    Intent it = new Intent(Intent.ACTION_GET_CONTENT);
                    it.addCategory(Intent.CATEGORY_OPENABLE);
                    it.setType(finalType);
                    it.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,true);
                    // An empty initial-intents array means the chooser offers only apps that match
                    // the content intent.
                    Intent[] intentArray = new Intent[0];

                    Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                    chooserIntent.putExtra(Intent.EXTRA_INTENT, it);
                    chooserIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);


                    ((Activity) getContext()).startActivityForResult(chooserIntent , 624);}

                // Returning true tells WebView that the callback will be answered later, from
                // onActivityResult.
                return true;



            }

            // Full-screen video state: the view added to the window's decor view, plus the
            // orientation, system UI flags and callback to restore or notify on hide.
            private View mCustomView;
            protected FrameLayout mFullscreenContainer;
            private int mOriginalOrientation;
            private int mOriginalSystemUiVisibility;
            private WebChromeClient.CustomViewCallback mCustomViewCallback;

            @Override
            public Bitmap getDefaultVideoPoster() {
                // Returns null when no full-screen view is shown; otherwise it returns the
                // video_poster drawable.
                if (mCustomView == null) {
                    return null;
                }
                return BitmapFactory.decodeResource(getContext().getResources(), R.drawable.video_poster);
            }

            // Reverses onShowCustomView: it removes the view, restores the saved UI flags and
            // orientation, then notifies and drops the callback. mCustomViewCallback is used
            // without a check, so this needs a view to be showing.
            @Override
            public void onHideCustomView() {
                ((FrameLayout)  ((Activity)getContext()).getWindow().getDecorView()).removeView(this.mCustomView);
                this.mCustomView = null;
                ((Activity)getContext()).getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
                ((Activity)getContext()).setRequestedOrientation(this.mOriginalOrientation);
                this.mCustomViewCallback.onCustomViewHidden();
                this.mCustomViewCallback = null;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback)
            {
                // A show request while one is active hides the current view and does not show the
                // new one.
                if (this.mCustomView != null)
                {
                    onHideCustomView();
                    return;
                }
                this.mCustomView = view;
                // The current UI flags and orientation are saved before they are changed, so that
                // onHideCustomView can put them back.
                this.mOriginalSystemUiVisibility = ((Activity)getContext()).getWindow().getDecorView().getSystemUiVisibility();
                this.mOriginalOrientation = ((Activity)getContext()).getRequestedOrientation();
                ((Activity)getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                this.mCustomViewCallback = callback;
                this.mCustomView.setBackgroundColor(Color.parseColor("#000000"));
                ((FrameLayout) ((Activity)getContext()).getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                ((Activity)getContext()).getWindow().getDecorView().setSystemUiVisibility( 3846);
            }

        });



        //catch data
        setWebViewClient(new WebViewClient() {
                             @Override
                             public  void  onReceivedError ( WebView  view,  int  errorCode,  String  description,  String  failingUrl){
                                // This client calls dvlistener without null checks in these
                                // callbacks, so setDhirViewListener must run before any page
                                // loads.
                                dvlistener.onError(view,errorCode,description,failingUrl);
                             }


                             @Override
                             public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                 dvlistener.onPageStarted(view,url,favicon);
                                 super.onPageStarted(view, url, favicon);
                             }

                             @Override
                             public void onPageFinished(WebView view, String url) {
                                 dvlistener.onPageFinished(view,url);

                                 // Ends the pull-to-refresh spinner that a swipe started.
                                 if(swipeRefreshLayout!=null) swipeRefreshLayout.setRefreshing(false);
                                 // After this, a cancelled chooser on the new page gets null
                                 // instead of the previous page's images.
                                 oldresults=null;
                                 super.onPageFinished(view, url);
                             }

                             @Override
                             public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                 String newurl=url;
                                 if(!url.contains(":")) {
                                     //prefix https to urls without a scheme
                                     newurl="https://"+url;}

                                 // Returning false lets the WebView load internal URLs itself;
                                 // external ones go to openCustomtab, and returning true cancels
                                 // the load in the view.
                                 if(isInternal(newurl)) return false;

                                 Log.d("logevent", "ext:"+newurl);
                                 try {
                                     openCustomtab(newurl);
                                 }
                                 catch (ActivityNotFoundException e){
                                     Log.d("logevent",e.toString());}
                                 // Returns true even when no activity could open the link, so the
                                 // current page stays.
                                 return  true;

                             }

             });




    }

    public void setProgressbar(ProgressBar pb) {
        this.pb=pb;
    }

    /**
     * Callbacks from the page clients: error, start, finish, progress, and onPageAppeared with the
     * URL once a title is received.
     */
    public  interface  DhirViewListener {
        public  void  onError( WebView  view,  int  errorCode,  String  description,  String  failingUrl);
        public void  onPageStarted ( WebView  view,  String  url,  Bitmap favicon);
        public void  onPageFinished( WebView  view,  String  url);
        public void  onPageProgressed( WebView  view,  int newProgress);
        public void  onPageAppeared( String  url);
    }

    public void setDhirViewListener(DhirViewListener dvlistener) {
        this.dvlistener=dvlistener;
    }

    //filter out third party urls
    public void setAllowedDomains(String[] allowedDomains) {
        this.ALLOWED_DOMAINS=allowedDomains;
    }
    /**
     * Null-guards the origin and the domain list before isInternal, so permission callbacks refuse
     * instead of failing when no domains were set.
     */
    private boolean isInternalOrigin(String origin) {
        return origin != null && ALLOWED_DOMAINS != null && isInternal(origin);
    }

    private boolean isInternal(String url) {

        Uri uri=Uri.parse(url);
        String scheme=uri.getScheme();
        //the host itself, with or without www., is matched: not a prefix or a part of the url
        String host=uri.getHost()==null?"":uri.getHost().replaceFirst("^www\\.","");
        if(scheme!=null)
        if( (scheme.equalsIgnoreCase("http")
                ||scheme.equalsIgnoreCase("https")) ||scheme.equalsIgnoreCase("data")) {
            for (int k=0;k<ALLOWED_DOMAINS.length;k++) {
                // A data: URL returns true on the first pass. The two sign-in host checks below
                // don't use k, so they decide on the first pass whenever the list is non-empty.
                if (host.equals(ALLOWED_DOMAINS[k])||scheme.equalsIgnoreCase("data")) return true;
                // Auth pages on one hard-coded social sign-in domain and its subdomains stay in
                // the view only when the full URL contains "auth".
                if (url.contains("auth")&&(host.equals("facebook.com")||host.endsWith(".facebook.com"))) return true;
                if (host.equals("accounts.google.com")) return true;
            }
        }
        // Other schemes, such as mailto: or intent:, and null schemes fall through to false and
        // are treated as external.
        return false;
        }


    //media chooser
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        // The host Activity must forward its results here. Request code 100 is the image picker,
        // 624 the generic chooser and FILE_CHOOSER_REQUEST the legacy chooser; any other code
        // answers a pending modern callback with oldresults.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<Image> images = data.getParcelableArrayListExtra("ImagePickerImages");
            Uri[] results = null;

            // An empty picker list resends the previous selection if no page has finished loading
            // since; e.g. after picking two images and then returning with none, the same two URIs
            // are sent again.
            if (images.size() > 0) {
                results= new Uri[images.size()];
                for (int i = 0; i < images.size(); i++) {
                    // Picker paths are sent as file: URIs built from their absolute path.
                    results[i]= Uri.parse("file:" + new File(images.get(i).getPath()).getAbsolutePath());
                    Log.d("logevent", results[i].toString());
                }
                oldresults=results;
            }else{results=oldresults;}
            this.mFilePathCallback.onReceiveValue(results);
            this.mFilePathCallback = null;

        }

         else if (requestCode == 624) {
        // Starts from oldresults, so a result with no data string and no ClipData resends the
        // previous selection, and a null data with no captured path does the same.
        Uri[] results=oldresults;
        if (data == null) {
            if(mCapturedFilePath!=null)results= new Uri[]{Uri.parse(mCapturedFilePath)};
        }
        else {
            String dataString = data.getDataString();
            // A single pick arrives as the data URI; a multi-select arrives with no data string
            // and its items in ClipData, read only when multiple_files is true.
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
                Log.d("logevent", dataString);
            }

            else {
                if (multiple_files&&data.getClipData() != null) {
                    final int numSelectedFiles = data.getClipData().getItemCount();
                    results = new Uri[numSelectedFiles];
                    for (int i = 0; i < numSelectedFiles; i++) {
                        results[i] = data.getClipData().getItemAt(i).getUri();
                        Log.d("logevent", results[i].toString());
                    }
                }
            }

        }
        mFilePathCallback.onReceiveValue(results);
        mFilePathCallback = null;
    } else if (requestCode == FILE_CHOOSER_REQUEST) {
        // The legacy path takes one URI, or null when the result is not OK or carries no data.
        if (mUploadMessage != null) mUploadMessage.onReceiveValue(resultCode == Activity.RESULT_OK && data != null ? data.getData() : null);
        mUploadMessage = null;
    } else {
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(oldresults);
        }
        mFilePathCallback = null;
    }

    }


    /**
     * Opens the ImagePicker library in multi-select mode with a camera button and a 10-image
     * limit; its result comes back with request code 100 and the "ImagePickerImages" extra read in
     * onActivityResult. A failure to start is only logged.
     */
    private void pickImage() {
        try {
            ImagePicker.with((Activity)getContext())                         //  Initialize ImagePicker with activity or fragment context
                    .setToolbarColor("#212121")         //  Toolbar color
                    .setStatusBarColor("#000000")       //  StatusBar color (works with SDK >= 21  )
                    .setToolbarTextColor("#FFFFFF")     //  Toolbar text color (Title and Done button)
                    .setToolbarIconColor("#FFFFFF")     //  Toolbar icon color (Back and Camera button)
                    .setProgressBarColor("#4CAF50")     //  ProgressBar color
                    .setBackgroundColor("#212121")      //  Background color
                    .setCameraOnly(false)               //  Camera mode
                    .setMultipleMode(true)              //  Select multiple images or single image
                    .setFolderMode(false)               //  Folder mode
                    .setShowCamera(true)                //  Show camera button
                    .setFolderTitle("Select photos")           //  Folder title (works with FolderMode = true)
                    .setImageTitle("Galleries")         //  Image title (works with FolderMode = false)
                    .setDoneTitle("Done")               //  Done button title
                    .setLimitMessage("You have reached selection limit")    // Selection limit message
                    .setMaxSize(10)                     //  Max images can be selected
                    .setSavePath("ImagePicker")         //  Image capture folder name
                    .setAlwaysShowDoneButton(true)      //  Set always show done button in multiple mode
                    .setRequestCode(100)                //  Set request code
                    .setKeepScreenOn(true)              //  Keep screen on when selecting images
                    .start();                           //  Start ImagePicker
        }
        catch (Exception  e){
          Log.d("logevent",e.toString());}
    }

    /**
     * Uses a custom tab bound to the com.android.chrome package when isChromeAvailable finds it,
     * otherwise a plain VIEW intent. The later toolbar colour and title calls override the earlier
     * ones, so colorAccent is used and no title is shown.
     */
    public void openCustomtab(String  url) {
        if(isChromeAvailable()) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            builder.enableUrlBarHiding();
            builder.setShowTitle(true);
            builder.setToolbarColor(getContext().getResources().getColor(R.color.colorAccent));
            builder.setShowTitle(false);
            CustomTabsIntent intent = builder.build();
            intent.intent.setPackage("com.android.chrome");

            intent.launchUrl(getContext(), Uri.parse(url));
        }else{
            Intent viewIntent =
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
            getContext().startActivity(viewIntent);}

    }



    /**
     * A presence test only: getPackageInfo throws NameNotFoundException when the package is not
     * installed.
     */
    private boolean isChromeAvailable() {
        PackageManager pm = getContext().getPackageManager();
        try {
            pm.getPackageInfo("com.android.chrome", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


}
