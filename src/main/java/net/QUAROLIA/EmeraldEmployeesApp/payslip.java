/*
 * Shows the signed-in employee's payslip page in a WebView, keyed by the employee code in the
 * query string; back navigation opens Mainpage and finishes this screen.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class payslip extends AppCompatActivity {

 WebView payslip;
 String URL_PRODUCTS = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payslip);


        User user = SharedPrefManager.getInstance(this).getUser();
        String empcode = user.getEmp_t_code();

        // loadUrl below builds the same string again, so both must change together.
        URL_PRODUCTS = "http://portal.example/June/eepandroid/payslip_admin/index.php?empcode="+empcode;
        Log.e("Canteen", " EEP url string : " + URL_PRODUCTS);


        payslip = findViewById(R.id.payslip);
        // Images load automatically and JavaScript is enabled; scrollbars overlay the content
        // inside the view.
        payslip.getSettings().setLoadsImagesAutomatically(true);
        payslip.getSettings().setJavaScriptEnabled(true);
        payslip.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        payslip.loadUrl("http://portal.example/June/eepandroid/payslip_admin/index.php?empcode="+empcode);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Mainpage.class));
        finish();
    }
}
