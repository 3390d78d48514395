/*
 * Holds one cancel-request row as parsed from the server JSON and read by Approve_adapter; it has
 * getters only, so its values are fixed once it is constructed.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

public class Approve_class {
    private int id;
    private String table_id;
    private String empcode;
    private String empname;

    public int getId() {
        return id;
    }

    public String getTable_id() {
        return table_id;
    }

    public String getEmpcode() {
        return empcode;
    }

    public String getEmpname() {
        return empname;
    }

    public String getPlace() {
        return place;
    }

    public String getReason() {
        return reason;
    }

    private String place;
    private String reason;
    public String getFromtime() {
        return fromtime;
    }

    public String getTotime() {
        return totime;
    }

    private String fromtime;
    private String totime;
    public String getTodate() {
        return todate;
    }
    public String getFromdate() {
        return fromdate;
    }

    private String todate;
    private String fromdate;
    public String getFrom_daytype() {
        return from_daytype;
    }

    public String getFrom_startday() {
        return from_startday;
    }

    public String getLeave_type() {
        return leave_type;
    }

    public String getSdate() {
        return sdate;
    }

    public String getTo_daytype() {
        return to_daytype;
    }

    public String getTo_startday() {
        return to_startday;
    }

    public String getTotal_days_leave() {
        return total_days_leave;
    }

    public String getStatus() {
        return status;
    }

    private String from_daytype;
    private String from_startday;
    private String leave_type;
    private String sdate;
    private String to_daytype;
    private String to_startday;
    private String total_days_leave;
    private String status;
    /**
     * Parameter order starts with table_id and then id, which differs from the field order;
     * Approve_cancel passes its arguments in exactly this order, so the two must change together.
     */
    public Approve_class(String table_id,int id,String empcode,String empname, String fromdate, String todate, String fromtime
    ,String totime, String place, String reason, String status) {
        this.id = id;
        this.table_id = table_id;
        this.empcode = empcode;
        this.empname = empname;
        this.fromdate=fromdate;
        this.todate=todate;
        this.fromtime=fromtime;
        this.totime=totime;
        this.place=place;
         this.reason=reason;
        this.status=status;
    }
}
