/*
 * Plain data record for one official-duty entry: an id, employee code, date and time range, place,
 * reason and a kilometre count, all set in the constructor and exposed through getters.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

public class approvalofficial {

    String totime;
    int id;
    String empcode;
    String fromdate;
    String todate;
    String fromtime;
    String place;
    String reason;
    int kilometers;



    /**
     * totime is the sixth argument even though its field is declared first; the parameter order,
     * not field order, decides which value lands where.
     */
    public approvalofficial(int id, String empcode, String fromdate, String todate, String fromtime, String totime,String place,String reason,int kilometers )
    {
        this.id=id;
        this.empcode=empcode;
        this.fromdate=fromdate;
        this.todate=todate;
        this.fromtime=fromtime;
        this.totime = totime;
        this.place = place;
        this.reason = reason;
        this.kilometers = kilometers;

    }



    public int getId() {
        return id;
    }

    public String getEmpcode() {return empcode;  }

    public String getFromdate() { return fromdate;  }

    public String getTodate() {
        return todate;
    }

    public String getFromtime() {
        return fromtime;
    }

    public String getTotime() {
        return totime;
    }

    public String getPlace() {
        return place;
    }

    public String getReason() {
        return reason;
    }

    public int getKilometers() {
        return kilometers;
    }
}
