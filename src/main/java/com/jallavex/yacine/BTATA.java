/*
 * Static strings shared by all activities, filled by SplashActivity from its JSON response.
 */
package com.jallavex.yacine;

public class BTATA {
    public static String
            unityid,unitybanner,unityinters,
    fanbanner,faninters,fannative,fanorunity,guide1,guide2,guide3,guide4;
}
