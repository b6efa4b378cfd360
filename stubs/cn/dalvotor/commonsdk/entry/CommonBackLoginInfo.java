/* Replacement of the common SDK, the host program that loads this plug-in: no registry serves it. */
package cn.dalvotor.commonsdk.entry;

/**
 * The account of the last successful login, set by the host.
 */
public class CommonBackLoginInfo {
    private static final CommonBackLoginInfo instance = new CommonBackLoginInfo();
    public String userId;

    public static CommonBackLoginInfo getInstance() {
        return instance;
    }
}
