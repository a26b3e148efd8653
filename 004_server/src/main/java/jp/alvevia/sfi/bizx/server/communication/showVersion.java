/*
 * Prints the server's fixed version string to standard output when run.
 */
package jp.alvevia.sfi.bizx.server.communication;

public class showVersion {

    public static void main(String args[]) {
        System.out.println("This BizXServer is ver2.0.1");
    }

}
