/*
 * Immutable holder for an employee's seven profile strings, which SharedPrefManager writes to
 * preferences and reads back; fields are set only by the constructor and any may be null.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

public class User
{
    private String emp_name, emp_t_code, remarks,officals,level,gr_code,br_code;

    /**
     * All seven parameters are Strings, so swapping two still compiles; callers must keep this
     * exact order.
     */
    public User(String emp_name, String emp_t_code,String remarks,String officals,String level,String gr_code, String br_code)
    {
        this.emp_name = emp_name;
        this.emp_t_code = emp_t_code;
        this.remarks = remarks;
        this.officals = officals;
        this.level = level;
        this.gr_code = gr_code;
        this.br_code = br_code;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public String getEmp_t_code() {
        return emp_t_code;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getOfficals() { return officals; }

    public String getLevel() {
        return level;
    }

    public String getGr_code(){
        return gr_code;
    }

    public String getBr_code(){
        return br_code;}
}
