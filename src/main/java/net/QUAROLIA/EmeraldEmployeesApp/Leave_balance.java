/*
 * Holds one leave-balance row parsed from the JSON array that Leavebalance.loadProducts downloads:
 * two year strings, the employee code and name, and casual and privileged leave as totals,
 * balances and used amounts. Values are set only through the constructor and read through getters,
 * and Leave_balance_adapter displays six of them.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

public class Leave_balance {

    private  String year1,year2,empcode,empname;
    /**
     * These doubles are package-private rather than private, so code in the same package can read
     * or overwrite them directly, bypassing the getters.
     */
    double cas_leave,priv_leave,bal_cas_leave,bal_priv_leave,used_cas_leave,used_priv_leave;

    /**
     * Six parameters share the type double, so swapping two arguments at the call site compiles
     * without error; Leavebalance passes them in exactly this order.
     */
    public Leave_balance(String year1, String year2, String empcode, String empname, double cas_leave, double priv_leave, double bal_cas_leave, double bal_priv_leave, double used_cas_leave, double used_priv_leave) {
        this.year1 = year1;
        this.year2 = year2;
        this.empcode = empcode;
        this.empname = empname;
        this.cas_leave = cas_leave;
        this.priv_leave = priv_leave;
        this.bal_cas_leave = bal_cas_leave;
        this.bal_priv_leave = bal_priv_leave;
        this.used_cas_leave = used_cas_leave;
        this.used_priv_leave = used_priv_leave;
    }

    public String getYear1() {
        return year1;
    }

    public String getYear2() {
        return year2;
    }

    public String getEmpcode() {
        return empcode;
    }

    public String getEmpname() {
        return empname;
    }

    public double getCas_leave() {
        return cas_leave;
    }

    public double getPriv_leave() {
        return priv_leave;
    }

    public double getBal_cas_leave() {
        return bal_cas_leave;
    }

    public double getBal_priv_leave() {
        return bal_priv_leave;
    }

    public double getUsed_cas_leave() {
        return used_cas_leave;
    }

    public double getUsed_priv_leave() {
        return used_priv_leave;
    }
}
