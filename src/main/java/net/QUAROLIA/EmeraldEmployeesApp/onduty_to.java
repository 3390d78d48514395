/*
 * Loads a server page in a WebView, keyed by the signed-in employee's code in the query string,
 * and returns to Onduty1 on back while finishing itself.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class onduty_to extends AppCompatActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onduty_to);



        webView = findViewById(R.id.ondutyto);
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are enabled for the page; zoom is off, and file and content
        // access are allowed.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        // The code comes from the user stored by SharedPrefManager.
        User user = SharedPrefManager.getInstance(this).getUser();
        String empcode = user.getEmp_t_code();
        webView.loadUrl("http://portal.example/closeonduty.php?empid=" + empcode);

        Log.e("url","http://portal.example/closeonduty.php?empid=" + empcode);

    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Onduty1.class));
        finish();
    }
}
