/*
 * Shows the employee's name and today's date and offers a spinner of comp-off types, each of which
 * opens its own screen. onCreate fills the labels, then calls typelist, which builds the spinner
 * and routes a choice to Compoff_8hrs, Compoff_4hrs or Compoff_2hrs. The prompt entry only shows a
 * toast.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Compoff extends AppCompatActivity {
    TextView Comp_Emp_Name, Comp_Emp_date,Comp_reason;
    static EditText Comp_off_date, Comp_off_workeddate;
    Spinner Compoff_type1;
    Button Comp_off_submit;
    String compdate,workdate;
    public static final String MYPREFERENCES = "MyPrefs" ;
    public static final String device_id1 = "deviceid";
    String deviceid;

    /**
     * Read when the activity object is built; onCreate puts empname into the name label.
     */
    User user = SharedPrefManager.getInstance(this).getUser();
    String empid = user.getEmp_t_code();
    String empname = user.getEmp_name();
    String emplevel = user.getLevel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compoff);
        Comp_Emp_Name = findViewById(R.id.Comp_Emp_Name);
        Comp_Emp_date = findViewById(R.id.Comp_Emp_date);
        Comp_off_date = findViewById(R.id.Comp_off_date);
        Comp_reason = findViewById(R.id.Comp_off_Reason);
        Comp_off_submit = findViewById(R.id.Comp_off_submit);

        Comp_Emp_Name.setText(empname);

        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1 below; no part is zero-padded, so month index
        // 2 and day 5 give year-3-5.
        int day = cal.get(Calendar.DATE);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);
        month =  month + 1;
        String sdate = year+"-"+month+"-"+day;
        Comp_Emp_date.setText(sdate);

        typelist();
    }

    /**
     * The first entry is a prompt, so choosing position 0 never opens a screen.
     */
    private void typelist() {
        Compoff_type1 = findViewById(R.id.compoff_type);
        List<String> list = new ArrayList<String>();
        list.add("Select Comp-off type");
        list.add("Full day");
        list.add("4hrs");
        list.add("2hrs");

        ArrayAdapter<String> dataadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        // Drop down layout style - list view with radio button
        dataadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Compoff_type1.setAdapter(dataadapter);

        // Routing compares the visible text, so renaming an entry in the list must be matched by
        // the checks here.
        Compoff_type1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String text = parent.getItemAtPosition(position).toString();
                if (text.equals("Select Comp-off type")) {
                    Toast.makeText(Compoff.this, "Please select compoff type", Toast.LENGTH_LONG).show();
                }else if (text.equals("Full day")) {
                    Intent intent = new Intent(Compoff.this, Compoff_8hrs.class);
                    startActivity(intent);
                }else if (text.equals("4hrs")) {
                    Intent intent = new Intent(Compoff.this, Compoff_4hrs.class);
                    startActivity(intent);
                    } else {
                    Intent intent = new Intent(Compoff.this, Compoff_2hrs.class);
                    startActivity(intent);
                 }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent)
            { }
        });
    }

        /**
         * Back starts a fresh Mainpage and finishes this screen.
         */
        @Override
    public void onBackPressed(){
        Intent i = new Intent(Compoff.this, Mainpage.class);
        startActivity(i);
        finish();

    }
}
