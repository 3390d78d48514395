/*
 * Immutable record of a leave or permission row, like Employee but with an extra level1 text and
 * an integer status. Only the twelve constructor fields are set. The other seven string fields are
 * never assigned here, so their getters return null.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

public class Leave {

    private int id;
    private String empcode,table_id,empname, fromtime,totime,place,reason,fromdate,todate,leave_type,sdate,from_startday,to_startday,total_days_leave,from_daytype,to_daytype;
    private String level1;
    private int status;

    /**
     * The positional order is table_id before empcode, dates before times, then level1 and the int
     * status last.
     */
    public Leave(int id, String table_id,String empcode, String empname, String fromdate, String todate, String fromtime, String totime, String place, String reason,String level1, int status) {
        this.id = id;
        this.table_id = table_id;
        this.empcode = empcode;
        this.empname = empname;

        this.fromdate=fromdate;
        this.todate=todate;

        this.fromtime = fromtime;
        this.totime = totime;
        this.place = place;
        this.reason = reason;
        this.level1=level1;
        this.status = status;
    }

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

    public String getFromtime(){return  fromtime;}

    public String getTotime(){return  totime;}
    public String getTodate(){return  todate;}

    public String getFromdate(){return  fromdate;}

    public String getFrom_daytype() {return  from_daytype; }
    public String getFrom_startday() {return from_startday;}
    public String getLeave_type() {return leave_type; }
    public String getSdate(){return  sdate;}

    public String getTo_daytype(){return  to_daytype;}
    public String getTo_startday(){return  to_startday;}
    public String getTotal_days_leave(){return  total_days_leave;}
    /**
     * Status is an integer here, unlike Employee's text status, so callers compare numbers rather
     * than strings.
     */
    public int getStatus(){return status;}

    /**
     * Returns the level1 text exactly as it was passed to the constructor.
     */
    public String getLevel1(){return level1;}
}
