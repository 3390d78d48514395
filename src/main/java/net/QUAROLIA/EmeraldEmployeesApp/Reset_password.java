/*
 * Lets an employee change their password. On submit it reads the three fields and the employee id
 * passed in the launching Intent, and checks on the device that the new password and its
 * confirmation match; only then does it POST the form to the server. The server's plain-text reply
 * decides what follows. A success reply shows a dialog whose OK button opens the login screen with
 * the same employee id and closes this screen, known failure replies are shown as dialogs, and
 * network errors appear as a toast.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class Reset_password extends  AppCompatActivity
{
    /**
     * Copied by getValue on every submit; uname comes from the "empid" Intent extra and is handed
     * back to the login screen after success.
     */
    String url,action,uname,oldpass1,newpass1,cnewpass1;
    EditText oldpass,newpass,cnewpass;
    Button submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        oldpass =  findViewById(R.id.oldpass);
        newpass = findViewById(R.id.newpass);
        cnewpass = findViewById(R.id.cnewpass);

        submit = findViewById(R.id.submit);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                resetPassword();
            }
        });
    }

    /**
     * Runs on each tap of submit; a mismatch shows a dialog and sends nothing, otherwise one POST
     * is queued.
     */
    private void resetPassword() {

        // Must run first, because the match check below and getParams both read the values it
        // stores.
        getValue();

        url = "http://portal.example/June/checkpass.php";

        Log.e("url", url);

        // Compares trimmed text, so "abc1 " and "abc1" match, while "abc1" and "abc2" stop here;
        // two empty fields also match and are sent on to the server.
        if(!newpass1.equals(cnewpass1))
        {
           AlertDialog.Builder passerr=new AlertDialog.Builder(Reset_password.this);
           passerr.setTitle("Password Error");
           passerr.setCancelable(true);
           passerr.setMessage("Password not matched");
           passerr.setPositiveButton("OK",null);
           passerr.setNegativeButton("CANCEL",null);
           passerr.create().show();
        }
        else
        {

            // Volley delivers onResponse and onErrorResponse on the main thread, so the dialogs
            // can be built and shown directly.
            StringRequest stringRequest=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response)
                {
                    Log.e("response",response);

                    // Replies are compared exactly with equals; reply text not listed in these
                    // branches shows nothing to the user.
                    if(response.equals("Password Changed Successfully"))
                    {
                        AlertDialog.Builder builder=new AlertDialog.Builder(Reset_password.this);
                        builder.setTitle("Alert");
                        builder.setCancelable(true);
                        builder.setMessage(response);

                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // The employee id is passed on so the login screen receives it,
                                // and finish removes this screen from the back stack.
                                Intent i = new Intent(Reset_password.this, LoginActivity.class);
                                i.putExtra("empid",uname);

                                startActivity(i);
                                finish();
                            }
                        });

                        builder.create().show();
                    }
                    else if(response.equals("Password cannot be empty"))
                    {
                        AlertDialog.Builder builder=new AlertDialog.Builder(Reset_password.this);
                        builder.setTitle("Alert");
                        builder.setCancelable(true);
                        builder.setMessage(response);

                        builder.setPositiveButton("Ok", null);

                        builder.create().show();

                    }
                    else if(response.equals("Incorrect Old password"))
                    {
                        AlertDialog.Builder builder=new AlertDialog.Builder(Reset_password.this);
                        builder.setTitle("Alert");
                        builder.setCancelable(true);
                        builder.setMessage(response);

                        builder.setPositiveButton("Ok", null);

                        builder.create().show();

                    }
                    else if(response.equals("Please try again"))
                    {
                        AlertDialog.Builder builder=new AlertDialog.Builder(Reset_password.this);
                        builder.setTitle("Alert");
                        builder.setCancelable(true);
                        builder.setMessage(response);

                        builder.setPositiveButton("Ok", null);

                        builder.create().show();

                    }
                    else if(response.equals("Kindly check your username or contact HR"))
                    {
                        AlertDialog.Builder builder=new AlertDialog.Builder(Reset_password.this);
                        builder.setTitle("Alert");
                        builder.setCancelable(true);
                        builder.setMessage(response);

                        builder.setPositiveButton("Ok", null);

                        builder.create().show();

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // Network or HTTP failures show the VolleyError's description as a short
                    // toast.
                    Toast.makeText(Reset_password.this, error.toString(),Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();

                    params.put("name", uname);
                    params.put("oldpass", oldpass1);
                    params.put("pass", newpass1);
                    params.put("cpass", cnewpass1);
                    params.put("action", "Reset");

                    return params;
                }
            };

            // A new request queue is created on each submit.
            RequestQueue requestQueue = Volley.newRequestQueue(Reset_password.this);
            requestQueue.add(stringRequest);
        }
    }

    private void getValue() {

        oldpass1 = oldpass.getText().toString().trim();
        newpass1 = newpass.getText().toString().trim();
        cnewpass1 = cnewpass.getText().toString().trim();

        // Read from the Intent that started this activity; null if the extra is missing.
        uname =  getIntent().getStringExtra("empid");
    }
}
