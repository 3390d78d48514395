/*
 * Holds one month's eight day counts as doubles, so half days such as 0.5 keep their fraction. The
 * constructor sets all eight values and the getters read them back.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

public class Leave_Current_month {

    double TOBEWRKD;
    double DAYSWRKD;
    double CLDAYS;
    double LOPDAYS;
    double ELDAYS;
    double ESIDAYS;
    double ABDAYS;
    double WOFFDAYS;


    /**
     * ELDAYS comes before LOPDAYS here although the fields are declared the other way round, so
     * callers must pass them by position in this order.
     */
    public Leave_Current_month(double TOBEWRKD, double DAYSWRKD, double CLDAYS, double ELDAYS,
                               double LOPDAYS, double ESIDAYS,double ABDAYS,double WOFFDAYS) {
        this.TOBEWRKD = TOBEWRKD;
        this.DAYSWRKD = DAYSWRKD;
        this.CLDAYS = CLDAYS;
        this.ELDAYS = ELDAYS;
        this.LOPDAYS = LOPDAYS;
        this.ESIDAYS=ESIDAYS;
        this.ABDAYS=ABDAYS;
        this.WOFFDAYS=WOFFDAYS;

    }

    public double getTOBEWRKD()
    {
        return TOBEWRKD;

    }

    public double getDAYSWRKD(){
        return DAYSWRKD;
    }

    public double getCLDAYS(){
        return CLDAYS;
    }

    public double getELDAYS()
    {
        return ELDAYS;
    }

    public double getLOPDAYS(){
        return LOPDAYS;
    }

    public double getESIDAYS()
    {
        return ESIDAYS;
    }


    public double getABDAYS(){
        return ABDAYS;
    }

    public double getWOFFDAYS()
    {
        return WOFFDAYS;
    }
}
