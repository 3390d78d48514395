/*
 * Shows the signed-in employee's approved list as a server web page inside a WebView, with
 * JavaScript and automatic image loading turned on; back returns to Mainpage.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class Approved_list extends AppCompatActivity {
    String URL_PRODUCTS = "";
    WebView approvedlist;

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approved_list);
        User user = SharedPrefManager.getInstance(this).getUser();
        String empid = user.getEmp_t_code();

        // This string is only logged; loadUrl below builds the same URL again, so a change must be
        // made in both places.
        URL_PRODUCTS = "http://portal.company.example/June/approved_list.php?empcode="+empid;
        Log.e("Approvedlist", " EEP url string : " + URL_PRODUCTS);
        approvedlist = findViewById(R.id.approvedlist);
        approvedlist.getSettings().setLoadsImagesAutomatically(true);
        approvedlist.getSettings().setJavaScriptEnabled(true);
        approvedlist.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        approvedlist.loadUrl("http://portal.company.example/June/approved_list.php?empcode="+empid);
    }
    public void onBackPressed() {
        Intent intent = new Intent(this,Mainpage.class);
        startActivity(intent);
        finish();
    }

}
