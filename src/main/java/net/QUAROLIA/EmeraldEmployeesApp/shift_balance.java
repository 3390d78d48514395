/*
 * Holds a shift code with its clock-in and clock-out strings, stored unchanged by the constructor
 * and read back through accessors.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

public class shift_balance {

    private int ShiftCode;
    /**
     * Package-private, so code in this package can still reassign these after construction.
     */
    String MrgIn, EvgOut;

    public shift_balance(int shiftCode, String clockIn, String clockOut) {
        ShiftCode = shiftCode;
        this.MrgIn = clockIn;
        this.EvgOut = clockOut;
    }
    public int ShiftCode(){
        return ShiftCode;
    }

    public String MrgIn() {
        return MrgIn;
    }
    public String EvgOut() {
        return EvgOut;
    }
}
