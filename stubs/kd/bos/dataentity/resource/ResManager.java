/*
 * Stand-in for the platform's resource manager, which is not available here: it returns the
 * default text it is given.
 */
package kd.bos.dataentity.resource;

public class ResManager {

    public static String loadKDString(String text, String key, String project) {
        return text;
    }
}
