/*
 * Shows the signed-in employee's canteen bill page inside a WebView, appending the employee code
 * read from SharedPrefManager as the empcode query parameter.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class canteen_bill extends AppCompatActivity {

    WebView  canteen_bill;
    String URL_PRODUCTS ="";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_canteen_bill);

        // If no user has been stored this is null, and the concatenated URL then ends in
        // "empcode=null".
        String emp_t_code = SharedPrefManager.getInstance(this).getUser().getEmp_t_code();



        URL_PRODUCTS = "http://portal.example/June/eepandroid/canteen_bill.php?empcode="+emp_t_code;
        Log.e("Canteen"," EEP url string : "+URL_PRODUCTS);


        canteen_bill =  findViewById(R.id.canteen_webview);
        canteen_bill.getSettings().setLoadsImagesAutomatically(true);
        // JavaScript is turned on so scripts in the loaded page can run.
        canteen_bill.getSettings().setJavaScriptEnabled(true);

        canteen_bill.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        canteen_bill.loadUrl("http://portal.example/June/eepandroid/canteen_bill.php?empcode="+emp_t_code);

    }
}
