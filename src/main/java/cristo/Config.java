/*
 * Holds app-wide switches and values: a policy flag, an onboarding count, a trial flag, the home
 * page, the base host, the allowed domains, four navigation entries and a location switch. Each
 * navigation entry has an enabled flag, a URL, a label and a drawable icon.
 */
package cristo;

import cristo.es.todo.R;

public class Config {

    public static boolean POLICY=true;
    public static int ONBOARDINGLIMIT=1; //after that number , this feature is pushed
    public static boolean TRIAL=false;
    public static final String HOMEPAGE="https://www.podcasthub.example/";

    public final static String BASEURL="podcasthub.example";//represents base url matching with homepage
    public static String[] ALLOWED_DOMAINS={
            BASEURL,
            "paypal.com",
            "stripe.com"
    };

    //nav 1
    public static boolean NAV1_ENABLED=true;
    public static String NAV1_PATH="https://www.podcasthub.example/";
    public static String NAV1_LABEL="home";
    public static int NAV1_RES=R.drawable.ic_home_filled;//icon

    //nav 2
    public static boolean NAV2_ENABLED=true;
    public static String NAV2_PATH="https://www.podcasthub.example/podcast";
    public static String NAV2_LABEL="podcast";
    public static int NAV2_RES=R.drawable.ic_podcast;//icon

    //nav 3
    public static boolean NAV3_ENABLED=true;
    public static String NAV3_PATH="https://www.podcasthub.example/blog";
    public static String NAV3_LABEL="blog";
    public static int NAV3_RES=R.drawable.ic_blog;//icon

    //nav 4
    public static boolean NAV4_ENABLED=false;
    public static String NAV4_PATH="https://www.podcasthub.example/my_account";
    public static String NAV4_LABEL="account";
    public static int NAV4_RES=R.drawable.ic_person;//icon

    //location
    public static boolean LOCATIONENABLED=false;

}
