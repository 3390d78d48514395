/*
 * Holds the login endpoint, built by appending the apicall name to the root.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

public class URLs {

    private static final String ROOT_URL = "http://portal.example/June/Api.php?apicall=";

    public static final String URL_LOGIN = ROOT_URL + "login";
}
